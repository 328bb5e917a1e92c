/*
 * Builds an alert whose display color comes from its name through case-insensitive regex searches.
 * The name is first checked as a warning or emergency of a hazard category, then as a generic
 * warning, and otherwise as a lesser alert of a category. The color is computed once, when the
 * object is built.
 */
package com.dorviria.radarx.domain.entity

import java.util.regex.Pattern

data class Alert(
    override val name: String,
    override val text: String
) : Hazard() {
    /**
     * This is a body property, so the generated equals, hashCode and toString leave it out, and
     * copy recomputes it from the new name.
     */
    override val color = getColorHexCode(name)

    companion object {
        // These regex alternations are spliced into the patterns below and match anywhere in the
        // name, so a stem such as freez also catches Freeze and Freezing.
        private const val TYPE_1A = "tornado"
        private const val TYPE_1B = "hurricane"
        private const val TYPE_2A = "thunderstorm|special marine"
        private const val TYPE_2B = "tropical storm"
        private const val TYPE_3 = "flood"
        private const val TYPE_4 = "winter|ice|snow|blizzard|freez|avalanche|cold|chill|frost"
        private const val TYPE_5 = "heat"
        // Any name matching this counts as a warning, so an emergency gets warning colors.
        private const val WARNING = "warning|emergency"

        const val TYPE_TORNADO_WARNING_COLOR = "#ff1744"
        const val TYPE_TORNADO_WATCH_COLOR = "#ff8a80"
        const val TYPE_HURRICANE_WARNING_COLOR = "#9d0ffc"
        const val TYPE_HURRICANE_WATCH_COLOR = "#ce84fd"
        const val TYPE_THUNDERSTORM_WARNING_COLOR = "#ffea00"
        const val TYPE_THUNDERSTORM_WATCH_COLOR = "#ffff8d"
        const val TYPE_TROPICAL_STORM_WARNING_COLOR = "#2979ff"
        const val TYPE_TROPICAL_STORM_WATCH_COLOR = "#82b1ff"
        const val TYPE_FLOOD_WARNING_COLOR = "#00e676"
        const val TYPE_FLOOD_WATCH_COLOR = "#b9f6ca"
        const val TYPE_WINTER_WARNING_COLOR = "#00b0ff"
        const val TYPE_WINTER_WATCH_COLOR = "#80d8ff"
        const val TYPE_HEAT_WARNING_COLOR = "#d500f9"
        const val TYPE_HEAT_WATCH_COLOR = "#ea80fc"
        const val TYPE_OTHER_WARNING_COLOR = "#ff9100"
        const val TYPE_OTHER_WATCH_COLOR = "#ffd180"

        // Branch order sets priority: all category warnings come before the generic warning, and
        // the generic warning comes before any category watch. Within each tier, the first
        // category listed wins. Every pattern is compiled again on each call.
        fun getColorHexCode(name: String): String {
            return when {
                // The category word must come before the warning word: Tornado Warning gives
                // #ff1744, but Warning for Tornado falls through to the generic warning color,
                // #ff9100.
                Pattern.compile("(?i).*($TYPE_1A).*($WARNING)").matcher(name).find() -> {
                    TYPE_TORNADO_WARNING_COLOR
                }
                Pattern.compile("(?i).*($TYPE_1B).*($WARNING)").matcher(name).find() -> {
                    TYPE_HURRICANE_WARNING_COLOR
                }
                Pattern.compile("(?i).*($TYPE_2A).*($WARNING)").matcher(name).find() -> {
                    TYPE_THUNDERSTORM_WARNING_COLOR
                }
                Pattern.compile("(?i).*($TYPE_2B).*($WARNING)").matcher(name).find() -> {
                    TYPE_TROPICAL_STORM_WARNING_COLOR
                }
                Pattern.compile("(?i).*($TYPE_3).*($WARNING)").matcher(name).find() -> {
                    TYPE_FLOOD_WARNING_COLOR
                }
                Pattern.compile("(?i).*($TYPE_4).*($WARNING)").matcher(name).find() -> {
                    TYPE_WINTER_WARNING_COLOR
                }
                Pattern.compile("(?i).*($TYPE_5).*($WARNING)").matcher(name).find() -> {
                    TYPE_HEAT_WARNING_COLOR
                }
                Pattern.compile("(?i).*($WARNING)").matcher(name).find() -> {
                    TYPE_OTHER_WARNING_COLOR
                }
                // This is reached only when the name has no warning or emergency word, so Flood
                // Watch, for example, gives #b9f6ca.
                Pattern.compile("(?i).*($TYPE_1A).*").matcher(name).find() -> {
                    TYPE_TORNADO_WATCH_COLOR
                }
                Pattern.compile("(?i).*($TYPE_1B).*").matcher(name).find() -> {
                    TYPE_HURRICANE_WATCH_COLOR
                }
                Pattern.compile("(?i).*($TYPE_2A).*").matcher(name).find() -> {
                    TYPE_THUNDERSTORM_WATCH_COLOR
                }
                Pattern.compile("(?i).*($TYPE_2B).*").matcher(name).find() -> {
                    TYPE_TROPICAL_STORM_WATCH_COLOR
                }
                Pattern.compile("(?i).*($TYPE_3).*").matcher(name).find() -> {
                    TYPE_FLOOD_WATCH_COLOR
                }
                Pattern.compile("(?i).*($TYPE_4).*").matcher(name).find() -> {
                    TYPE_WINTER_WATCH_COLOR
                }
                Pattern.compile("(?i).*($TYPE_5).*").matcher(name).find() -> {
                    TYPE_HEAT_WATCH_COLOR
                }
                else -> {
                    TYPE_OTHER_WATCH_COLOR
                }
            }
        }
    }
}
