/*
 * Holds one map group decoded from JSON: three text fields, a map type, a zoom limit, an extent as
 * nested decimal lists, and teaser data, all null when absent.
 */
package ch.srf.meteo.data.meteomap.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class MeteoMapMapgroupWithMapsResponse(
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "preTitle")
    val preTitle: String? = null,
    @Json(name = "mapType")
    val mapType: MapType? = null,
    @Json(name = "maxZoom")
    val maxZoom: Int? = null,
    @Json(name = "maxExtent")
    val maxExtent: List<List<BigDecimal>>? = null,
    @Json(name = "teaserImages")
    val teaserImages: MeteoMapTeaserImages? = null,
    @Json(name = "teaser")
    val teaser: MeteoMapTeaser? = null
) {
    @JsonClass(generateAdapter = false)
    enum class MapType(private val value: String) {
        @Json(name = "ch")
        CH("ch"),
        @Json(name = "europe")
        EUROPE("europe")
    }
}
