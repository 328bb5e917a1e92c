/*
 * Bundles five weather results, each an Either, so one part can hold a DomainError while others
 * succeed; conditions may also be null.
 */
package com.dorviria.radarx.domain.entity

import com.dorviria.radarx.domain.DomainError
import com.dorviria.radarx.domain.Either

data class WeatherInfoEithers(
    val conditions: Either<DomainError,Conditions?>,
    val alertList: Either<DomainError,List<Alert>>,
    val outlookList: Either<DomainError,List<Outlook>>,
    val dailyForecastList: Either<DomainError,List<DailyForecast>>,
    val hourlyForecastList: Either<DomainError,List<HourlyForecast>>
)
