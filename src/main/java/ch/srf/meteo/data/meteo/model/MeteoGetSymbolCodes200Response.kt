/*
 * Holds the two string maps, symbol24_text and symbol_text, from a symbol-codes response; either
 * one is null when its key is absent.
 */
package ch.srf.meteo.data.meteo.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MeteoGetSymbolCodes200Response (

    @Json(name = "symbol24_text")
    val symbol24Text: Map<String, String>? = null,

    @Json(name = "symbol_text")
    val symbolText: Map<String, String>? = null

)
