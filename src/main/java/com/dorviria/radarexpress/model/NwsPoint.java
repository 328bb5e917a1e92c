/*
 * Holds the decoded JSON-LD reply of NwsPointService.getNwsPoint for one latitude/longitude. Gson
 * fills each public field from the JSON key named in its @SerializedName, so keys starting with
 * "@" map to ordinary Java fields. Every field carries @Expose, so the mapping is the same whether
 * or not the Gson instance drops unexposed fields. The nested classes mirror the nested objects of
 * the "@context" block and of "relativeLocation"; any key missing from the reply leaves its field
 * null.
 */
package com.dorviria.radarexpress.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NwsPoint {

    @SerializedName("@context")
    @Expose
    public Context context;
    @SerializedName("@id")
    @Expose
    public String id;
    @SerializedName("@type")
    @Expose
    public String type;
    @SerializedName("cwa")
    @Expose
    public String cwa;
    @SerializedName("forecastOffice")
    @Expose
    public String forecastOffice;
    /**
     * gridX and gridY are boxed Integer, so a missing key leaves null rather than 0, and unboxing
     * them straight into an int would throw NullPointerException.
     */
    @SerializedName("gridX")
    @Expose
    public Integer gridX;
    @SerializedName("gridY")
    @Expose
    public Integer gridY;
    @SerializedName("forecast")
    @Expose
    public String forecast;
    @SerializedName("forecastHourly")
    @Expose
    public String forecastHourly;
    @SerializedName("forecastGridData")
    @Expose
    public String forecastGridData;
    @SerializedName("observationStations")
    @Expose
    public String observationStations;
    /**
     * relativeLocation is decoded as a nested object with its own city, state, distance and
     * bearing.
     */
    @SerializedName("relativeLocation")
    @Expose
    public RelativeLocation relativeLocation;
    @SerializedName("forecastZone")
    @Expose
    public String forecastZone;
    @SerializedName("county")
    @Expose
    public String county;
    @SerializedName("fireWeatherZone")
    @Expose
    public String fireWeatherZone;
    @SerializedName("timeZone")
    @Expose
    public String timeZone;
    @SerializedName("radarStation")
    @Expose
    public String radarStation;
    /**
     * geometry is typed String, so Gson accepts only a JSON string or null for this key at the top
     * level.
     */
    @SerializedName("geometry")
    @Expose
    public String geometry;

    public class Context {

        @SerializedName("wx")
        @Expose
        public String wx;
        @SerializedName("s")
        @Expose
        public String s;
        @SerializedName("geo")
        @Expose
        public String geo;
        @SerializedName("unit")
        @Expose
        public String unit;
        @SerializedName("@vocab")
        @Expose
        public String vocab;
        @SerializedName("geometry")
        @Expose
        public Geometry geometry;
        @SerializedName("city")
        @Expose
        public String city;
        @SerializedName("state")
        @Expose
        public String state;
        @SerializedName("distance")
        @Expose
        public Distance distance;
        @SerializedName("bearing")
        @Expose
        public Bearing bearing;
        @SerializedName("value")
        @Expose
        public Value value;
        @SerializedName("unitCode")
        @Expose
        public UnitCode unitCode;
        @SerializedName("forecastOffice")
        @Expose
        public ForecastOffice forecastOffice;
        @SerializedName("forecastGridData")
        @Expose
        public ForecastGridData forecastGridData;
        @SerializedName("publicZone")
        @Expose
        public PublicZone publicZone;
        @SerializedName("county")
        @Expose
        public County county;

        public class Geometry {

            @SerializedName("@id")
            @Expose
            public String id;
            @SerializedName("@type")
            @Expose
            public String type;

        }

        public class Distance {

            @SerializedName("@id")
            @Expose
            public String id;
            @SerializedName("@type")
            @Expose
            public String type;

        }

        public class Bearing {

            @SerializedName("@type")
            @Expose
            public String type;

        }

        public class Value {

            @SerializedName("@id")
            @Expose
            public String id;

        }

        public class UnitCode {

            @SerializedName("@id")
            @Expose
            public String id;
            @SerializedName("@type")
            @Expose
            public String type;

        }


        public class ForecastOffice {

            @SerializedName("@type")
            @Expose
            public String type;

        }

        public class ForecastGridData {

            @SerializedName("@type")
            @Expose
            public String type;

        }
        public class PublicZone {

            @SerializedName("@type")
            @Expose
            public String type;

        }

        public class County {

            @SerializedName("@type")
            @Expose
            public String type;

        }
    }

    /**
     * Unlike Context.Distance and Context.Bearing, the distance and bearing here carry a numeric
     * value and a unitCode. The trailing underscore in Distance_ and Bearing_ keeps them apart
     * from those classes.
     */
    public class RelativeLocation {

        @SerializedName("geometry")
        @Expose
        public String geometry;
        @SerializedName("city")
        @Expose
        public String city;
        @SerializedName("state")
        @Expose
        public String state;
        @SerializedName("distance")
        @Expose
        public Distance_ distance;
        @SerializedName("bearing")
        @Expose
        public Bearing_ bearing;

        /**
         * value is a Float, so fractional distances decode as they are.
         */
        public class Distance_ {

            @SerializedName("value")
            @Expose
            public Float value;
            @SerializedName("unitCode")
            @Expose
            public String unitCode;

        }

        /**
         * value is an Integer, so Gson rejects a fractional number here with a parse error instead
         * of rounding it.
         */
        public class Bearing_ {

            @SerializedName("value")
            @Expose
            public Integer value;
            @SerializedName("unitCode")
            @Expose
            public String unitCode;

        }

    }
}
