/*
 * Renders a row of day tiles for a local forecast, one per map entry, with the selected date
 * highlighted. Days picks the layout from the window size: a scrolling LazyRow on compact windows,
 * or an equal-weight Row in a centered background box otherwise. Each map entry goes to DayTile.
 * DayTile compares the tile's date with today and with the selected date, builds a spoken
 * description and a title, and passes them to OneDay, which stacks the title, icon, temperature
 * range and rainfall row in a clickable column. The selected date drives both the scroll position
 * and the title style, through ActiveDayText or InactiveDayText, which share DayText.
 */
package ch.srf.meteo.feature.localforecast.days

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ch.srf.meteo.R
import ch.srf.meteo.maxContentWidth
import ch.srf.meteo.feature.common.TemperatureRangeLabel
import ch.srf.meteo.feature.common.WeatherIcon
import ch.srf.meteo.feature.common.clickableItem
import ch.srf.meteo.feature.common.getDayOfWeekDescription
import ch.srf.meteo.feature.common.getDayOfWeekName
import ch.srf.meteo.feature.localforecast.ForecastDay
import ch.srf.meteo.feature.localforecast.RainfallPrediction

import forecast.OneDayForecast
import forecast.TemperatureRange

import java.time.LocalDate

import theme.LocalColors

import weather.weatherSymbolDescriptionRes

import windowsize.LocalWindowSize
import windowsize.isCompact

@Composable
fun Days(
    oneDayForecasts: Map<LocalDate, ForecastDay>,
    indexPerDate: Map<LocalDate, Int>,
    currentIndex: LocalDate,
    onDayNotFound: (LocalDate) -> Unit,
    onDayClick: (LocalDate) -> Unit,
    modifier: Modifier = Modifier,
) {
    val windowSize = LocalWindowSize.current
    // Looked up once; a date without index is reported by the effect below
    val currentTodayIndex = remember {
        indexPerDate[currentIndex]
    }
    // The first visible item comes from the remembered lookup and falls back to item 0 when the
    // selected date has no index, so the list starts near the selection before the effect animates
    // it.
    val listState = rememberLazyListState(currentTodayIndex ?: 0)
    // Restarts whenever the selected date or the index map changes. For example, selecting a date
    // mapped to 3 animates item 3 into view, while a date missing from the map calls onDayNotFound
    // and leaves the scroll position as it is.
    LaunchedEffect(currentIndex, indexPerDate, listState) {
        val index = indexPerDate[currentIndex]
        if (index == null) {
            onDayNotFound(currentIndex)
        } else {
            listState.animateScrollToItem(index)
        }
    }
    // Compact screens scroll through the days, wider ones show all days in one row
    if (isCompact(windowSize)) {
        LazyRow(
            modifier = modifier.widthIn(max = maxContentWidth()),
            state = listState,
        ) {
            // Tiles follow the map's iteration order, but the scroll target comes from
            // indexPerDate, so the positions in that map must match this order for the animation
            // to land on the selected tile.
            items(oneDayForecasts.entries.toList()) { (date, oneDayForecast) ->
                DayTile(
                    oneDayForecast = oneDayForecast,
                    dayIndex = date,
                    currentTodayIndex = currentIndex,
                    onDayClick = onDayClick,
                )
            }
        }
    } else {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .background(LocalColors.current.background),
            contentAlignment = Alignment.Center,
        ) {
            // Each tile gets weight 1f, so with 7 days every tile takes a seventh of the row,
            // which is capped at the max content width.
            Row(modifier = Modifier.widthIn(max = maxContentWidth())) {
                for ((date, oneDayForecast) in oneDayForecasts) {
                    DayTile(
                        oneDayForecast = oneDayForecast,
                        dayIndex = date,
                        currentTodayIndex = currentIndex,
                        onDayClick = onDayClick,
                        modifier = Modifier.weight(1f),
                    )
                }
            }
        }
    }
}

