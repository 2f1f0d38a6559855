/*
 * Data holder for a show flyout: an id, the show and its latest episodes, all required.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AronShowFlyout(
    @Json(name = "id") val id: String,
    @Json(name = "show") val show: AronRadioShow,
    @Json(name = "latestEpisodes") val latestEpisodes: List<AronRadioEpisode>
)
