/*
 * Holds one three-hour forecast interval as read from JSON, with each @Json name mapping a wire
 * key to a property. The first ten values and curColor have no default. The eight trailing
 * measurements default to null, so they may be absent. Moshi resolves the adapter for this class
 * by name: the class with a JsonAdapter suffix in the same package.
 */
package ch.srf.meteo.data.meteo.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Keys such as PROBPCP_PERCENT serve unchanged as both the JSON name and the property name.
 */
@JsonClass(generateAdapter = true)
data class MeteoThreeHourForecastInterval(
    @Json(name = "date_time")
    val dateTime: OffsetDateTime,

    @Json(name = "symbol_code")
    val symbolCode: Int,

    @Json(name = "symbol24_code")
    val symbol24Code: Int,

    @Json(name = "PROBPCP_PERCENT")
    val PROBPCP_PERCENT: Int,

    @Json(name = "RRR_MM")
    val RRR_MM: Float,

    @Json(name = "FF_KMH")
    val FF_KMH: Int,

    @Json(name = "FX_KMH")
    val FX_KMH: Int,

    @Json(name = "DD_DEG")
    val DD_DEG: Int,

    @Json(name = "TTT_C")
    val TTT_C: Int,

    @Json(name = "SUN_MIN")
    val SUN_MIN: Int,

    @Json(name = "cur_color")
    val curColor: MeteoColor?,

    @Json(name = "TTL_C")
    val TTL_C: Float? = null,

    @Json(name = "TTH_C")
    val TTH_C: Float? = null,

    @Json(name = "DEWPOINT_C")
    val DEWPOINT_C: Float? = null,

    @Json(name = "RELHUM_PERCENT")
    val RELHUM_PERCENT: Int? = null,

    @Json(name = "FRESHSNOW_MM")
    val FRESHSNOW_MM: Int? = null,

    @Json(name = "PRESSURE_HPA")
    val PRESSURE_HPA: Int? = null,

    @Json(name = "IRRADIANCE_WM2")
    val IRRADIANCE_WM2: Int? = null,

    @Json(name = "TTTFEEL_C")
    val TTTFEEL_C: Int? = null
)
