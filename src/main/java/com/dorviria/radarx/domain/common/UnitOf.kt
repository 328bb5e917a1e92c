/*
 * Groups unit choices for temperature, speed, distance and pressure as sealed sets of singleton
 * objects. Only Temperature extends UnitOf; the other three are separate sealed hierarchies nested
 * inside it.
 */
package com.dorviria.radarx.domain.common

sealed class UnitOf {
    sealed class Temperature : UnitOf() {
        object Celsius : Temperature()
        object Fahrenheit : Temperature()
    }

    sealed class Speed {
        object MetersPerSecond : Speed()
        object MilesPerHour : Speed()
    }

    sealed class Distance {
        object Meters : Distance()
        object Kilometers : Distance()
        object Feet : Distance()
        object Miles : Distance()
    }

    sealed class Pressure {
        object Pascals : Pressure()
        object InchesOfMercury : Pressure()
    }
}
