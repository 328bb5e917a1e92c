/*
 * Holds one location's weather snapshot as display-ready strings, every one "NA" until filled,
 * plus hazard and forecast maps; being Serializable lets it travel as an intent extra, and
 * toString prints only the scalar readings.
 */
package com.dorviria.radarexpress;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Current observations data model.
 */
public class CurrentObservations implements Serializable {

    private static final long serialVersionUID = 4111953063037295234L;

    CurrentObservations() {
    }

    public String temperature = "NA";
    public String dewpoint = "NA";
    public String humidity = "NA";
    public String windspeed = "NA";
    public String winddirection = "NA";
    public String gusts = "NA";
    public String weather = "NA";
    public String visibility = "NA";
    public String pressure = "NA";
    public String windchill = "NA";
    public String heatindex = "NA";
    /**
     * hazards maps a hazard title to its text and is merged into by several callbacks; forecasts
     * keeps period names in insertion order and is replaced whole.
     */
    public ConcurrentHashMap<String, String> hazards = new ConcurrentHashMap<>();
    public LinkedHashMap<String, String> forecasts = new LinkedHashMap<>();

    @Override
    public String toString() {
        return "temperature: " + temperature + "; dewpoint: " + dewpoint + "; humidity: " + humidity
                + "; windspeed: " + windspeed + "; wind direction: " + winddirection + "; gusts: " + gusts
                + "; weather: " + weather + "; visibility: " + visibility + "; pressure: " + pressure
                + "; windchill: " + windchill + "; heatindex: " + heatindex;
    }
}
