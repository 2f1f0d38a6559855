/*
 * Moshi-mapped image reference pairing an id with its provider; both JSON keys are required.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AronMobileImage(
    @Json(name = "id") val id: String,
    @Json(name = "provider") val provider: AronImageProvider
)
