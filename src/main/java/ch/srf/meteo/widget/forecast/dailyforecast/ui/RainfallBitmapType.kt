/*
 * Internal set of three rainfall bitmap kinds, with the same names as RainFallVisibility but in
 * reverse order.
 */
package ch.srf.meteo.widget.forecast.dailyforecast.ui

internal enum class RainfallBitmapType {
    FULL,
    HALF,
    NONE
}
