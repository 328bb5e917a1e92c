/*
 * Retrofit interface that lists stations for a point. lat and lon fill the path as in
 * NwsPointService, and the reply decodes into NwsStations.
 */
package com.dorviria.radarexpress.network;

import com.dorviria.radarexpress.model.NwsStations;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;

public interface NwsStationsService {

    @Headers({"Accept: application/ld+json", "User-Agent: Radar Express"})
    @GET("/points/{lat},{lon}/stations")
    Call<NwsStations> getStations(
            @Path("lat") double lat,
            @Path("lon") double lon);
}
