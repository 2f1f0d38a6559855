package ch.srf.meteo.feature.localforecast

import java.time.LocalDate
import java.time.format.DateTimeFormatter

val isoLocalDateTimeFormat: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME

fun LocalDate.forDate(): LocalForecastMarker {
    // Uses the system clock and default zone. Any other date is marked at 07:00.
    val today = LocalDate.now()

    return when (this) {
        today -> NoHour
        else -> {
            val time = atTime(7, 0)
            Time(time)
        }
    }
}
