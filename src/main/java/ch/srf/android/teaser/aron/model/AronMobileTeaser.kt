/*
 * Teaser model read by Moshi in which every field except image is non-null without a default, so a
 * missing or null key fails parsing, while image falls back to null. publishedAt and modifiedAt
 * need an OffsetDateTime adapter registered on Moshi.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class AronMobileTeaser(
    @Json(name = "urn") val urn: String,
    @Json(name = "title") val title: String,
    @Json(name = "kicker") val kicker: String,
    @Json(name = "shortLead") val shortLead: String,
    @Json(name = "url") val url: String,
    @Json(name = "isBreaking") val isBreaking: Boolean,
    @Json(name = "mediaIcon") val mediaIcon: AronMediaIcon,
    @Json(name = "publishedAt") val publishedAt: OffsetDateTime,
    @Json(name = "modifiedAt") val modifiedAt: OffsetDateTime,
    @Json(name = "image") val image: AronMobileTeaserImage? = null
)
