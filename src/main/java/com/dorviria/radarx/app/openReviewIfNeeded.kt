/*
 * Uses reviewEpochMillis as a three-state marker: 0 means not yet scheduled, Long.MAX_VALUE means
 * already shown, and any other value is the due time. The first call only schedules the review 30
 * days from now in UTC and saves it. A later call at or after that time saves MAX_VALUE and then
 * emits OpenReview.
 */
package com.dorviria.radarx.app

import android.os.Build
import com.dorviria.radarx.domain.entity.AppSettings
import com.dorviria.radarx.domain.entity.MapId
import com.dorviria.radarx.domain.entity.ZoomButtonsId
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus

internal suspend fun FlowCollector<() -> AppOutput>.openReviewAction(
    settings: AppSettings,
    machine: AppMachine
) {
    when (settings.reviewEpochMillis) {
        Long.MAX_VALUE -> return
        0L -> {
            val reviewDateTime = Clock.System
                .now()
                .plus(30, DateTimeUnit.DAY, TimeZone.UTC)
                .toEpochMilliseconds()
            // On Amazon devices with saved places, this first save also switches the map to
            // CLASSIC and the zoom buttons to RIGHT.
            val newSettings = if (Build.MANUFACTURER == "Amazon" && settings.places.isNotEmpty()) {
                settings.copy(
                    enabledMap = MapId.CLASSIC,
                    enabledZoomButtons = ZoomButtonsId.RIGHT,
                    reviewEpochMillis = reviewDateTime
                )
            } else {
                settings.copy(
                    reviewEpochMillis = reviewDateTime
                )
            }
            emitAll(machine.saveAppSettings(newSettings))
            return
        }
    }
    val now = Clock.System.now().toEpochMilliseconds()
    if (now < settings.reviewEpochMillis) {
        return
    }
    // Saving MAX_VALUE before emitting means later calls return at the first check, so OpenReview
    // fires at most once.
    val newSettings = settings.copy(reviewEpochMillis = Long.MAX_VALUE)
    emitAll(machine.saveAppSettings(newSettings))
    emit { AppEffect.OpenReview }
}
