/*
 * Top-level response model holding the list of rain layers under the key layers.
 */
package ch.srf.meteo.data.source.rainapi.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MeteoRainLayer(

    @Json(name = "layers")
    val layers: List<MeteoRainLayerItem>
)
