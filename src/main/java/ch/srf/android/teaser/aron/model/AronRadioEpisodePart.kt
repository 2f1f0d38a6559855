/*
 * Holds one part of a radio episode as Moshi decodes it from JSON, with each property read from
 * the JSON key of the same name. The properties from id through embeddedElements have no default,
 * so a payload missing any of them fails to decode. The properties after them fall back to their
 * defaults when their key is absent. Nested values use other Aron model types, and the Moshi
 * instance in use needs adapters for OffsetDateTime and UUID.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime
import java.util.UUID

/**
 * Moshi's codegen builds this adapter at compile time. A key missing from the JSON keeps the
 * constructor default, but an explicit JSON null still sets null. So breadcrumbs, bannerImageUrl
 * and squareImageUrl get their non-null defaults only when the key is left out. List<Any> elements
 * come back as Moshi's generic maps, lists, strings, doubles or booleans.
 */
@JsonClass(generateAdapter = true)
data class AronRadioEpisodePart(
    @Json(name = "id") val id: String,
    @Json(name = "url") val url: String,
    @Json(name = "urn") val urn: AronUrn,
    @Json(name = "title") val title: String,
    @Json(name = "showTitle") val showTitle: String,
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
    @Json(name = "text") val text: String? = null,
    @Json(name = "altText") val altText: String? = null,
    @Json(name = "imageLegend") val imageLegend: String? = null,
    @Json(name = "imageCopyright") val imageCopyright: String? = null,
    @Json(name = "downloadUrl") val downloadUrl: String? = null,
    @Json(name = "durationMs") val durationMs: Int? = null,
    @Json(name = "contributors") val contributors: List<Any>? = null,
    @Json(name = "parent") val parent: AronRadioEpisodePartParent? = null,
    @Json(name = "date") val date: OffsetDateTime? = null,
    @Json(name = "breadcrumbs") val breadcrumbs: List<Any>? = ArrayList(),
    @Json(name = "bannerImageUrl") val bannerImageUrl: String? = "f32a73",
    @Json(name = "bannerImageProvider") val bannerImageProvider: AronImageProvider? = null,
    @Json(name = "squareImageUrl") val squareImageUrl: String? = "1631b65",
    @Json(name = "squareImageProvider") val squareImageProvider: AronImageProvider? = null,
    @Json(name = "sharingInfo") val sharingInfo: AronRadioEpisodePartSharingInfo? = null,
    @Json(name = "modifiedAt") val modifiedAt: OffsetDateTime? = null,
    @Json(name = "author") val author: String? = null,
    @Json(name = "userNeed") val userNeed: String? = null,
)
