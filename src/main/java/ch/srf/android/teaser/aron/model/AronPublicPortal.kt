/*
 * Holds a portal's urn and title; both are required and non-null when read from JSON.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AronPublicPortal(
    @Json(name="urn") val urn: String,
    @Json(name="title") val title: String
)
