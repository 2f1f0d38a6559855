/*
 * Immutable model of an article teaser read from and written to JSON, made of eight required
 * fields plus two optional nested objects.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Only mediaIcon and image have defaults, so only those two keys may be missing from the input.
 */
@JsonClass(generateAdapter = true)
data class AronMobileTeaserContainerArticle(
  @Json(name = "urn") val urn: String,
  @Json(name = "title") val title: String,
  @Json(name = "kicker") val kicker: String,
  @Json(name = "shortLead") val shortLead: String,
  @Json(name = "url") val url: String,
  @Json(name = "isBreaking") val isBreaking: Boolean,
  @Json(name = "publishedAt") val publishedAt: OffsetDateTime,
  @Json(name = "modifiedAt") val modifiedAt: OffsetDateTime,
  @Json(name = "mediaIcon") val mediaIcon: AronMediaIcon? = null,
  @Json(name = "image") val image: AronMobileImage? = null
)
