/*
 * Holds a dated, titled regional summary made of title-and-text items; title defaults to null when
 * omitted.
 */
package ch.srf.meteo.data.meteo.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(
    generateAdapter = true
)
data class MeteoRegionalSummary(
    @Json(name = "id") val id: Int,
    @Json(name = "date") val date: OffsetDateTime,
    @Json(name = "region") val region: String,
    @Json(name = "summary") val summary: List<MeteoRegionalSummaryItem>,
    @Json(name = "title") val title: String? = null
)
