/*
 * Map group kinds, read from JSON as the strings precip and forecast.
 */
package ch.srf.meteo.data.source.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class MapGroupType {
    @Json(name = "precip") Precip,
    @Json(name = "forecast") Forecast,
}
