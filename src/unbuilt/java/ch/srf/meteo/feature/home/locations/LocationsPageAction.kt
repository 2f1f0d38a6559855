/*
 * A single-argument callback whose behaviour depends on kind. With kind 0, it passes a page index
 * to pagerState.t inside a coroutine. With any other kind, it adds one row per hourly forecast to
 * a lazy list. The constructor values and the argument are cast to the types each kind needs, so a
 * wrong combination throws ClassCastException.
 */
package ch.srf.meteo.feature.home.locations

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.PagerState
import java.time.LocalDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.weather.HourlyForecast

class LocationsPageAction(
    private val scopeOrItems: Any,
    private val pagerStateOrOnClick: Any,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val scope = scopeOrItems as CoroutineScope
                val pagerState = pagerStateOrOnClick as PagerState
                val page = p1 as Int
                // The call runs in a coroutine launched on scope, so invoke returns immediately.
                scope.launch { pagerState.t(page) }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val items = scopeOrItems as ArrayList<HourlyForecast>
                @Suppress("UNCHECKED_CAST")
                val onHourClick = pagerStateOrOnClick as (LocalDateTime) -> Unit
                val lazyListScope = p1 as LazyListScope
                // Only the row at index 0 is marked selected. Clicking a row passes that hour's
                // local date-time to onHourClick.
                lazyListScope.itemsIndexed(items) { index, hour ->
                    OneHour(
                        selected = index == 0,
                        hourForecast = hour,
                        onClick = {
                            onHourClick.invoke(hour.dateTime.toLocalDateTime())
                        }
                    )
                }
            }
        }
    }
}
