/*
 * Holds day, three-hour and hour interval lists plus a geolocation, each read from the JSON key
 * named in its @Json annotation.
 */
package ch.srf.meteo.data.meteo.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MeteoForecastPointWeek (
    @Json(name = "days") val days: List<MeteoDayForecastInterval>,
    @Json(name = "three_hours") val threeHours: List<MeteoThreeHourForecastInterval>,
    @Json(name = "hours") val hours: List<MeteoOneHourForecastInterval>,
    @Json(name = "geolocation") val geolocation: MeteoGeolocation
)
