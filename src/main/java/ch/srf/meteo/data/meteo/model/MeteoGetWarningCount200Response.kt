/*
 * Holds the count from a warning-count response; it is null when warning_count is absent.
 */
package ch.srf.meteo.data.meteo.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MeteoGetWarningCount200Response (

    @Json(name = "warning_count")
    val warningCount: Int? = null

)
