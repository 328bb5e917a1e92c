/*
 * Looks up a state's postal code in the upper-case name table.
 */
package com.dorviria.radarexpress;

import com.dorviria.radarx.data.StateTwoLetterKt;

import java.util.Locale;

/**
 * US state names and their two-letter postal codes, from the table the app's data layer holds.
 */
public class States {

    /**
     * Two-letter code of a state name as the Geocoder gives it ("North Carolina" gives "NC"), or
     * null for a name that is no US state.
     */
    public static String getAbbrev(String stateName) {
        // Upper-casing with Locale.US matches the table's keys whatever the device locale, so
        // "north carolina" also gives "NC".
        return stateName == null ? null : StateTwoLetterKt.stateTwoLetterMap().get(stateName.toUpperCase(Locale.US));
    }
}
