/*
 * Groups a forecast: an optional day for today, following days and untyped hourly entries.
 */
package ch.srf.meteo.feature.home

import app.weather.DayForecast

data class HomeLocationForecast(
    val today: DayForecast?,
    val nextDays: List<DayForecast>,
    val hourly: ArrayList<Any>
)