@Composable
fun DayTile(
    oneDayForecast: ForecastDay,
    dayIndex: LocalDate,
    currentTodayIndex: LocalDate,
    onDayClick: (LocalDate) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Read on every recomposition; isToday switches both the title to the fixed "today" string and
    // the wording of the description.
    val today = LocalDate.now()

    val oneDay: OneDayForecast = oneDayForecast.forecast
    val isToday = dayIndex == today

    val description = getContentDescription(oneDay, isToday)
    val dayTitle = getDayTitle(oneDay, isToday)
    // Selection compares dates, not positions, despite the parameter names.
    val isSelected = dayIndex == currentTodayIndex

    // Merging descendants lets accessibility services treat the whole tile as one node that
    // announces the description built above.
    OneDay(
        weatherSymbol = oneDay.symbol,
        temperature = oneDay.temperature,
        rainfallPredictions = oneDayForecast.rainfallPredictions,
        onClick = { onDayClick(dayIndex) },
        modifier = modifier
            .daySelection(isSelected)
            .semantics(mergeDescendants = true) {
                contentDescription = description
            },
        content = {
            if (isSelected) {
                ActiveDayText(dayTitle)
            } else {
                InactiveDayText(dayTitle)
            }
        },
    )
}

/**
 * Fills the accessible forecast string with, in order, the day description, the symbol's spoken
 * name, min and max temperature, and precipitation amount and probability. The resource's
 * placeholders must follow this order.
 */
@Composable
private fun getContentDescription(oneDay: OneDayForecast, isToday: Boolean): String =
    stringResource(
        R.string.meteo_accessible_forecast_for,
        getDayOfWeekDescription(oneDay.dateTime.dayOfWeek, isToday),
        stringResource(weatherSymbolDescriptionRes(oneDay.symbol)),
        oneDay.temperature.min,
        oneDay.temperature.max,
        oneDay.precipitation.amount,
        oneDay.precipitation.probability,
    )

/**
 * Today gets a fixed string; other days get their weekday name from the forecast's date time.
 */
@Composable
private fun getDayTitle(oneDay: OneDayForecast, isToday: Boolean): String =
    if (isToday) {
        stringResource(R.string.meteo_daily_today)
    } else {
        getDayOfWeekName(oneDay.dateTime.dayOfWeek)
    }

@Composable
fun OneDay(
    weatherSymbol: Int,
    temperature: TemperatureRange,
    rainfallPredictions: List<RainfallPrediction>,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The clickable modifier sits on the whole column, so a tap anywhere in the tile reports its
    // date.
    Column(
        modifier = modifier
            .clickableItem(onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The caller's title content comes first, above the icon.
        content()
        WeatherIcon(
            weatherSymbol,
            Modifier.size(72.dp),
        )
        TemperatureRangeLabel(
            temperature,
            // The tile's content description already reads out the temperatures
            Modifier.clearAndSetSemantics { },
            color = LocalColors.current.text.primary,
        )
        // A 2dp gap separates the temperatures from the rainfall row below, which spans the tile
        // width, is at least 80dp wide and is 24dp tall.
        Spacer(Modifier.height(2.dp))
        coil3.network.g_2.e(
            rainfallPredictions,
            Modifier
                .fillMaxWidth()
                .widthIn(min = 80.dp)
                .height(24.dp),
        )
    }
}

/**
 * Used for the selected tile, in the primary text color.
 */
@Composable
fun ColumnScope.ActiveDayText(
    text: String,
    modifier: Modifier = Modifier,
) {
    DayText(
        modifier = modifier,
        color = LocalColors.current.text.primary,
        text = text,
        fontWeight = FontWeight.i,
    )
}

/**
 * Used for unselected tiles, in the secondary text color.
 */
@Composable
fun ColumnScope.InactiveDayText(
    text: String,
    modifier: Modifier = Modifier,
) {
    DayText(
        modifier = modifier,
        color = LocalColors.current.text.secondary,
        text = text,
        fontWeight = FontWeight.f,
    )
}

@Composable
private fun ColumnScope.DayText(
    text: String,
    color: Color,
    fontWeight: FontWeight,
    modifier: Modifier = Modifier,
) {
    // Adds 8dp above the title and centers it in the column. The caller's modifier comes first, so
    // anything it adds applies outside this padding.
    Text(
        modifier = modifier
            .padding(top = 8.dp)
            .align(Alignment.CenterHorizontally),
        text = text,
        style = MaterialTheme.typography.l,
        fontWeight = fontWeight,
        color = color,
        textAlign = TextAlign.Center,
    )
}
