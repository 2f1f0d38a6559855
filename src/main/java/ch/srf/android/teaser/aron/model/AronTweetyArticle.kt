/*
 * Holds an article record read from JSON; every key except teaserImage is required, and a missing
 * teaserImage becomes null.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class AronTweetyArticle(
    @Json(name = "urn")
    val urn: AronUrn,

    @Json(name = "title")
    val title: String,

    @Json(name = "kicker")
    val kicker: String,

    @Json(name = "permalink")
    val permalink: String,

    @Json(name = "publicationDate")
    val publicationDate: OffsetDateTime,

    @Json(name = "portalUrn")
    val portalUrn: AronUrn,

    @Json(name = "teaserImage")
    val teaserImage: String? = null
)
