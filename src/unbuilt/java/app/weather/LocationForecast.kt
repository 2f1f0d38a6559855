package app.weather

/**
 * Forecast for one location at daily, three-hourly and hourly resolution.
 */
data class LocationForecast(
    val daily: List<DailyForecastDTO>,
    val threeHourly: List<ThreeHourlyForecastDTO>,
    val hourly: List<HourlyForecastDTO>,
)
