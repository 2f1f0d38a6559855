/*
 * Holds one named location record decoded from JSON. It has seven required strings, two nullable
 * Ints with no default, and eight optional fields that become null when their keys are absent.
 * Each property's JSON key is given by its @Json name.
 */
package ch.srf.meteo.data.meteo.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter makes Moshi use MeteoGeolocationNameJsonAdapter, whose reflective constructor
 * lookup expects these parameters in exactly this order and with these types.
 */
@JsonClass(generateAdapter = true)
data class MeteoGeolocationName (

    @Json(name = "description_short")
    val descriptionShort: String,

    @Json(name = "description_long")
    val descriptionLong: String,

    @Json(name = "district")
    val district: String,

    @Json(name = "id")
    val id: String,

    @Json(name = "location_id")
    val locationId: String,

    @Json(name = "type")
    val type: String,

    @Json(name = "language")
    val language: Int?,

    @Json(name = "name")
    val name: String,

    @Json(name = "ch")
    val ch: Int?,

    @Json(name = "geolocation")
    val geolocation: MeteoGeolocation? = null,

    @Json(name = "poi_type")
    val poiType: MeteoPoiType? = null,

    @Json(name = "translation_type")
    val translationType: String? = null,

    @Json(name = "country")
    val country: String? = null,

    @Json(name = "province")
    val province: String? = null,

    @Json(name = "inhabitants")
    val inhabitants: Int? = null,

    @Json(name = "height")
    val height: Int? = null,

    @Json(name = "plz")
    val plz: Int? = null,

)
