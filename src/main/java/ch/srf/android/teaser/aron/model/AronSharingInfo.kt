/*
 * Holds sharing settings parsed from JSON: an enabled flag and five URL strings, all required
 * because none is nullable or has a default.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AronSharingInfo(
    @Json(name="isEnabled") val isEnabled: Boolean,
    @Json(name="seoUrl") val seoUrl: String,
    @Json(name="facebookUrl") val facebookUrl: String,
    @Json(name="twitterUrl") val twitterUrl: String,
    @Json(name="whatsappUrl") val whatsappUrl: String,
    @Json(name="mailUrl") val mailUrl: String
)
