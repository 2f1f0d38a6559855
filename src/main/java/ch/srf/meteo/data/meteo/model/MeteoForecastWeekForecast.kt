/*
 * Holds the three forecast series of a week response, each an optional list that defaults to null,
 * read from the JSON keys day, hour and 60minutes.
 */
package ch.srf.meteo.data.meteo.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MeteoForecastWeekForecast(
    @Json(name = "day") val day: List<MeteoForecast>? = null,
    @Json(name = "hour") val hour: List<MeteoForecast>? = null,
    @Json(name = "60minutes") val sixtyMinutes: List<MeteoForecast>? = null
) {
    override fun toString(): String =
        "MeteoForecastWeekForecast(day=$day, hour=$hour, 60minutes=$sixtyMinutes)"
}
