/*
 * Retrofit interface that fetches one full product by its identifier into NwsProduct, including
 * the productText that the list call leaves out.
 */
package com.dorviria.radarexpress.network;

import com.dorviria.radarexpress.model.NwsProduct;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;

public interface NwsProductService {

    @Headers({"Accept: application/ld+json", "User-Agent: Radar Express"})
    @GET("/products/{productId}")
    Call<NwsProduct> getNwsProduct(
            @Path("productId") String productId);
}
