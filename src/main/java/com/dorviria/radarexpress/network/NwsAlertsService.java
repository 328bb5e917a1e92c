/*
 * Retrofit interface for active alerts. The location goes in as one "point" query string that the
 * caller builds, e.g. "40.0,-105.0", and the reply decodes into NwsAlerts.
 */
package com.dorviria.radarexpress.network;

import com.dorviria.radarexpress.model.NwsAlerts;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface NwsAlertsService {

    @Headers({"Accept: application/ld+json", "User-Agent: Radar Express"})
    @GET("/alerts/active")
    Call<NwsAlerts> getNwsAlerts(
            @Query("point") String latLng);
}
