/*
 * Holds one product decoded from the reply of NwsProductService.getNwsProduct. Its fields match
 * NwsProductList.Graph, plus productText, which carries the product body.
 */
package com.dorviria.radarexpress.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NwsProduct {

    @SerializedName("@context")
    @Expose
    public Context context;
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
    @SerializedName("productText")
    @Expose
    public String productText;

    public class Context {

        @SerializedName("@vocab")
        @Expose
        public String vocab;

    }
}
