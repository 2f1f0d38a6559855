/*
 * Holds optional article, video and audio entries, each null when its key is absent, so even an
 * empty object parses.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AronMobileTeaserContainer(
    @Json(name = "article") val article: AronMobileTeaserContainerArticle? = null,
    @Json(name = "video") val video: AronMobileTeaserContainerVideo? = null,
    @Json(name = "audio") val audio: AronMobileTeaserContainerAudio? = null
)
