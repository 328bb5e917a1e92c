/*
 * Decodes the reply of NwsStationsService.getStations. observationStations holds the station
 * entries as plain strings, and Context describes that list through its ObservationStations
 * object.
 */
package com.dorviria.radarexpress.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NwsStations {

    @SerializedName("@context")
    @Expose
    public Context context;
    /**
     * Null when the key is missing and empty for an empty array, so taking element 0 needs both
     * checks.
     */
    @SerializedName("observationStations")
    @Expose
    public List<String> observationStations = null;

    public class ObservationStations {

        @SerializedName("@container")
        @Expose
        public String container;
        @SerializedName("@type")
        @Expose
        public String type;

    }

    public class Context {

        @SerializedName("@vocab")
        @Expose
        public String vocab;
        @SerializedName("observationStations")
        @Expose
        public ObservationStations observationStations;

    }
}
