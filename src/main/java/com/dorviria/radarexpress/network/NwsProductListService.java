/*
 * Retrofit binds parameters by the names in @Path, not by position. So office, the first argument,
 * fills the second segment: ("ABC", "XYZ") gives /products/types/XYZ/locations/ABC.
 */
package com.dorviria.radarexpress.network;

import com.dorviria.radarexpress.model.NwsProductList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;

public interface NwsProductListService {

    @Headers({"Accept: application/ld+json", "User-Agent: Radar Express"})
    @GET("/products/types/{productCode}/locations/{office}")
    Call<NwsProductList> getNwsProductList(
            @Path("office") String office,
            @Path("productCode") String productCode);
}
