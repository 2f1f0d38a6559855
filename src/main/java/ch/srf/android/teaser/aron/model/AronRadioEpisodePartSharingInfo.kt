/*
 * Holds the sharing settings of a radio episode part as read from JSON: an enabled flag plus five
 * link strings, none of them nullable.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AronRadioEpisodePartSharingInfo(
    @Json(name = "isEnabled") val isEnabled: Boolean,
    @Json(name = "seoUrl") val seoUrl: String,
    @Json(name = "facebookUrl") val facebookUrl: String,
    @Json(name = "twitterUrl") val twitterUrl: String,
    @Json(name = "whatsappUrl") val whatsappUrl: String,
    @Json(name = "mailUrl") val mailUrl: String
)
