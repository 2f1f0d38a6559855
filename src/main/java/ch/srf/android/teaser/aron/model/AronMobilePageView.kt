/*
 * Moshi-mapped page view with an integer id and its list of AronMobileCollection entries, both
 * required.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AronMobilePageView(
    @Json(name = "id") val id: Int,
    @Json(name = "collections") val collections: List<AronMobileCollection>
)
