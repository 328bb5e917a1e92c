/*
 * Decodes a JSON-LD style product listing whose "@graph" array holds product entries, and decides
 * whether each entry is still current. Graph.type maps productCode to one of two kinds, each with
 * its own maximum age in hours. isActive parses issuanceTime, counts the whole hours elapsed on
 * the system UTC clock and compares them with that age. Entries with an unknown code or a missing
 * or unparseable time count as inactive.
 */
package com.dorviria.radarx.data.remote.response.nwsnew

import com.dorviria.radarx.domain.common.toInstantUtc
import com.dorviria.radarx.domain.common.toLocalDateTimeAndTimeZone
import com.dorviria.radarx.domain.log
import java.time.Clock
import kotlinx.serialization.SerialName
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.toKotlinInstant
import kotlinx.datetime.until
import kotlinx.serialization.Serializable

@Serializable
data class NwsProductList(
    @SerialName("@graph")
    val graph: List<Graph?>? = null
) {
    @Serializable
    data class Context(
        @SerialName("@version")
        val version: String? = null,
        @SerialName("@vocab")
        val vocab: String? = null
    )

    @Serializable
    data class Graph(
        @SerialName("@id")
        val _id: String? = null,
        val id: String? = null,
        val issuanceTime: String? = null,
        val issuingOffice: String? = null,
        val productCode: String? = null,
        val productName: String? = null,
        val wmoCollectiveId: String? = null,
    ) {
        // maxAgeInHours: how long after issuance a product of this type counts as active.
        enum class Type(val maxAgeInHours: Int) {
            NOW(2),
            HWO(12),
        }

        val type: Type?
            get() {
                // Matching ignores case, so "now" maps to NOW; any other code, or a null one,
                // gives null.
                return when (productCode?.uppercase()) {
                    "NOW" -> Type.NOW
                    "HWO" -> Type.HWO
                    else -> null
                }
            }

        fun isActive(): Boolean {
            // A null issuanceTime throws at the !! and is caught like a parse failure, so the
            // error is logged and issuedHoursAgo becomes null.
            val issuedHoursAgo = try {
                val issuedTime = issuanceTime!!.toLocalDateTimeAndTimeZone().toInstantUtc()
                val now = Clock.systemUTC().instant().toKotlinInstant()
                // Whole hours, truncated: 1h59m gives 1, under NOW's limit of 2, while 2h00m gives
                // 2 and is inactive; a future issuance gives a negative count and stays active.
                issuedTime.until(now, DateTimeUnit.HOUR)
            } catch (e: Exception) {
                log.e(e, "Failed to calculate product hoursSinceIssued")
                null
            }
            // Time parsing and failure logging have already run even when the code is unknown and
            // the result is false.
            val type = type ?: return false
            return when (type) {
                Type.NOW, Type.HWO -> {
                    if (issuedHoursAgo == null) return false
                    issuedHoursAgo < type.maxAgeInHours
                }
            }
        }
    }
}
