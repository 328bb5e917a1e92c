/*
 * Retrofit interface whose only call decodes a top-level JSON array into List<NwsCapWwa> for one
 * zone code, sent as the "zone" query parameter.
 */
package com.dorviria.radarexpress.network;

import com.dorviria.radarexpress.model.NwsCapWwa;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface NwsCapWwaService {

    @Headers({"Accept: application/ld+json", "User-Agent: Radar Express"})
    @GET("/_cap/alerts")
    Call<List<NwsCapWwa>> getNwsCapWwa(
            @Query("zone") String zone);
}
