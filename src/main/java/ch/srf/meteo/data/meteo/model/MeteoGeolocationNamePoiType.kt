/*
 * Holds a numeric id and a name, both required, read from JSON keys id and name.
 */
package ch.srf.meteo.data.meteo.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MeteoGeolocationNamePoiType(
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String
)
