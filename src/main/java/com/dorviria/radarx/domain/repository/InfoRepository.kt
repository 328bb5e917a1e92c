/*
 * Fetches alerts and weather data for a coordinate pair through suspend calls, each result an
 * Either carrying a DomainError or the value.
 */
package com.dorviria.radarx.domain.repository

import com.dorviria.radarx.domain.DomainError
import com.dorviria.radarx.domain.Either
import com.dorviria.radarx.domain.entity.Alert
import com.dorviria.radarx.domain.entity.Place
import com.dorviria.radarx.domain.entity.WeatherInfoEithers

interface InfoRepository {
    suspend fun getAlerts(coords: Place.Coords): Either<DomainError, List<Alert>>
    suspend fun getWeatherInfo(coords: Place.Coords): Either<DomainError, WeatherInfoEithers>
}
