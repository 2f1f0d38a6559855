/*
 * Holds one video teaser: the same nine required properties, by name and type, as
 * AronMobileTeaserContainerAudio, plus a mediaAspectRatio string. No property has a default or is
 * nullable, so reading one needs every key present with a non-null value.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class AronMobileTeaserContainerVideo(

    @Json(name = "urn")
    val urn: String,

    @Json(name = "title")
    val title: String,

    @Json(name = "showTitle")
    val showTitle: String,

    @Json(name = "kicker")
    val kicker: String,

    @Json(name = "shortLead")
    val shortLead: String,

    @Json(name = "publishedAt")
    val publishedAt: OffsetDateTime,

    @Json(name = "modifiedAt")
    val modifiedAt: OffsetDateTime,

    @Json(name = "duration")
    val duration: Float,

    @Json(name = "image")
    val image: AronMobileImage,

    @Json(name = "mediaAspectRatio")
    val mediaAspectRatio: String,
)
