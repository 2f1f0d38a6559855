/*
 * Declares the forecast record for one interval. Each property is bound to the JSON key named in
 * its Json annotation, and the two colour properties nest MeteoColor objects.
 */
package ch.srf.meteo.data.meteo.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * UVI is the only property with a default, so only its key may be absent. Every other key must be
 * present and non-null when read.
 */
@JsonClass(generateAdapter = true)
data class MeteoDayForecastInterval(
    @Json(name = "date_time") val dateTime: OffsetDateTime,
    @Json(name = "symbol_code") val symbolCode: Int,
    @Json(name = "symbol24_code") val symbol24Code: Int,
    @Json(name = "PROBPCP_PERCENT") val PROBPCP_PERCENT: Int,
    @Json(name = "RRR_MM") val RRR_MM: Float,
    @Json(name = "FF_KMH") val FF_KMH: Int,
    @Json(name = "FX_KMH") val FX_KMH: Int,
    @Json(name = "DD_DEG") val DD_DEG: Int,
    @Json(name = "SUNSET") val SUNSET: OffsetDateTime,
    @Json(name = "SUNRISE") val SUNRISE: OffsetDateTime,
    @Json(name = "SUN_H") val SUN_H: Int,
    @Json(name = "TX_C") val TX_C: Int,
    @Json(name = "TN_C") val TN_C: Int,
    @Json(name = "min_color") val minColor: MeteoColor,
    @Json(name = "max_color") val maxColor: MeteoColor,
    @Json(name = "UVI") val UVI: Int? = null,
)
