/*
 * Groups unit markers as singleton objects. Only Temperature extends UnitOf, so a when over UnitOf
 * sees just Fahrenheit and Celsius, while Distance, Pressure and Speed are nested but stand alone.
 */
package com.dorviria.radarx.domain.entity.common

sealed class UnitOf {
    sealed class Distance {
        object Miles : Distance()

        object Feet : Distance()

        object Kilometers : Distance()

        object Meters : Distance()
    }

    sealed class Pressure {
        object Pascals : Pressure()

        object InchesOfMercury : Pressure()
    }

    sealed class Speed {
        object MilesPerHour : Speed()

        object MetersPerSecond : Speed()
    }

    sealed class Temperature : UnitOf() {
        object Fahrenheit : Temperature()

        object Celsius : Temperature()
    }
}
