package ch.srf.meteo.feature.localforecast

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.weather.Description
import app.weather.LocationName
import ch.srf.meteo.feature.common.germanFullDayName

/**
 * The summary of the focused day (LocalForecastContent2 shows it): the place, the day, its
 * temperatures, wind, sun (hours, sunrise, sunset) and rain.
 */
@Composable
fun DaySummary(
    day: LocalForecastDay,
    name: LocationName,
    description: Description?,
    modifier: Modifier,
) {
    val forecast = day.forecast
    Column(modifier.testTag("day_summary").padding(16.dp)) {
        Text(name.value, style = MaterialTheme.typography.titleLarge)
        description?.let { Text(it.short.value, style = MaterialTheme.typography.labelMedium) }
        Text(germanFullDayName(forecast.dateTime.dayOfWeek), style = MaterialTheme.typography.titleMedium)
        Text("${forecast.temperaturePrediction.min}° / ${forecast.temperaturePrediction.max}°")
        Text("${forecast.windPrediction.speed.value} km/h (${forecast.windPrediction.gustSpeed.value} km/h)")
        Text("${forecast.sunPrediction.sunshineHours.inWholeHours} h  ${forecast.sunPrediction.sunriseAt} – ${forecast.sunPrediction.sunsetAt}")
        Text("${forecast.rainfallPrediction.total} mm, ${forecast.rainfallPrediction.probability} %")
    }
}
