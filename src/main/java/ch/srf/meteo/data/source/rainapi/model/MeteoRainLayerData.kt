package ch.srf.meteo.data.source.rainapi.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.net.URI
import java.time.OffsetDateTime

/**
 * Provides the URL and timestamp for the specific weather layer
 *
 * @param url URL of the layer data
 * @param dateTime timestamp of the layer data
 */
@JsonClass(generateAdapter = true)
data class MeteoRainLayerData(

    @Json(name = "url")
    val url: URI,

    @Json(name = "dateTime")
    val dateTime: OffsetDateTime
)
