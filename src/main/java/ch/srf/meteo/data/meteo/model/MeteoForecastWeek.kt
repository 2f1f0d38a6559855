/*
 * Pairs a required geolocation and forecast, read from the JSON keys geolocation and forecast.
 */
package ch.srf.meteo.data.meteo.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MeteoForecastWeek(
    @Json(name = "geolocation") val geolocation: MeteoGeolocation,
    @Json(name = "forecast") val forecast: MeteoForecastWeekForecast
)
