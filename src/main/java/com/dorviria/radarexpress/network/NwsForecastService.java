/*
 * Retrofit interface that writes lat and lon into the path through toString, so 40.0 and -105.0
 * give /points/40.0,-105.0/forecast. NwsWeatherService uses the same path but a different Accept
 * header.
 */
package com.dorviria.radarexpress.network;

import com.dorviria.radarexpress.model.NwsForecast;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;

public interface NwsForecastService {

    @Headers({"Accept: application/ld+json", "User-Agent: Radar Express"})
    @GET("/points/{lat},{lon}/forecast")
    Call<NwsForecast> getForecast(
            @Path("lat") double lat,
            @Path("lon") double lon);
}
