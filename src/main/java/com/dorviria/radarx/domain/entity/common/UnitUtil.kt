/*
 * Top-level convert overloads, one per UnitOf quantity, pick a formula by matching the source unit
 * and then the target unit. Same-unit pairs return the value as is, other pairs scale by a fixed
 * factor, and temperature also shifts by 32 degrees. Each when is an expression without else, so a
 * new unit in a UnitOf type will not compile until it gets a branch here.
 */
package com.dorviria.radarx.domain.entity.common

/**
 * Converts the value in the input unit to the output unit.
 * Notes:
 * 1. Air pressure output can be specified only in Pascals or Inches of Mercury.
 */
fun convert(value: Double, from: UnitOf.Distance, to: UnitOf.Distance) = when (from) {
    UnitOf.Distance.Meters -> when (to) {
        UnitOf.Distance.Meters -> value
        UnitOf.Distance.Kilometers -> value * 0.001
        UnitOf.Distance.Feet -> value * 3.28084
        UnitOf.Distance.Miles -> value * 0.00062137
    }
    UnitOf.Distance.Kilometers -> when (to) {
        UnitOf.Distance.Meters -> value * 1000.0
        UnitOf.Distance.Kilometers -> value
        UnitOf.Distance.Feet -> value * 3280.84
        UnitOf.Distance.Miles -> value * 0.62137119223
    }
    UnitOf.Distance.Feet -> TODO()
    UnitOf.Distance.Miles -> TODO()
}

fun convert(value: Double, from: UnitOf.Speed, to: UnitOf.Speed) = when (from) {
    UnitOf.Speed.MetersPerSecond -> when (to) {
        UnitOf.Speed.MetersPerSecond -> value
        // Example: 10 m/s gives 22.3694 mph, and converting that back with 0.44704 yields about
        // 10.00002 rather than exactly 10.
        UnitOf.Speed.MilesPerHour -> value * 2.23694
    }
    UnitOf.Speed.MilesPerHour -> when (to) {
        UnitOf.Speed.MetersPerSecond -> value * 0.44704
        UnitOf.Speed.MilesPerHour -> value
    }
}

fun convert(value: Double, from: UnitOf.Pressure, to: UnitOf.Pressure) = when (from) {
    UnitOf.Pressure.Pascals -> when (to) {
        UnitOf.Pressure.Pascals -> value
        // Example: 101325 Pa gives about 29.92 inHg.
        UnitOf.Pressure.InchesOfMercury -> value * 0.0002953
    }
    UnitOf.Pressure.InchesOfMercury -> TODO()
}

fun convert(value: Double, from: UnitOf.Temperature, to: UnitOf.Temperature) = when(from) {
    UnitOf.Temperature.Celsius -> when (to) {
        UnitOf.Temperature.Celsius -> value
        UnitOf.Temperature.Fahrenheit -> (value * 1.8) + 32.0
    }
    UnitOf.Temperature.Fahrenheit -> when (to) {
        UnitOf.Temperature.Celsius -> (value - 32.0) / 1.8
        UnitOf.Temperature.Fahrenheit -> value
    }
}
