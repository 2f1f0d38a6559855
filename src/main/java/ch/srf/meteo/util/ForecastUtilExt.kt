/*
 * Formats a rain probability with clamped ends, for example 3 gives "<5", 5 gives "5" and 97 gives
 * ">95".
 */
@file:JvmName("ForecastUtilExt")

package ch.srf.meteo.util

private const val RAIN_PROBABILITY_MIN = 5

private const val RAIN_PROBABILITY_MAX = 95

fun formatProbForRain(percent: Int) = when {
    percent < RAIN_PROBABILITY_MIN -> "<$RAIN_PROBABILITY_MIN"
    percent > RAIN_PROBABILITY_MAX -> ">$RAIN_PROBABILITY_MAX"
    else -> percent.toString()
}
