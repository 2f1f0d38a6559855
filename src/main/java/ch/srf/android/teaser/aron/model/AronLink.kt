/*
 * Holds one link read from JSON: its variety, symbol, title and link string, all required, with a
 * Moshi-generated adapter.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AronLink(
    @Json(name = "variety")
    val variety: AronLinkVariety,
    @Json(name = "symbol")
    val symbol: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "link")
    val link: String,
)
