/*
 * Fetches weather info for a coordinate pair and streams state updates to a collector as lambdas
 * that produce AppOutput. A clearing step is emitted first, then infoRepository is queried; a
 * failed fetch emits a failure clear and a domain error. On success, each part of the result is
 * folded on its own: a value is emitted as-is, and a failed part is emitted as null or empty and
 * its name is recorded. Daily and hourly forecasts are merged into Forecast entries. The number of
 * recorded failures then picks between no extra output, NoaaErrorOutput and a partial-failure
 * output.
 */
package com.dorviria.radarx.app

import com.dorviria.radarx.domain.entity.DailyForecast
import com.dorviria.radarx.domain.entity.Forecast
import com.dorviria.radarx.domain.entity.Place
import com.dorviria.radarx.domain.fold
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun AppMachine.loadWeatherInfo(
    coords: Place.Coords,
    collector: FlowCollector<() -> AppOutput>
) {
    // Emitted before the repository call, so it reaches the collector ahead of any result.
    collector.emit(ClearWeatherState(this))

    infoRepository.getWeatherInfo(coords).fold({
        collector.emit(ClearWeatherStateOnFailure(this))
        collector.emit(OpenDomainErrorOutput(it))
    }) {
        val errors = mutableListOf<String>()

        it.conditions.fold({
            // Each emitted lambda reads state only when the collector invokes it, so each update
            // builds on the state that is current at that point.
            collector.emit { state.copy(conditions = null) }
            errors += "conditions"
        }, { value -> collector.emit { state.copy(conditions = value) } })

        it.alertList.fold({
            collector.emit { state.copy(alerts = emptyList()) }
            errors += "alerts"
        }, { value -> collector.emit { state.copy(alerts = value) } })

        it.outlookList.fold({
            collector.emit { state.copy(outlooks = emptyList()) }
            errors += "outlooks"
        }, { value -> collector.emit { state.copy(outlooks = value) } })

        it.dailyForecastList.fold({
            collector.emit { state.copy(forecasts = emptyList()) }
            errors += "daily forecasts"
        }, { dailyForecasts ->
            it.hourlyForecastList.fold({ _ ->
                val forecasts = dailyForecasts.map { Forecast(it, emptyList()) }
                collector.emit { state.copy(forecasts = forecasts) }
                errors += "hourly forecasts"
            }, { hourlyForecasts ->
                // Each day gets the hourly forecasts that fall before the start of the following day.
                val forecasts = mutableListOf<Forecast>()
                // Example: days at 0 and 86400 with hours at 3600 and 90000 give the first day
                // [3600] and the last day [90000]. Hours before the first day are dropped, and an
                // empty daily list yields no forecasts.
                val iter = dailyForecasts.iterator()
                if (iter.hasNext()) {
                    var prev: DailyForecast = iter.next()
                    while (iter.hasNext()) {
                        val next = iter.next()
                        val subHourlyForecasts = hourlyForecasts
                            .filter { hourlyForecast ->
                                hourlyForecast.epochSeconds >= prev.epochSeconds &&
                                        hourlyForecast.epochSeconds < next.epochSeconds
                            }
                        forecasts += Forecast(prev, subHourlyForecasts)
                        prev = next
                    }
                    forecasts += Forecast(prev, hourlyForecasts.filter { hourlyForecast ->
                        hourlyForecast.epochSeconds >= prev.epochSeconds
                    })
                }
                collector.emit { state.copy(forecasts = forecasts) }
            })
        })

        // The hourly failure is recorded only when daily forecasts loaded, so the list holds at
        // most four names.
        when (errors.size) {
            0 -> Unit
            // Every part of the weather info failed to load.
            4 -> collector.emit(NoaaErrorOutput)
            else -> collector.emit(partialWeatherFailed(errors))
        }
    }
}
