package ch.srf.meteo.feature.localforecast

/**
 * The marker for today: the hour list starts at its first item instead of at a given hour.
 */
object NoHour : LocalForecastMarker
