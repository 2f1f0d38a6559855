/*
 * Optional seconds and text time; missing fields default to 0f and an empty string.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AronTime(
    @Json(name = "seconds") val seconds: Float? = 0f,
    @Json(name = "time") val time: String? = ""
)
