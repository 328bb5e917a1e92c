package com.dorviria.radarexpress;

import java.util.HashMap;
import java.util.Map;

/**
 * US state names and their two-letter postal codes.
 */
public class States {

    private static final Map<String, String> ABBREVS = new HashMap<>();

    static {
        ABBREVS.put("Alabama", "AL");
        ABBREVS.put("Alaska", "AK");
        ABBREVS.put("Arizona", "AZ");
        ABBREVS.put("Arkansas", "AR");
        ABBREVS.put("California", "CA");
        ABBREVS.put("Colorado", "CO");
        ABBREVS.put("Connecticut", "CT");
        ABBREVS.put("Delaware", "DE");
        ABBREVS.put("District of Columbia", "DC");
        ABBREVS.put("Florida", "FL");
        ABBREVS.put("Georgia", "GA");
        ABBREVS.put("Hawaii", "HI");
        ABBREVS.put("Idaho", "ID");
        ABBREVS.put("Illinois", "IL");
        ABBREVS.put("Indiana", "IN");
        ABBREVS.put("Iowa", "IA");
        ABBREVS.put("Kansas", "KS");
        ABBREVS.put("Kentucky", "KY");
        ABBREVS.put("Louisiana", "LA");
        ABBREVS.put("Maine", "ME");
        ABBREVS.put("Maryland", "MD");
        ABBREVS.put("Massachusetts", "MA");
        ABBREVS.put("Michigan", "MI");
        ABBREVS.put("Minnesota", "MN");
        ABBREVS.put("Mississippi", "MS");
        ABBREVS.put("Missouri", "MO");
        ABBREVS.put("Montana", "MT");
        ABBREVS.put("Nebraska", "NE");
        ABBREVS.put("Nevada", "NV");
        ABBREVS.put("New Hampshire", "NH");
        ABBREVS.put("New Jersey", "NJ");
        ABBREVS.put("New Mexico", "NM");
        ABBREVS.put("New York", "NY");
        ABBREVS.put("North Carolina", "NC");
        ABBREVS.put("North Dakota", "ND");
        ABBREVS.put("Ohio", "OH");
        ABBREVS.put("Oklahoma", "OK");
        ABBREVS.put("Oregon", "OR");
        ABBREVS.put("Pennsylvania", "PA");
        ABBREVS.put("Rhode Island", "RI");
        ABBREVS.put("South Carolina", "SC");
        ABBREVS.put("South Dakota", "SD");
        ABBREVS.put("Tennessee", "TN");
        ABBREVS.put("Texas", "TX");
        ABBREVS.put("Utah", "UT");
        ABBREVS.put("Vermont", "VT");
        ABBREVS.put("Virginia", "VA");
        ABBREVS.put("Washington", "WA");
        ABBREVS.put("West Virginia", "WV");
        ABBREVS.put("Wisconsin", "WI");
        ABBREVS.put("Wyoming", "WY");
    }

    /**
     * Two-letter code of a state name as the Geocoder gives it ("North Carolina" gives "NC"), or
     * null for a name that is no US state.
     */
    public static String getAbbrev(String stateName) {
        return ABBREVS.get(stateName);
    }
}
