/*
 * Holds one forecast location read from JSON, mapping snake_case keys to properties. The id,
 * coordinates, timezone and default name are required. The four properties with null defaults may
 * be absent, and stationId may be null but has no default.
 */
package ch.srf.meteo.data.meteo.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MeteoForecastWeekGeolocation(
    @Json(name = "id") val id: String,
    @Json(name = "lat") val lat: Float,
    @Json(name = "lon") val lon: Float,
    @Json(name = "station_id") val stationId: String?,
    @Json(name = "timezone") val timezone: String,
    @Json(name = "default_name") val defaultName: String,
    @Json(name = "geolocation_names") val geolocationNames: List<MeteoGeolocationName>? = null,
    @Json(name = "alarm_region_id") val alarmRegionId: String? = null,
    @Json(name = "alarm_region_name") val alarmRegionName: String? = null,
    @Json(name = "district") val district: String? = null,
)
