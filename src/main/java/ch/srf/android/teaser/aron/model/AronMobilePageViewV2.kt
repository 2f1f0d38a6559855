/*
 * Page model pairing a required integer id with a required list of AronMobileCollectionV2.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AronMobilePageViewV2(
    @Json(name = "id") val id: Int,
    @Json(name = "collections") val collections: List<AronMobileCollectionV2>
)
