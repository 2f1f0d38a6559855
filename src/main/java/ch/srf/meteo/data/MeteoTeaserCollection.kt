/*
 * Gson model for a response carrying an optional list of teasers.
 */
package ch.srf.meteo.data

import com.google.gson.annotations.SerializedName

data class MeteoTeaserCollection(
    @SerializedName("teasers") val teasers: List<Teaser>?,
)
