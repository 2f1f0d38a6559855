/*
 * Daily grid widget: the shared grid provider with isWeekly returning false.
 */
package ch.srf.meteo.widget.homescreen

class DailyForecastWidgetProvider : BaseGridWidgetProvider() {
    override fun isWeekly() = false
}
