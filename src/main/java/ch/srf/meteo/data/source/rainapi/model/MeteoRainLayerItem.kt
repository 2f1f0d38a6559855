package ch.srf.meteo.data.source.rainapi.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.math.BigDecimal

/**
 * Represents a single layer with its specific configurations and temporal data
 *
 * @param type Type of map layer
 * @param extent Coordinates defining the layer's geographical bounds
 * @param disableSmoothing Whether map layer smoothing is disabled
 * @param opacity Opacity of the layer
 * @param data Collection of layer data entries, each with a URL and a timestamp
 */
@JsonClass(generateAdapter = true)
data class MeteoRainLayerItem(

    @Json(name = "type")
    val type: String,

    @Json(name = "extent")
    val extent: List<BigDecimal>,

    @Json(name = "disableSmoothing")
    val disableSmoothing: Boolean,

    @Json(name = "opacity")
    val opacity: BigDecimal,

    @Json(name = "data")
    val data: List<MeteoRainLayerData>
)
