/*
 * Pairs a temperature with background and text color strings; all three keys are required and
 * mapped from snake_case names.
 */
package ch.srf.meteo.data.meteo.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MeteoColor(

    @Json(name="temperature")
    val temperature: Int,

    @Json(name="background_color")
    val backgroundColor: String,

    @Json(name="text_color")
    val textColor: String

)
