package ch.srf.meteo.feature.localforecast

import app.weather.DayForecast
import app.weather.RainfallInfo

/**
 * Rainfall is in time order for that date and empty when there is none.
 */
data class LocalForecastDay(
    val forecast: DayForecast,
    val threeHourlyRainfallPrediction: List<RainfallInfo>
)
