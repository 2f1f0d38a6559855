/*
 * Holds a numeric id and a name for a point-of-interest type.
 */
package ch.srf.meteo.data.meteo.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class MeteoPoiType(
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String
)
