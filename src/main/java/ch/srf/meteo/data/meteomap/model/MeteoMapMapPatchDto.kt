/*
 * Lists the map fields a partial update may carry; each defaults to null, so any subset can be
 * given.
 */
package ch.srf.meteo.data.meteomap.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MeteoMapMapPatchDto(
  @Json(name = "title") val title : String? = null,
  @Json(name = "sortOrder") val sortOrder : Int? = null,
  @Json(name = "mapData") val mapData : MeteoMapMapData? = null,
  @Json(name = "mapStyle") val mapStyle : MeteoMapMapStyle? = null
)
