/*
 * Marker naming the hour that the hourly list scrolls to.
 */
package ch.srf.meteo.feature.localforecast

import java.time.LocalDateTime

data class Time(val hour: LocalDateTime) : LocalForecastMarker
