/*
 * Holds one competitor decoded from JSON, with each property bound to the JSON name equal to its
 * own; logoUrl and scores are optional and default to null and an empty list.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AronCompetitor(
    @Json(name = "id")
    val id: Int,
    @Json(name = "name")
    val name: String,
    @Json(name = "rank")
    val rank: Int,
    @Json(name = "logoAltText")
    val logoAltText: String,
    @Json(name = "countryName")
    val countryName: String,
    @Json(name = "isNationalTeam")
    val isNationalTeam: Boolean,
    @Json(name = "logoUrl")
    val logoUrl: String? = null,
    @Json(name = "scores")
    val scores: List<AronScore>? = ArrayList()
)
