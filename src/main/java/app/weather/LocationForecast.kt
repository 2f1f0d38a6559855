/*
 * Holds one location's daily, three-hourly and hourly forecast lists together.
 */
package app.weather

data class LocationForecast(
    val daily: List<DayForecast>,
    val threeHourly: List<HourlyForecast>,
    val hourly: List<HourlyForecast>,
)
