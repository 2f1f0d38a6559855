/*
 * Pairs the daily and hourly views built from one location's forecast.
 */
package ch.srf.meteo.feature.localforecast

data class LocalForecastData(
    val daily: DailyForecastData,
    val hourly: HourlyForecastData
)
