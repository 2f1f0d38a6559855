/*
 * Holds a headline teaser whose weatherwatch flag is required and whose id defaults to null when
 * absent.
 */
package ch.srf.meteo.data.headlinedata.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HeadlineDataHeadlineTeaser(

    @Json(name = "weatherwatch")
    val weatherwatch: Weatherwatch,

    @Json(name = "id")
    val id: kotlin.String? = null
) {

    /**
     * Values: YES,NO
     */
    @JsonClass(generateAdapter = false)
    enum class Weatherwatch(@Suppress("unused") private val value: kotlin.String) {
        @Json(name = "yes") YES("yes"),
        @Json(name = "no") NO("no")
    }

}
