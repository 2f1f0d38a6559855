package ch.srf.meteo.widget.forecast

import app.weather.WeatherWarning
import ch.srf.meteo.R
import ch.srf.meteo.data.location.model.WeatherWarningPriority

/*
 * The warning badge the forecast widgets store for a place: the icon, its background colour and
 * tint (ARGB values, as read back with Color(long)), taken from the highest warning.
 */

private fun List<WeatherWarning>.highest(): WeatherWarning = maxBy { it.priority.value }

fun warningIconRes(warnings: List<WeatherWarning>): Int = R.drawable.widget_warning_icon

fun warningBackgroundColor(warnings: List<WeatherWarning>): Long =
    when (warnings.highest().priority) {
        WeatherWarningPriority.YELLOW -> 0xFFFFD500
        WeatherWarningPriority.ORANGE -> 0xFFFF8A00
        WeatherWarningPriority.RED -> 0xFFE0001B
    }

fun warningTint(warnings: List<WeatherWarning>): Long =
    when (warnings.highest().priority) {
        WeatherWarningPriority.YELLOW -> 0xFF000000
        WeatherWarningPriority.ORANGE, WeatherWarningPriority.RED -> 0xFFFFFFFF
    }

/** A rain probability as the widgets show it, e.g. 30 gives "30%". */
fun Int.toPercent(): String = "$this%"
