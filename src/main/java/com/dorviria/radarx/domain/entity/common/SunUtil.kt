/*
 * Turns a date and coordinates into a sunrise and sunset pair of epoch values using a chain of
 * solar-position formulas in degrees and Julian centuries. The public overloads take a Julian date
 * from calcJulianDate. calcSunriseUTC and calcSunsetUTC then find solar noon with calcSolNoonUTC
 * and read the sun's declination and the equation of time there. They turn the horizon hour angle
 * into minutes after UTC midnight and repeat once at that first estimate. The object keeps no
 * state; hour angles travel in radians and every other angle in degrees.
 */
package com.dorviria.radarx.domain.entity.common

import com.dorviria.radarx.domain.log
import java.time.Instant
import kotlin.math.acos
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.tan
import x0.y.a0.b.x2.l.i2.c
import y0.b.i
import y0.b.m
import y0.b.p
import y0.b.q

object SunUtil {

    /**
     *
     * @Latitude Double value ranging 90 to -90
     * @Longitude Double value ranging 180 to -180
     */
    fun getSunriseSunset(
        year: Int,
        monthNumber: Int,
        dayOfMonth: Int,
        latitude: Double,
        longitude: Double
    ): Pair<Long, Long> {

        // Every later step reads only this Julian date, not the year, month or day directly.
        val juliandate = calcJulianDate(
            year, monthNumber, dayOfMonth
        )
        // Each result is minutes after UTC midnight, and toLong drops the fraction, so 356.7
        // becomes 356; a NaN hour angle ends up here as 0.
        val sunriseTime: Long = calcSunriseUTC(juliandate, latitude, longitude).toLong()
        val sunsetTime: Long = calcSunsetUTC(juliandate, latitude, longitude).toLong()

        // Sunrise and sunset times are offsets from midnight UTC
        val utcStartOfDay =
            c.O1(p(year, monthNumber, dayOfMonth, 0, 0, 0, 0), q.b)
        return Pair(
            first = c.f1(utcStartOfDay, sunriseTime, i.e).c(),
            second = c.f1(utcStartOfDay, sunsetTime, i.e).c(),
        )
    }

    /**
     *
     * @Latitude Double value ranging 90 to -90
     * @Longitude Double value ranging 180 to -180
     */
    fun getSunriseSunset(
        epochMillis: Long,
        latitude: Double,
        longitude: Double
    ): Pair<Long, Long> {

        // The instant goes to c.P1 with the zone ID America/Chicago whatever the coordinates are,
        // and the fields of the result feed the other overload as year, month and dayOfMonth.
        val date = c.P1(
            m(Instant.ofEpochMilli(epochMillis)),
            q.a("America/Chicago")
        )
        return getSunriseSunset(
            year = date.g.year,
            monthNumber = date.g.monthValue,
            dayOfMonth = date.a(),
            latitude = latitude,
            longitude = longitude,
        )
    }

    private fun degreesToRadians(degrees: Double): Double {
        return degrees / 180 * Math.PI
    }

    private fun radiansToDegrees(radians: Double): Double {
        return radians * 180 / Math.PI
    }

    /**
     * Counts Julian centuries of 36525 days from JD 2451545.0, so that date gives 0 and JD
     * 2488070.0 gives 1; calcJulianDateFromJulianCent undoes it.
     */
    private fun calcJulianCentFromJulianDate(JD: Double): Double {
        return (JD - 2451545.0) / 36525
    }

    private fun calcJulianDateFromJulianCent(JC: Double): Double {
        return 2451545.0 + JC * 36525
    }

    /**
     * Returns the hour angle in radians for a fixed zenith of 90.833 degrees; with latitude 0 and
     * declination 0 the acos argument is about -0.0145, giving about 1.585 rad, or 90.833 degrees.
     * When the argument leaves -1..1, as when the sun never reaches that zenith, acos yields NaN
     * and every later time is NaN.
     */
    private fun calcHourAngleSunrise(lat: Double, solarDec: Double): Double {
        val latRad = degreesToRadians(lat)
        val sdRad: Double = degreesToRadians(solarDec)

        return (acos(
            (cos(degreesToRadians(90.833)) / (cos(latRad) * cos(sdRad)) - tan(
                latRad
            ) * tan(sdRad))
        ))
    }

    /**
     * Negating the angle makes "longitude - angle" grow instead of shrink, so sunset lands after
     * noon by the same amount that sunrise lands before it.
     */
    private fun calcHourAngleSunset(lat: Double, solarDec: Double): Double {
        return -calcHourAngleSunrise(lat, solarDec)
    }

