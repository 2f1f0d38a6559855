/*
 * Joined forecast list, a lookup from hour to list index, and where three-hourly entries start.
 */
package ch.srf.meteo.feature.localforecast

import app.weather.HourlyForecast
import java.time.LocalDateTime

data class HourlyForecastData(
    val forecasts: List<HourlyForecast>,
    val indexByHour: Map<LocalDateTime, Int>,
    val firstThreeHourIndex: Int
)
