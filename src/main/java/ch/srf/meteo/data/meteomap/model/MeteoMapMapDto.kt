/*
 * Describes one map for JSON binding: title and map data must be present, while sort order and
 * style default to null.
 */
package ch.srf.meteo.data.meteomap.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MeteoMapMapDto (
  @Json(name = "title") val title : String,
  @Json(name = "mapData") val mapData : MeteoMapMapData,
  @Json(name = "sortOrder") val sortOrder : Int? = null,
  @Json(name = "mapStyle") val mapStyle : MeteoMapMapStyle? = null
)
