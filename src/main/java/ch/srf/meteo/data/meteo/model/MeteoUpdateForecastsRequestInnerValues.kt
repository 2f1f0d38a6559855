/*
 * Holds the values of one forecast entry: SYMBOL_CODE text and TTT_C integer, both optional.
 */
package ch.srf.meteo.data.meteo.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MeteoUpdateForecastsRequestInnerValues(
    @Json(name = "SYMBOL_CODE") val SYMBOL_CODE: String? = null,
    @Json(name = "TTT_C") val TTT_C: Int? = null)
