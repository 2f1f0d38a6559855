/*
 * Models a competition info JSON object; every field is non-null with no default, so each must be
 * present, and JSON keys map as named, such as live_widget_head to liveWidgetHead.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AronCompetitionInfo(
    @Json(name = "key")
    val key: String,

    @Json(name = "name")
    val name: String,

    @Json(name = "link")
    val link: String,

    @Json(name = "detailLink")
    val detailLink: String,

    @Json(name = "venue")
    val venue: String,

    @Json(name = "description")
    val description: String,

    @Json(name = "live_widget_head")
    val liveWidgetHead: String,

    @Json(name = "eventId")
    val eventId: Int
) {
}
