/*
 * Supplies map overlay data: GeoJSON layers as untyped maps, and radar and cloud frame times as
 * lists of Long, each wrapped in an Either with DomainError.
 */
package com.dorviria.radarx.domain.repository

import com.dorviria.radarx.domain.DomainError
import com.dorviria.radarx.domain.Either

interface MapRepository {
    suspend fun getAlertLayerGeoJson(): Either<DomainError, Map<String, Any>>
    suspend fun getCloudLayerTimes(): Either<DomainError, List<Long>>
    suspend fun getMetarLayerGeoJson(): Either<DomainError, Map<String, Any>>
    suspend fun getRadarLayerTimes(): Either<DomainError, List<Long>>
}
