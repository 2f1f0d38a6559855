package ch.srf.meteo.data.meteo.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Meteo weather text.
 */
@JsonClass(generateAdapter = true)
data class MeteoWeatherText(
    @Json(name = "id") val id: Int,
    @Json(name = "type") val type: String,
    @Json(name = "title") val title: String,
    @Json(name = "text") val text: String,
    @Json(name = "created") val created: OffsetDateTime,
    @Json(name = "geolocation") val geolocation: MeteoGeolocation? = null
)
