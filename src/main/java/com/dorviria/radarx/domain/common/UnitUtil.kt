/*
 * Converts Double values between units of temperature, speed, distance and pressure. Each function
 * picks a formula with a nested when, first on the source unit and then on the target unit, and a
 * same-unit pair returns the value unchanged. The extension functions only forward to the matching
 * top-level overload, so both call styles use the same factors.
 */
package com.dorviria.radarx.domain.common

import com.dorviria.radarx.domain.common.UnitOf.Distance
import com.dorviria.radarx.domain.common.UnitOf.Pressure
import com.dorviria.radarx.domain.common.UnitOf.Speed
import com.dorviria.radarx.domain.common.UnitOf.Temperature

/**
 * Celsius to Fahrenheit multiplies by 1.8 and adds 32, and the reverse undoes it: 100.0 gives
 * 212.0, and 212.0 gives back 100.0.
 */
fun convert(value: Double, from: Temperature, to: Temperature): Double = when (from) {
    Temperature.Celsius -> when (to) {
        Temperature.Celsius -> value
        Temperature.Fahrenheit -> value * 1.8 + 32
    }
    Temperature.Fahrenheit -> when (to) {
        Temperature.Celsius -> (value - 32) / 1.8
        Temperature.Fahrenheit -> value
    }
}

fun convert(value: Double, from: Speed, to: Speed): Double = when (from) {
    Speed.MetersPerSecond -> when (to) {
        Speed.MetersPerSecond -> value
        Speed.MilesPerHour -> value * 2.23694
    }
    Speed.MilesPerHour -> when (to) {
        Speed.MetersPerSecond -> value * 0.44704
        Speed.MilesPerHour -> value
    }
}

fun convert(value: Double, from: Distance, to: Distance): Double = when (from) {
    Distance.Meters -> when (to) {
        Distance.Meters -> value
        Distance.Kilometers -> value * 0.001
        Distance.Feet -> value * 3.28084
        Distance.Miles -> value * 0.00062137
    }
    Distance.Kilometers -> when (to) {
        Distance.Meters -> value * 1000
        Distance.Kilometers -> value
        Distance.Feet -> value * 3280.84
        Distance.Miles -> value * 0.62137119223
    }
    // TODO: Implement Feet to Others
    Distance.Feet -> TODO()
    // TODO: Implement Miles to Others
    Distance.Miles -> TODO()
}

/**
 * 101325.0 Pa times 0.0002953 gives about 29.92 inHg.
 */
fun convert(value: Double, from: Pressure, to: Pressure): Double = when (from) {
    Pressure.Pascals -> when (to) {
        Pressure.Pascals -> value
        Pressure.InchesOfMercury -> value * 0.0002953
    }
    // TODO: Implement InchesOfMercury to Others
    Pressure.InchesOfMercury -> TODO()
}

/**
 * Without its own JVM name, this extension would compile to the same static signature as the
 * top-level convert above, and the JVM rejects that as a clash.
 */
@JvmName("convertTo")
fun Double.convert(from: Temperature, to: Temperature): Double = convert(this, from, to)

@JvmName("convertTo")
fun Double.convert(from: Speed, to: Speed): Double = convert(this, from, to)

@JvmName("convertTo")
fun Double.convert(from: Distance, to: Distance): Double = convert(this, from, to)

@JvmName("convertTo")
fun Double.convert(from: Pressure, to: Pressure): Double = convert(this, from, to)
