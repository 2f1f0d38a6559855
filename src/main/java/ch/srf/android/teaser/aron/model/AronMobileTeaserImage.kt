/*
 * Image reference made of a required id and provider, both read under matching JSON keys.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AronMobileTeaserImage(
    @Json(name = "id")
    val id: String,
    @Json(name = "provider")
    val provider: AronImageProvider
)
