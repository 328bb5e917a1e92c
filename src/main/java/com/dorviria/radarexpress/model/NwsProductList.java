/*
 * Decodes the reply of NwsProductListService.getNwsProductList. The "@graph" array becomes a list
 * of Graph entries, each with a product's identifiers, office, issuance time, code and name, but
 * no productText.
 */
package com.dorviria.radarexpress.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NwsProductList {

    @SerializedName("@context")
    @Expose
    public Context context;
    @SerializedName("@graph")
    @Expose
    public List<Graph> graph = null;

    public class Context {

        @SerializedName("@vocab")
        @Expose
        public String vocab;

    }

    public class Graph {

        @SerializedName("@id")
        @Expose
        public String urlId;
        @SerializedName("id")
        @Expose
        public String id;
        @SerializedName("wmoCollectiveId")
        @Expose
        public String wmoCollectiveId;
        @SerializedName("issuingOffice")
        @Expose
        public String issuingOffice;
        @SerializedName("issuanceTime")
        @Expose
        public String issuanceTime;
        @SerializedName("productCode")
        @Expose
        public String productCode;
        @SerializedName("productName")
        @Expose
        public String productName;

    }
}
