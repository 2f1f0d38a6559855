/*
 * Bundles the rainfall display mode with the rows the daily forecast list shows.
 */
package ch.srf.meteo.widget.forecast.dailyforecast.ui

data class DailyForecastListData(
    val rainFallVisibility: RainFallVisibility,
    val dailyForecastRows: ArrayList<DailyForecastRow>
)