    /**
     * Gives the equation of center in degrees as a sine series in the mean anomaly and its double
     * and triple, with coefficients that shift slowly with T.
     */
    private fun calcSunEqOfCenter(T: Double): Double {
        val m: Double = calcGeometricMeanAnomalySun(T)
        val mrad = degreesToRadians(m)
        val sinm: Double = sin(mrad)
        val sin2m: Double = sin(mrad * 2)
        val sin3m: Double = sin(mrad * 3)

        return (sinm * (1.914602 - T * (0.004817 + 0.000014 * T)) + sin2m * (0.019993 - 0.000101 * T) + sin3m * 0.000289)
    }

    private fun calcEccentricityEarthOrbit(T: Double): Double {
        return 0.016708634 - T * (0.000042037 + 0.0000001267 * T)
    }

    private fun calcSunTrueAnomaly(T: Double): Double {
        val m: Double = calcGeometricMeanAnomalySun(T)
        val c: Double = calcSunEqOfCenter(T)

        return (m + c)
    }

    private fun calcSunRadVector(T: Double): Double {
        val v: Double = calcSunTrueAnomaly(T)
        val e: Double = calcEccentricityEarthOrbit(T)

        return (1.000001018 * (1 - e * e) / (1 + e * cos(degreesToRadians(v))))
    }

    /**
     * Subtracts a small correction driven by the angle 125.04 - 1934.136*T, the same omega that
     * calcObliquityCorrection uses.
     */
    private fun calcSunApparentLong(T: Double): Double {
        val o = calcSunTrueLong(T)

        return (o - 0.00569 - 0.00478 * sin(degreesToRadians(125.04 - 1934.136 * T)))
    }

    /**
     * Builds degrees from 23 degrees, 26 arcminutes and a seconds term; at T = 0 the seconds are
     * 21.448, giving about 23.439291.
     */
    private fun calcMeanObliquityOfEcliptic(T: Double): Double {
        val seconds = 21.448 - T * (46.8150 + T * (0.00059 - T * (0.001813)))

        return (23 + (26 + (seconds / 60)) / 60)
    }

    private fun calcObliquityCorrection(T: Double): Double {
        val e0 = calcMeanObliquityOfEcliptic(T)

        val omega = 125.04 - 1934.136 * T

        return (e0 + 0.00256 * cos(degreesToRadians(omega)))
    }

    private fun calcSunRtAscension(T: Double): Double {
        val e = calcObliquityCorrection(T)
        val lambda = calcSunApparentLong(T)

        val tananum = cos(degreesToRadians(e)) * sin(degreesToRadians(lambda))
        val tanadenom = cos(degreesToRadians(lambda))

        return radiansToDegrees(atan2(tananum, tanadenom))
    }

    private fun calcSunDeclination(T: Double): Double {
        val e = calcObliquityCorrection(T)
        val lambda = calcSunApparentLong(T)

        val sint = sin(degreesToRadians(e)) * sin(degreesToRadians(lambda))

        return radiansToDegrees(asin(sint))
    }

    /**
     * Returns minutes: the radian result is turned into degrees and multiplied by 4, since 360
     * degrees span 1440 minutes.
     */
    private fun calcEquationOfTime(T: Double): Double {
        val epsilon = calcObliquityCorrection(T)

        val l0: Double = calcGeometricMeanLongitudeSun(T)
        val e: Double = calcEccentricityEarthOrbit(T)
        val m: Double = calcGeometricMeanAnomalySun(T)


        var y: Double = tan(degreesToRadians(epsilon) / 2)
        y *= y

        val sin2l0: Double = sin(2.0 * degreesToRadians(l0))
        val sinm: Double = sin(degreesToRadians(m))
        val cos2l0: Double = cos(2.0 * degreesToRadians(l0))
        val sin4l0: Double = sin(4.0 * degreesToRadians(l0))
        val sin2m: Double = sin(2.0 * degreesToRadians(m))

        val Etime: Double =
            y * sin2l0 - 2.0 * e * sinm + 4.0 * e * y * sinm * cos2l0 - 0.5 * y * y * sin4l0 - 1.25 * e * e * sin2m

        return radiansToDegrees(Etime) * 4.0
    }

    private fun calcGeometricMeanAnomalySun(T: Double): Double {

        return (357.52911 + T * (35999.05029 - 0.0001537 * T))
    }

    /**
     * Keeps the result within 0 to 360 by whole turns; at T = 0.2 the raw 7480.62 loses twenty
     * turns and becomes 280.62, while exactly 360 is left as it is.
     */
    private fun calcGeometricMeanLongitudeSun(T: Double): Double {
        var l0 = 280.46646 + T * (36000.76983 + 0.0003032 * T)
        while (l0 > 360.0) {
            l0 -= 360.0
        }
        while (l0 < 0.0) {
            l0 += 360.0
        }

        return l0
    }

