/*
 * Holds one forecast entry as Moshi reads it from JSON. Each property is bound to the key named in
 * its @Json annotation, so renaming a property leaves the JSON format unchanged. The class has no
 * behaviour of its own, and callers read its values directly.
 */
package ch.srf.meteo.data.meteo.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * The generated adapter throws JsonDataException if any of the first eight keys is missing or
 * null, because those have no default. The other keys may be absent and then keep null. Moshi has
 * no built-in OffsetDateTime adapter, so the Moshi instance must have one registered.
 */
@JsonClass(generateAdapter = true)
data class MeteoForecast(
    @Json(name = "local_date_time") val localDateTime: OffsetDateTime,
    @Json(name = "id") val id: String,
    @Json(name = "timestamp") val timestamp: String,

    @Json(name = "PROBPCP_PERCENT") val PROBPCP_PERCENT: Int,
    @Json(name = "RRR_MM") val RRR_MM: Float,
    @Json(name = "SYMBOL_CODE") val SYMBOL_CODE: Int,
    @Json(name = "SYMBOL24_CODE") val SYMBOL24_CODE: Int,
    @Json(name = "type") val type: String,
    @Json(name = "TX_C") val TX_C: Int? = null,
    @Json(name = "TN_C") val TN_C: Int? = null,
    @Json(name = "TTT_C") val TTT_C: Int? = null,
    @Json(name = "TTL_C") val TTL_C: Float? = null,
    @Json(name = "TTH_C") val TTH_C: Float? = null,
    @Json(name = "TTTFEEL_C") val TTTFEEL_C: Float? = null,
    @Json(name = "DEWPOINT_C") val DEWPOINT_C: Float? = null,
    @Json(name = "RELHUM_PERCENT") val RELHUM_PERCENT: Int? = null,
    @Json(name = "FF_KMH") val FF_KMH: Int? = null,
    @Json(name = "FX_KMH") val FX_KMH: Int? = null,
    @Json(name = "DD_DEG") val DD_DEG: Int? = null,
    @Json(name = "SUNSET") val SUNSET: Int? = null,
    @Json(name = "SUNRISE") val SUNRISE: Int? = null,
    @Json(name = "SUN_H") val SUN_H: Int? = null,
    @Json(name = "SUN_MIN") val SUN_MIN: Int? = null,
    @Json(name = "UVI") val UVI: Int? = null,
    @Json(name = "IRRADIANCE_WM2") val IRRADIANCE_WM2: Int? = null,
    @Json(name = "FRESHSNOW_CM") val FRESHSNOW_CM: Float? = null,
    @Json(name = "PRESSURE_HPA") val PRESSURE_HPA: Int? = null,
    @Json(name = "min_color") val minColor: MeteoColor? = null,
    @Json(name = "max_color") val maxColor: MeteoColor? = null,
    @Json(name = "cur_color") val curColor: MeteoColor? = null
)
