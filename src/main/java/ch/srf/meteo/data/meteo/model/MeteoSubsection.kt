/*
 * Holds one subsection: a required id plus an optional subtitle, paragraph and image, each
 * defaulting to null.
 */
package ch.srf.meteo.data.meteo.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MeteoSubsection(
   @Json(name = "id") val id: Int,
   @Json(name = "sub_title") val subTitle: String? = null,
   @Json(name = "paragraph") val paragraph: String? = null,
   @Json(name = "image") val image: MeteoImage? = null
)