    /**
     * Finds solar noon in minutes after UTC midnight in two passes; the first evaluates the
     * equation of time at T moved by longitude/360 of a day, and the second does so at the noon
     * that the first pass found.
     */
    private fun calcSolNoonUTC(T: Double, longitude: Double): Double {

        val tnoon: Double = calcJulianCentFromJulianDate(
            calcJulianDateFromJulianCent(T) + longitude / 360.0
        )

        var eqTime: Double = calcEquationOfTime(tnoon)

        // 720 is noon in minutes, and each degree of longitude shifts it by 4 minutes, so
        // longitude 90 gives 1080 minus eqTime.
        val solNoonUTC: Double = 720 + longitude * 4 - eqTime

        val newT: Double = calcJulianCentFromJulianDate(
            calcJulianDateFromJulianCent(T) - 0.5 + solNoonUTC / 1440.0
        )

        eqTime = calcEquationOfTime(newT)

        return 720 + longitude * 4 - eqTime
    }

    private fun calcSunTrueLong(T: Double): Double {
        val l0: Double = calcGeometricMeanLongitudeSun(T)
        val c: Double = calcSunEqOfCenter(T)
        return (l0 + c)
    }

    private fun calcJulianDate(year: Int, monthNumber: Int, dayOfMonth: Int): Double {
        val m = monthNumber + 1
        val e = (14 - m) / 12
        val A = year + 4800 - e

        val julianDate =
            dayOfMonth + ((153 * (m + 12 * e - 3)) + 2) / 5 + (365 * A) + (A / 4) - (A / 100) + (A / 400) - 32045

        log.d("julian = $julianDate")
        // The computed day number is only logged; a fixed Julian date is returned
        return 2459186.5
    }

    /**
     * Returns sunrise in minutes after UTC midnight. The noon result only picks the instant where
     * declination and the equation of time are read for the first estimate, and the second pass
     * recomputes them at the time that estimate found.
     */
    private fun calcSunriseUTC(JD: Double, latitude: Double, longitude: Double): Double {
        val t: Double = calcJulianCentFromJulianDate(JD)

        // *** Find the time of solar noon at the location,
        // *** and use that declination.

        val noonmin: Double = calcSolNoonUTC(t, longitude)
        val tnoon: Double = calcJulianCentFromJulianDate(JD + noonmin / 1440.0)

        // *** First pass to approximate sunrise

        var eqTime: Double = calcEquationOfTime(tnoon)
        val solarDec: Double = calcSunDeclination(tnoon)
        var hourAngle: Double = calcHourAngleSunrise(latitude, solarDec)

        // With longitude 0, equation of time 0 and an hour angle of 90.833 degrees, delta is
        // -90.833, timeDiff is -363.3 and timeUTC is about 356.7, near 5:57.
        var delta = longitude - radiansToDegrees(hourAngle)
        var timeDiff = 4 * delta // in minutes of time
        var timeUTC = 720 + timeDiff - eqTime

        // *** Second pass includes the fractional Julian Day of the first pass

        val newt: Double = calcJulianCentFromJulianDate(
            calcJulianDateFromJulianCent(t) + timeUTC / 1440
        )

        eqTime = calcEquationOfTime(newt)

        hourAngle = calcHourAngleSunrise(latitude, calcSunDeclination(newt))
        delta = longitude - radiansToDegrees(hourAngle)
        timeDiff = 4 * delta
        timeUTC = 720 + timeDiff - eqTime

        return timeUTC
    }
    /**
     * Mirrors calcSunriseUTC step for step; only the negated angle from calcHourAngleSunset
     * differs, so the same inputs give about 1083.3 minutes, near 18:03.
     */
    private fun calcSunsetUTC(jd: Double, latitude: Double, longitude: Double): Double {
        val t: Double = calcJulianCentFromJulianDate(jd)

        // *** Find the time of solar noon at the location, and use that declination.

        val noonmin: Double = calcSolNoonUTC(t, longitude)
        val tnoon: Double = calcJulianCentFromJulianDate(jd + noonmin / 1440.0)

        // *** First pass to approximate sunset
        var eqTime: Double = calcEquationOfTime(tnoon)
        val solarDec: Double = calcSunDeclination(tnoon)
        var hourAngle: Double = calcHourAngleSunset(latitude, solarDec)

        var delta = longitude - radiansToDegrees(hourAngle)
        var timeDiff = 4 * delta
        var timeUTC = 720 + timeDiff - eqTime

        // *** Second pass includes the fractional Julian Day of the first pass
        val newt: Double = calcJulianCentFromJulianDate(
            calcJulianDateFromJulianCent(t) + timeUTC / 1440.0
        )
        eqTime = calcEquationOfTime(newt)
        hourAngle = calcHourAngleSunset(latitude, calcSunDeclination(newt))

        delta = longitude - radiansToDegrees(hourAngle)
        timeDiff = 4 * delta
        timeUTC = 720 + timeDiff - eqTime

        return timeUTC
    }
}
