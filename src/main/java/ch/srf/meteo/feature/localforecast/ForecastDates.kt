/*
 * Maps a date to a forecast marker, checked against the system clock: today gives NoHour and any
 * other date gives a Time at 07:00 on that date.
 */
package ch.srf.meteo.feature.localforecast

import java.time.LocalDate
import java.time.format.DateTimeFormatter

object ForecastDates {
    val isoLocalDateTimeFormat: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME

    fun forDate(date: LocalDate): LocalForecastMarker {
        val today = LocalDate.now()

        return when (date) {
            today -> NoHour
            else -> {
                val time = date.atTime(7, 0)
                Time(time)
            }
        }
    }
}
