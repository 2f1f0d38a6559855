/*
 * Groups businessUnit, type and cacheKey, all required, with an id that defaults to null when left
 * out.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AronUrn(
    @Json(name = "businessUnit")
    val businessUnit: AronBusinessUnit,

    @Json(name = "type")
    val type: String,

    @Json(name = "cacheKey")
    val cacheKey: String,

    @Json(name = "id")
    val id: AronUrnId? = null
)
