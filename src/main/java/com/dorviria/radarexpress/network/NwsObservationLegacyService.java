/*
 * Retrofit interface for the same MapClick.php JSON request as LegacyNwsService.getLegacyNws, but
 * decoded into NwsObservationsLegacy. lat and lon are appended to the fixed query.
 */
package com.dorviria.radarexpress.network;

import com.dorviria.radarexpress.model.NwsObservationsLegacy;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NwsObservationLegacyService {

    @GET("/MapClick.php?&unit=0&lg=english&FcstType=json")
    Call<NwsObservationsLegacy> getObservationLegacy(
            @Query("lat") double lat,
            @Query("lon") double lon);
}
