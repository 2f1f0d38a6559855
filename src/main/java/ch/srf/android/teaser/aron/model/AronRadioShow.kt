/*
 * Holds one radio show record as Moshi decodes it from JSON, each property bound to the JSON key
 * named in its annotation. The object is built only through the generated adapter. Nested values
 * are other model types. Timestamps and the show id need java.time and UUID adapters, which Moshi
 * lacks by default.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime
import java.util.UUID

/**
 * The generated adapter rejects a record with a JsonDataException if any property without a
 * default is missing or null. The last five properties default to null when their key is absent.
 * Elements of the List<Any> properties stay untyped: objects become maps, arrays become lists, and
 * numbers become doubles.
 */
@JsonClass(generateAdapter = true)
data class AronRadioShow(
        @Json(name = "id")
        val id: String,
        @Json(name = "aisShowId")
        val aisShowId: UUID,
        @Json(name = "urn")
        val urn: AronUrn,
        @Json(name = "conceptId")
        val conceptId: String,
        @Json(name = "channels")
        val channels: List<Any>,
        @Json(name = "url")
        val url: String,
        @Json(name = "title")
        val title: String,
        @Json(name = "description")
        val description: String,
        @Json(name = "pictureUrl")
        val pictureUrl: String,
        @Json(name = "showInAToZ")
        val showInAToZ: Boolean,
        @Json(name = "slug")
        val slug: String,
        @Json(name = "topicList")
        val topicList: List<AronTopic>,
        @Json(name = "links")
        val links: List<AronLink>,
        @Json(name = "podcastFeeds")
        val podcastFeeds: AronPodcastFeeds,
        @Json(name = "portal")
        val portal: AronUrn,
        @Json(name = "contentType")
        val contentType: String,
        @Json(name = "publishedAt")
        val publishedAt: OffsetDateTime,
        @Json(name = "breadCrumbsNames")
        val breadCrumbsNames: List<Any>,
        @Json(name = "identifier")
        val identifier: String,
        @Json(name = "currentTitle")
        val currentTitle: String,
        @Json(name = "initialTitle")
        val initialTitle: String,
        @Json(name = "version")
        val version: String,
        @Json(name = "businessUnit")
        val businessUnit: AronBusinessUnit,
        @Json(name = "tagNames")
        val tagNames: List<Any>,
        @Json(name = "embeddedElements")
        val embeddedElements: List<Any>,
        @Json(name = "podcastImageUrl")
        val podcastImageUrl: String? = null,
        @Json(name = "primaryChannel")
        val primaryChannel: String? = null,
        @Json(name = "modifiedAt")
        val modifiedAt: OffsetDateTime? = null,
        @Json(name = "author")
        val author: String? = null,
        @Json(name = "userNeed")
        val userNeed: String? = null
)
