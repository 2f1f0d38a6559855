/*
 * Holds one section read from JSON: an integer id, a header and its list of subsections.
 */
package ch.srf.meteo.data.meteo.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MeteoSection(@Json(name = "id") val id: Int,
                        @Json(name = "header") val header: String,
                        @Json(name = "subsections") val subsections: List<MeteoSubsection>)
