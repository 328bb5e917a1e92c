/*
 * Retrofit interface with the same three query parameters as LegacyNwsService.getLegacyNwsHazards,
 * decoding into NwsWwa. Retrofit drops any parameter passed as null.
 */
package com.dorviria.radarexpress.network;

import com.dorviria.radarexpress.model.NwsWwa;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NwsWwaService {

    @GET("/services/wwaShowJSON.php?")
    Call<NwsWwa> getNwsWwa(
            @Query("warnzone") String warnZone,
            @Query("warncounty") String warnCounty,
            @Query("firewxzone") String fireWxZone);
}
