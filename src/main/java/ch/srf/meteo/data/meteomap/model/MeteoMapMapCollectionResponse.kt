/*
 * Holds an optional header and entry list; the JSON key "entries" maps to propertyEntries, and
 * both default to null.
 */
package ch.srf.meteo.data.meteomap.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MeteoMapMapCollectionResponse(
    @Json(name = "header") val header: MeteoMapCollectionHeader? = null,
    @Json(name = "entries") val propertyEntries: List<MeteoMapMapMinimalResponse>? = null
)
