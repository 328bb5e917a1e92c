/*
 * Checks convert() for the units the conditions show, each against a known factor: 20 C is 20 ×
 * 9/5 + 32 = 68 F, 1 mph is 0.44704 m/s, 1 mi is 1609.344 m, and 1 inHg is about 3386.39 Pa.
 */
package com.dorviria.radarx.domain.common

import com.dorviria.radarx.domain.common.UnitOf.Distance
import com.dorviria.radarx.domain.common.UnitOf.Pressure
import com.dorviria.radarx.domain.common.UnitOf.Speed
import com.dorviria.radarx.domain.common.UnitOf.Temperature
import org.junit.Assert.assertEquals
import org.junit.Test

class UnitUtilTest {

    @Test
    fun convertsTheUnitsTheConditionsShow() {
        assertEquals(68.0, convert(20.0, Temperature.Celsius, Temperature.Fahrenheit), 1e-9)
        assertEquals(20.0, convert(68.0, Temperature.Fahrenheit, Temperature.Celsius), 1e-9)
        assertEquals(22.37, convert(10.0, Speed.MetersPerSecond, Speed.MilesPerHour), 0.01)
        assertEquals(4.4704, convert(10.0, Speed.MilesPerHour, Speed.MetersPerSecond), 1e-9)
        // 16093 m is 9.9998 mi, well inside the 0.01 tolerance.
        assertEquals(10.0, convert(16093.0, Distance.Meters, Distance.Miles), 0.01)
        assertEquals(3.28084, convert(1.0, Distance.Meters, Distance.Feet), 1e-9)
        assertEquals(29.92, convert(101325.0, Pressure.Pascals, Pressure.InchesOfMercury), 0.01)
    }
}
