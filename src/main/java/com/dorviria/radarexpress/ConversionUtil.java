/*
 * Static unit conversions for weather readings, each returning a rounded double.
 */
package com.dorviria.radarexpress;

/**
 * Conversion methods.
 */

public class ConversionUtil {

    public static String degreesToCardinalDirection(int degrees) {
        try {
            String directions[] = {"N", "NNE", "NE", "ENE", "E", "ESE", "SE", "SSE",
                    "S", "SSW", "SW", "WSW", "W", "WNW", "NW", "NNW"};
            // Each of the 16 points spans 22.5 degrees, shifted by half a sector: 100 gives
            // 111.25/22.5 = 4 → "E", 350 gives 16 which wraps via %16 to "N"; an index out of
            // range, such as from -100, is caught and yields "NA".
            return directions[ (int)(  ((double)degrees + 11.25d) / 22.5d) % 16];
        } catch(Exception e) {
            return "NA";
        }
    }

    public static double celsiusToFahrenheit(double degreesCelsius) {
        return Math.round(degreesCelsius / 5.0 * 9.0 + 32.0);
    }

    public static double metersToMiles(double meters) {
        return roundToTwoDecimalPlaces(meters * .000621371);
    }

    public static double metersPerSecondToMilesPerHour(double metersPerSecond) {
        return Math.round((metersPerSecond * 3600) / 1610.3 * 1000) / 1000.0;
    }

    public static double pascalsToInchesOfMercury(double pascals) {
        return roundToTwoDecimalPlaces(pascals * .0002953);
    }

    public static double knotsToMilesPerHour(double knots) {
        return (double)Math.round(knots * 1.15078);
    }

    private static double roundToTwoDecimalPlaces(double doubleTowRound) {
        // Rounds half up to two places, e.g. 29.9213 → 2992 → 29.92.
        return (double)Math.round(doubleTowRound * 100) / 100;
    }
}
