/*
 * Holds one map entry as read from JSON. title and mapData must be present, while sortOrder and
 * mapStyle default to null when absent.
 */
package ch.srf.meteo.data.meteomap.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class MeteoMapMapResponse(
  @Json(name = "title")
  public val title: String,
  @Json(name = "mapData")
  public val mapData: MeteoMapMapData,
  @Json(name = "sortOrder")
  public val sortOrder: Int? = null,
  @Json(name = "mapStyle")
  public val mapStyle: MeteoMapMapStyle? = null,
)
