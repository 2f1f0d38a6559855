/*
 * Holds eight optional map group properties, each defaulting to null, so after parsing an absent
 * key and an explicit JSON null look the same. The nested MapType enum maps to the JSON strings
 * "ch" and "europe" through its @Json names, and generateAdapter = false leaves it to Moshi's
 * standard enum adapter.
 */
package ch.srf.meteo.data.meteomap.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.math.BigDecimal

@JsonClass(generateAdapter = true)
internal data class MeteoMapMapgroupPatchDto(
    @param:Json(name = "title")
    val title: String? = null,
    @param:Json(name = "name")
    val name: String? = null,
    @param:Json(name = "preTitle")
    val preTitle: String? = null,
    @param:Json(name = "mapType")
    val mapType: MapType? = null,
    @param:Json(name = "maxZoom")
    val maxZoom: Int? = null,
    @param:Json(name = "maxExtent")
    val maxExtent: List<List<BigDecimal>>? = null,
    @param:Json(name = "teaserImages")
    val teaserImages: MeteoMapTeaserImages? = null,
    @param:Json(name = "teaser")
    val teaser: MeteoMapTeaser? = null,
) {
    @JsonClass(generateAdapter = false)
    enum class MapType(
        private val value: String,
    ) {
        @Json(name = "ch")
        CH("ch"),

        @Json(name = "europe")
        EUROPE("europe"),
    }
}
