/*
 * Holds one video teaser as read from JSON. Every property is non-null and has no default, so a
 * payload that lacks any key or sets it to null fails to parse.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * The annotation lets Moshi find AronMobileVideoTeaserJsonAdapter by name and use it for this
 * class.
 */
@JsonClass(generateAdapter = true)
data class AronMobileVideoTeaser(
    @Json(name = "urn") val urn: String,
    @Json(name = "title") val title: String,
    @Json(name = "showTitle") val showTitle: String,
    @Json(name = "kicker") val kicker: String,
    @Json(name = "shortLead") val shortLead: String,
    @Json(name = "publishedAt") val publishedAt: OffsetDateTime,
    @Json(name = "modifiedAt") val modifiedAt: OffsetDateTime,
    @Json(name = "duration") val duration: Float,
    @Json(name = "image") val image: AronMobileImage,
    @Json(name = "mediaAspectRatio") val mediaAspectRatio: String,
)
