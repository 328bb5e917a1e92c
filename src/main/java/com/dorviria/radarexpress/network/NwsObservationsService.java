/*
 * Retrofit interface that fetches the current observation for one station. stationId fills the
 * {stationId} path segment, and the JSON-LD reply decodes into NwsObservations.
 */
package com.dorviria.radarexpress.network;

import com.dorviria.radarexpress.model.NwsObservations;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;

public interface NwsObservationsService {

    @Headers({"Accept: application/ld+json", "User-Agent: Radar Express"})
    @GET("/stations/{stationId}/observations/current")
    Call<NwsObservations> getObservations(
            @Path("stationId") String stationId);
}
