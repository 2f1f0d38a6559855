/*
 * Topic reference with a UUID id and a title; url is optional and defaults to null.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class AronTopic(
    @Json(name = "id") val id: UUID,
    @Json(name = "title") val title: String,
    @Json(name = "url") val url: String? = null
)
