package ch.srf.meteo.data.meteo.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Meteo weather warning.
 */
@JsonClass(generateAdapter = true)
data class MeteoWarning(
    @Json(name = "id") val id: String,
    @Json(name = "title") val title: String,
    @Json(name = "start") val start: OffsetDateTime,
    @Json(name = "end") val end: OffsetDateTime,
    @Json(name = "priority") val priority: Int,
    @Json(name = "type") val type: Int,
    @Json(name = "region_id") val regionId: Int,
    @Json(name = "paragraph") val paragraph: String,
    @Json(name = "flashtext") val flashtext: String,
    @Json(name = "canton") val canton: String? = null,
)
