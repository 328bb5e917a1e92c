/*
 * Decodes a weather product record with kotlinx.serialization, where every field defaults to null
 * so absent keys don't fail decoding, and the "@id" key lands in _id, apart from plain "id".
 */
package com.dorviria.radarx.data.remote.response.nwsnew

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NwsProduct(
    @SerialName("@id") val _id: String? = null,
    val id: String? = null,
    val issuanceTime: String? = null,
    val issuingOffice: String? = null,
    val productCode: String? = null,
    val productName: String? = null,
    val productText: String? = null,
    val wmoCollectiveId: String? = null
) {
    @Serializable
    data class Context(
        @SerialName("@version")
        val version: String? = null,
        @SerialName("@vocab")
        val vocab: String? = null
    )
}
