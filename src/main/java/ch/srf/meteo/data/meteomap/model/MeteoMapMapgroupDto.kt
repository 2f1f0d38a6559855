/*
 * Describes a map group as parsed from JSON. title, mapType and maxZoom are required, and the rest
 * are optional with null defaults. maxExtent keeps its numbers as lists of BigDecimal.
 */
package ch.srf.meteo.data.meteomap.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
public data class MeteoMapMapgroupDto(
    @Json(name = "title") public val title: String,

    @Json(name = "mapType") public val mapType: MapType,

    @Json(name = "maxZoom") public val maxZoom: Int,

    @Json(name = "name") public val name: String? = null,

    @Json(name = "preTitle") public val preTitle: String? = null,

    @Json(name = "maxExtent") public val maxExtent: List<List<BigDecimal>>? = null,

    @Json(name = "teaserImages") public val teaserImages: MeteoMapTeaserImages? = null,

    @Json(name = "teaser") public val teaser: MeteoMapTeaser? = null,
) {
  @JsonClass(generateAdapter = false)
  public enum class MapType(
      private val `value`: String,
  ) {
    @Json(name = "ch")
    CH("ch"),
    @Json(name = "europe")
    EUROPE("europe"),
  }
}
