/*
 * Wraps the three kinds of card row in a sealed type, so the adapter's view-type mapping can tell
 * them apart and the data classes give value equality.
 */
package com.dorviria.radarx.app.info

import com.dorviria.radarx.domain.entity.Hazard

internal sealed class InfoItem {
    data class Hazards(val value: List<Hazard>) : InfoItem()
    data class Conditions(val value: com.dorviria.radarx.domain.entity.Conditions) : InfoItem()
    data class Forecast(val value: com.dorviria.radarx.domain.entity.Forecast) : InfoItem()
}
