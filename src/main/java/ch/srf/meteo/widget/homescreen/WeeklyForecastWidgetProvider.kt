package ch.srf.meteo.widget.homescreen

/**
 * Implementation of App Widget functionality.
 */
class WeeklyForecastWidgetProvider: BaseGridWidgetProvider() {
    /**
     * true makes the shared grid code show the weekly forecast.
     */
    override fun isWeekly() = true
}
