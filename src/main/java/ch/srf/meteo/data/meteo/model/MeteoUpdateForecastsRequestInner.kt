/*
 * One forecast entry in an update request: station, time, resolution type and a values object,
 * each nullable and null by default.
 */
package ch.srf.meteo.data.meteo.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class MeteoUpdateForecastsRequestInner(
    @Json(name = "stationId") val stationId: String? = null,
    @Json(name = "datetime") val datetime: OffsetDateTime? = null,
    @Json(name = "type") val type: Type? = null,
    @Json(name = "values") val propertyValues: MeteoUpdateForecastsRequestInnerValues? = null) {

    @JsonClass(generateAdapter = false)
    enum class Type(private val value: String) { 
        @Json(name = "day") DAY("day"),
        @Json(name = "hour") HOUR("hour"),
        @Json(name = "60minutes") _60MINUTES("60minutes") 
    }
}
