/*
 * Wraps a header and a list of map groups read from the "entries" key; both default to null.
 */
package ch.srf.meteo.data.meteomap.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MeteoMapMapgroupsCollectionResponse(
    @Json(name = "header")
    val header: MeteoMapCollectionHeader? = null,
    @Json(name = "entries")
    val propertyEntries: List<MeteoMapMapgroupResponse>? = null
)
