package ch.srf.meteo.feature.localforecast

import java.time.LocalDateTime

/**
 * The hour a local forecast opens at: the marked hour of another day, none for today (NoHour).
 * The daily widget updaters use it.
 */
fun dateTimeOf(marker: LocalForecastMarker): LocalDateTime? =
    when (marker) {
        is Time -> marker.hour
        else -> null
    }
