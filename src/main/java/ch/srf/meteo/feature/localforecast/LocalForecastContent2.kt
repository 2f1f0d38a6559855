/*
 * Renders the scrollable body of a local forecast: an offline banner, a summary of the day in
 * view, a day selector and the hourly list. One LazyListState links these parts. Its first visible
 * item picks the focused day, which drives both the summary and the selector, and the selector
 * scrolls that same list through DaySelectionHandler. A requested selectedTime sets the list's
 * starting position. onTimeNotFound receives any time that has no hourly entry, both at first
 * composition and from day selection.
 */
package ch.srf.meteo.feature.localforecast

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import ch.srf.android.ui.nointernet.AnimatedNoInternetBanner
import ch.srf.meteo.feature.localforecast.days.DaySelector
import ch.srf.meteo.feature.localforecast.hours.HourlyForecast
import ch.srf.meteo.maxContentWidth
import app.weather.PushLocationIds
import java.time.LocalDate
import java.time.LocalDateTime

class LocalForecastContent2(
    private val connected: Boolean,
    private val scrollState: ScrollState,
    private val state: LocalForecastWeatherLocation,
    private val onTimeNotFound: (LocalDateTime) -> Unit,
    private val showHours: Boolean,
    private val selectedTime: LocalDateTime?,
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        Column {
            AnimatedNoInternetBanner(!this@LocalForecastContent2.connected)
            Column(
                modifier = Modifier
                    .testTag("verticalScrollable")
                    .fillMaxWidth()
                    .verticalScroll(this@LocalForecastContent2.scrollState),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                val forecastListData = this@LocalForecastContent2.state.forecast
                val forecastMultiDayListData: DailyForecastData = forecastListData.daily
                val hourlyForecastData: HourlyForecastData = forecastListData.hourly

                // Index of the requested hour; the time is reported once when the hourly data has no entry for it
                val currentTargetHour = remember {
                    // remember has no keys, so this lookup and any onTimeNotFound call run only on
                    // the first composition; a later selectedTime or new hourly data neither moves
                    // the list nor reports again. Example: a selectedTime of 14:00 with no 14:00
                    // entry gives null, reports 14:00 once, and the list starts at index 0.
                    var num: Int? = null
                    val jC = this@LocalForecastContent2.selectedTime
                    if (jC != null) {
                        num = hourlyForecastData.indexByHour[jC]
                        if (num == null) {
                            this@LocalForecastContent2.onTimeNotFound.invoke(jC)
                        }
                    }
                    num
                }

                // The initial index applies only when the state is first created; after that the
                // list keeps its own scroll position.
                val lazyListState = rememberLazyListState(currentTargetHour ?: 0)

                // Day of the first visible hour in the hour list
                val focusedDay = remember(hourlyForecastData) {
                    // Reading firstVisibleItemIndex inside derivedStateOf makes focusedDay follow
                    // scrolling, while readers recompose only when the resulting date changes; it
                    // is null when no hour maps to the visible index.
                    derivedStateOf {
                        hourlyForecastData.indexByHour.entries
                            .firstOrNull { it.value == lazyListState.firstVisibleItemIndex }
                            ?.key
                            ?.toLocalDate()
                    }
                }

                @Suppress("UNCHECKED_CAST")
                val days = forecastMultiDayListData.forecastDayByDay as Map<LocalDate, LocalForecastDay>
                val hourListData = focusedDay.value?.let { days[it] }

                // No summary is shown while focusedDay is null or the daily map has no entry for
                // that day.
                if (hourListData != null) {
                    DaySummary(
                        hourListData,
                        this@LocalForecastContent2.state.name,
                        this@LocalForecastContent2.state.description,
                        Modifier.widthIn(max = maxContentWidth().dp),
                    )
                }

                val scope = rememberCoroutineScope()
                val onTimeNotFound = this@LocalForecastContent2.onTimeNotFound
                // The handler is remembered on its four inputs, so DaySelector receives the same
                // instance across recompositions until one of them changes.
                DaySelector(
                    days,
                    @Suppress("UNCHECKED_CAST") (forecastMultiDayListData.indexByDay as Map<LocalDate, Int>),
                    focusedDay.value,
                    { time: LocalDateTime -> onTimeNotFound(time) },
                    remember(scope, hourlyForecastData, onTimeNotFound, lazyListState) {
                        DaySelectionHandler(scope, hourlyForecastData, lazyListState, onTimeNotFound)
                    },
                    null,
                )

                HorizontalDivider(thickness = 2.dp)

                val stringCountryName = this@LocalForecastContent2.state.countryName
                // A null country name counts as not a push country, so the hourly list gets false.
                val isPushCountry = if (stringCountryName != null) {
                    stringCountryName in PushLocationIds.countries
                } else {
                    false
                }

                HourlyForecast(
                    hourlyForecastData.forecasts,
                    hourlyForecastData.firstThreeHourIndex,
                    Modifier.background(MaterialTheme.colorScheme.surface, RectangleShape),
                    this@LocalForecastContent2.showHours,
                    isPushCountry,
                    lazyListState,
                )

                Spacer(Modifier.height(24.dp))
            }
        }
    }
}
