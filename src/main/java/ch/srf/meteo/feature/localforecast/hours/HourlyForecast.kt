package ch.srf.meteo.feature.localforecast.hours

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import app.weather.HourlyForecast
import java.time.format.DateTimeFormatter

/**
 * The hourly list of the local forecast (LocalForecastContent2 shows it): one column an hour (time,
 * temperature, rain, wind, fresh snow when the forecast has any), the day names drawn above by
 * DayHeaderDrawer. The list state is the frame's, so the day selector scrolls it and it starts at
 * the chosen hour.
 */
@Composable
fun HourlyForecast(
    forecasts: List<HourlyForecast>,
    firstThreeHourIndex: Int,
    modifier: Modifier,
    showSnow: Boolean,
    isPushCountry: Boolean,
    listState: LazyListState,
) {
    val textMeasurer = rememberTextMeasurer()
    val textStyle = MaterialTheme.typography.labelMedium
    val color = MaterialTheme.colorScheme.onSurface
    val drawer = remember(listState, forecasts, textMeasurer, textStyle, firstThreeHourIndex, color) {
        DayHeaderDrawer(listState, forecasts, textMeasurer, textStyle, firstThreeHourIndex, color)
    }
    LazyRow(
        state = listState,
        modifier = modifier.testTag("hourly_forecast").drawBehind(drawer).padding(top = 24.dp),
    ) {
        itemsIndexed(forecasts) { _, hour ->
            Column(Modifier.width(64.dp).padding(4.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                Text(hour.dateTime.format(hourFormat), style = textStyle)
                Text("${hour.currentTemperature.actual.value}°")
                Text("${hour.rainfallPrediction.total} mm", style = textStyle)
                Text("${hour.windPrediction.speed.value} km/h", style = textStyle)
                if (showSnow) {
                    hour.freshSnow?.let { Text("${it.amount} cm", style = textStyle) }
                }
            }
        }
    }
}

private val hourFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
