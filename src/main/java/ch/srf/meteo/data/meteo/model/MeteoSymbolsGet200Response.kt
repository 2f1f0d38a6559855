/*
 * Holds two optional string-to-string maps read from the keys symbol24_text and symbol_text, each
 * null when absent.
 */
package ch.srf.meteo.data.meteo.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MeteoSymbolsGet200Response(

    @Json(name = "symbol24_text")
    val symbol24Text: kotlin.collections.Map<kotlin.String, kotlin.String>? = null,

    @Json(name = "symbol_text")
    val symbolText: kotlin.collections.Map<kotlin.String, kotlin.String>? = null

)
