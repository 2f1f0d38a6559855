/*
 * Three levels of rainfall display for the daily list: none, half or full.
 */
package ch.srf.meteo.widget.forecast.dailyforecast.ui

enum class RainFallVisibility {
    NONE,
    HALF,
    FULL
}
