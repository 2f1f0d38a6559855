/*
 * Scrolls the hourly list to the index of the date's marked hour, using the first item when there
 * is none.
 */
package ch.srf.meteo.feature.localforecast

import androidx.compose.foundation.lazy.LazyListState
import java.time.LocalDate
import java.time.LocalDateTime

suspend fun scrollToCurrentHour(
    date: LocalDate,
    hourly: HourlyForecastData,
    hoursListState: LazyListState,
    onTimeNotFound: (LocalDateTime) -> Unit
) {
    val format = ForecastDates.isoLocalDateTimeFormat
    val index = when (val marker = ForecastDates.forDate(date)) {
        is Time -> {
            // A hour missing from indexByHour calls onTimeNotFound with that time before falling
            // back to 0.
            hourly.indexByHour[marker.hour] ?: run { onTimeNotFound(marker.hour); 0 }
        }
        else -> 0 // NoHour
    }
    hoursListState.scrollToItem(index)
}
