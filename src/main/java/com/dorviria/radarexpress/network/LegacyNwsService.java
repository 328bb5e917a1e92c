/*
 * Retrofit interface for two JSON endpoints that take query parameters rather than path segments.
 * Neither one sends the JSON-LD Accept or User-Agent headers that the point-based services use.
 */
package com.dorviria.radarexpress.network;

import com.dorviria.radarexpress.model.LegacyNws;
import com.dorviria.radarexpress.model.LegacyNwsHazards;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LegacyNwsService {

    /**
     * Retrofit keeps the fixed query in the path and appends lat and lon after it. For example,
     * lat 40.0 and lon -105.0 give ...&FcstType=json&lat=40.0&lon=-105.0.
     */
    @GET("/MapClick.php?unit=0&lg=english&FcstType=json")
    Call<LegacyNws> getLegacyNws(
            @Query("lat") double lat,
            @Query("lon") double lon);

    /**
     * Retrofit leaves out any query parameter passed as null, so each of the three zone codes is
     * optional.
     */
    @GET("/services/wwaShowJSON.php")
    Call<LegacyNwsHazards> getLegacyNwsHazards(
            @Query("warnzone") String warnZone,
            @Query("warncounty") String warnCounty,
            @Query("firewxzone") String fireWxZone);
}
