package ch.srf.meteo.feature.localforecast

import app.weather.DayForecast

/**
 * Rainfall is in time order for that date and empty when there is none. Entries may be null.
 */
data class LocalForecastDay(
    val forecast: DayForecast,
    val threeHourlyRainfallPrediction: List<Int?>
)
