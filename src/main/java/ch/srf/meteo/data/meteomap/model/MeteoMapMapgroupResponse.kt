/*
 * Holds the same eight optional map group properties as MeteoMapMapgroupPatchDto, each defaulting
 * to null, but as a public class with its own MapType enum. Values of the two enums are therefore
 * distinct types, even though both use the JSON strings "ch" and "europe".
 */
package ch.srf.meteo.data.meteomap.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class MeteoMapMapgroupResponse(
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
    enum class MapType(private val value: String) {
        @Json(name = "ch")
        CH("ch"),

        @Json(name = "europe")
        EUROPE("europe"),
    }
}
