package ch.srf.meteo.feature.localforecast.days

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import ch.srf.meteo.feature.common.germanShortDayName
import ch.srf.meteo.feature.localforecast.LocalForecastDay
import java.time.LocalDate
import java.time.LocalDateTime

/**
 * The day selector of the local forecast (LocalForecastContent2 shows it): one tile a day (day
 * name, symbol-free min/max temperature, rain), the focused day marked selected and kept in view
 * (scrollToSelectedDay), a click hands the day to onDaySelected.
 */
@Composable
fun DaySelector(
    days: Map<LocalDate, LocalForecastDay>,
    indexByDay: Map<LocalDate, Int>,
    selectedDay: LocalDate?,
    onTimeNotFound: (LocalDateTime) -> Unit,
    onDaySelected: (LocalDate) -> Unit,
    modifier: Modifier?,
) {
    val listState = rememberLazyListState()
    LaunchedEffect(selectedDay) {
        if (selectedDay != null) {
            scrollToSelectedDay(indexByDay, selectedDay, listState) { onTimeNotFound(it.atStartOfDay()) }
        }
    }
    LazyRow(state = listState, modifier = (modifier ?: Modifier).testTag("day_selector")) {
        items(days.entries.toList(), key = { it.key.toEpochDay() }) { (date, day) ->
            Column(
                Modifier
                    .width(72.dp)
                    .semantics { selected = date == selectedDay }
                    .clickable { onDaySelected(date) }
                    .padding(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(germanShortDayName(date.dayOfWeek), style = MaterialTheme.typography.labelLarge)
                val temperature = day.forecast.temperaturePrediction
                Text("${temperature.min}° / ${temperature.max}°", style = MaterialTheme.typography.labelMedium)
                Text("${day.forecast.rainfallPrediction.total} mm", style = MaterialTheme.typography.labelSmall)
            }
        }
    }
}
