/*
 * Models a JSON breadcrumb with required name and url; urn is optional and defaults to null when
 * absent.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AronBreadcrumb(
    @Json(name = "name")
    val name: String,

    @Json(name = "url")
    val url: String,

    @Json(name = "urn")
    val urn: AronRadioEpisodeAssetUrn? = null
) {
}
