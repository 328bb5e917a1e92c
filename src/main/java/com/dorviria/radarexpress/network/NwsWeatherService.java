/*
 * Same path as NwsForecastService, but the Accept header names application/vnd.noaa.dwml+xml. A
 * reply in that format needs an XML-capable converter on the Retrofit instance to decode into
 * NwsWeather.
 */
package com.dorviria.radarexpress.network;

import com.dorviria.radarexpress.model.NwsWeather;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;

public interface NwsWeatherService {

    @Headers({"Accept: application/vnd.noaa.dwml+xml", "User-Agent: Radar Express"})
    @GET("/points/{lat},{lon}/forecast")
    Call<NwsWeather> getWeather(
            @Path("lat") double lat,
            @Path("lon") double lon);
}
