/*
 * Holds one titled text entry within a regional summary.
 */
package ch.srf.meteo.data.meteo.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class MeteoRegionalSummaryItem(
    @Json(name = "title") val title: String,
    @Json(name = "text") val text: String
)
