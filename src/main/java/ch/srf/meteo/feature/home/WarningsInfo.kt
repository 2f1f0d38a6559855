package ch.srf.meteo.feature.home

import app.weather.WeatherWarning
import java.util.LinkedHashMap

/**
 * Pairs an insertion-ordered, string-keyed warning map with one highest warning.
 */
data class WarningsInfo(
    val warnings: LinkedHashMap<String, WeatherWarning>,
    val highestWarning: WeatherWarning
)
