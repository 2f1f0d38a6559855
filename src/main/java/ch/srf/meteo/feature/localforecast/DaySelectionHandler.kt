/*
 * Turns a chosen day into a scroll of the shared hour list. Each call launches a coroutine in the
 * given scope so that animateScrollToItem can suspend. When no hour falls on that day, it passes
 * the day's midnight to onTimeNotFound instead.
 */
package ch.srf.meteo.feature.localforecast

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.time.LocalDateTime

class DaySelectionHandler(
    private val scope: CoroutineScope,
    private val hourlyData: HourlyForecastData,
    private val listState: LazyListState,
    private val onTimeNotFound: (LocalDateTime) -> Unit,
) : (LocalDate) -> Unit {

    override fun invoke(dateFromInvoke: LocalDate) {
        scope.launch {
            // Scrolls the hour list to the first hour of the chosen day
            val index = hourlyData.indexByHour.entries
                .firstOrNull { it.key.toLocalDate() == dateFromInvoke }
                ?.value
            if (index != null) {
                listState.animateScrollToItem(index)
            } else {
                // The fallback also runs inside the launched coroutine, so it happens after invoke
                // has already returned.
                onTimeNotFound.invoke(dateFromInvoke.atStartOfDay())
            }
        }
    }
}
