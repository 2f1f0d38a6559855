/*
 * Holds one radio episode as decoded from JSON by Moshi, along with its parts, links, image and
 * breadcrumb data, which are held in other model types. It is a plain immutable value with no
 * logic.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime
import java.util.ArrayList
import java.util.UUID

/**
 * Moshi generates the adapter for this class. A missing or null key for any non-null property
 * without a default makes parsing fail, while missing optional keys take the defaults below. Moshi
 * has no built-in adapter for OffsetDateTime or UUID, so the Moshi instance must supply them. The
 * List<Any> fields come out as plain maps, lists, strings, numbers and booleans. The two image URL
 * fields default to fixed strings rather than null, and breadcrumbs defaults to an empty list.
 */
@JsonClass(generateAdapter = true)
data class AronRadioEpisode(
    @Json(name = "id") val id: String,
    @Json(name = "urn") val urn: AronUrn,
    @Json(name = "conceptId") val conceptId: String,
    @Json(name = "title") val title: String,
    @Json(name = "showTitle") val showTitle: String,
    @Json(name = "url") val url: String,
    @Json(name = "date") val date: OffsetDateTime,
    @Json(name = "episodeParts") val episodeParts: List<AronRadioEpisodePart>,
    @Json(name = "additionalLinks") val additionalLinks: List<AronLink>,
    @Json(name = "portal") val portal: AronUrn,
    @Json(name = "contentType") val contentType: String,
    @Json(name = "publishedAt") val publishedAt: OffsetDateTime,
    @Json(name = "identifier") val identifier: String,
    @Json(name = "currentTitle") val currentTitle: String,
    @Json(name = "initialTitle") val initialTitle: String,
    @Json(name = "version") val version: String,
    @Json(name = "businessUnit") val businessUnit: AronBusinessUnit,
    @Json(name = "breadCrumbsNames") val breadCrumbsNames: List<Any>,
    @Json(name = "tagNames") val tagNames: List<Any>,
    @Json(name = "embeddedElements") val embeddedElements: List<Any>,
    @Json(name = "assetId") val assetId: UUID? = null,
    @Json(name = "assetUrn") val assetUrn: AronRadioEpisodeAssetUrn? = null,
    @Json(name = "lead") val lead: String? = null,
    @Json(name = "text") val text: String? = null,
    @Json(name = "downloadUrl") val downloadUrl: String? = null,
    @Json(name = "durationMs") val durationMs: Int? = null,
    @Json(name = "altText") val altText: String? = null,
    @Json(name = "imageLegend") val imageLegend: String? = null,
    @Json(name = "imageCopyright") val imageCopyright: String? = null,
    @Json(name = "contributors") val contributors: List<Any>? = null,
    @Json(name = "primaryChannel") val primaryChannel: String? = null,
    @Json(name = "breadcrumbs") val breadcrumbs: List<AronBreadcrumb>? = ArrayList(),
    @Json(name = "bannerImageUrl") val bannerImageUrl: String? = "f32a73",
    @Json(name = "bannerImageProvider") val bannerImageProvider: AronImageProvider? = null,
    @Json(name = "squareImageUrl") val squareImageUrl: String? = "1631b65",
    @Json(name = "squareImageProvider") val squareImageProvider: AronImageProvider? = null,
    @Json(name = "modifiedAt") val modifiedAt: OffsetDateTime? = null,
    @Json(name = "author") val author: String? = null,
    @Json(name = "userNeed") val userNeed: String? = null
)
