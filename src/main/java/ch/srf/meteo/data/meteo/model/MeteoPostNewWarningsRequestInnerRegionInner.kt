/*
 * Holds one region entry made of an id, a name and a geoJson string, all nullable and defaulting
 * to null.
 */
package ch.srf.meteo.data.meteo.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MeteoPostNewWarningsRequestInnerRegionInner(

    @Json(name = "id")
    val id: kotlin.String? = null,

    @Json(name = "name")
    val name: kotlin.String? = null,

    @Json(name = "geoJson")
    val geoJson: kotlin.String? = null

)
