/*
 * Summarises one map for JSON binding; every field defaults to null, so even an empty JSON object
 * decodes.
 */
package ch.srf.meteo.data.meteomap.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class MeteoMapMapMinimalResponse (
  @Json(name = "urn") val urn : String? = null,
  @Json(name = "created") val created : OffsetDateTime? = null,
  @Json(name = "updated") val updated : OffsetDateTime? = null,
  @Json(name = "sortOrder") val sortOrder : Int? = null,
  @Json(name = "title") val title : String? = null
)
