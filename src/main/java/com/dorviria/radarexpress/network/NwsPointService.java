/*
 * Retrofit interface that puts lat and lon into the /points path and decodes the JSON-LD reply
 * into NwsPoint, whose model maps each key to a field.
 */
package com.dorviria.radarexpress.network;

import com.dorviria.radarexpress.model.NwsPoint;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;

public interface NwsPointService {

    @Headers({"Accept: application/ld+json", "User-Agent: Radar Express"})
    @GET("/points/{lat},{lon}")
    Call<NwsPoint> getNwsPoint(
            @Path("lat") double lat,
            @Path("lon") double lon);
}
