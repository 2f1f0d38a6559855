/*
 * Holds one image's JSON data. id and url are required, and the nine other URL and text fields are
 * nullable and default to null when absent. generateAdapter = true makes Moshi use the
 * code-generated adapter instead of reflection.
 */
package ch.srf.meteo.data.meteo.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MeteoImage (
    @Json(name = "id")
    val id: Int,
    @Json(name = "url")
    val url: String,
    @Json(name = "url_dark")
    val urlDark: String? = null,
    @Json(name = "url_overview")
    val urlOverview: String? = null,
    @Json(name = "url_retina")
    val urlRetina: String? = null,
    @Json(name = "url_mobile")
    val urlMobile: String? = null,
    @Json(name = "url_responsive")
    val urlResponsive: String? = null,
    @Json(name = "url_app")
    val urlApp: String? = null,
    @Json(name = "legend")
    val legend: String? = null,
    @Json(name = "alt_text")
    val altText: String? = null,
    @Json(name = "source")
    val source: String? = null,
)
