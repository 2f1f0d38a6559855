/*
 * Holds one weather article read from JSON, with snake_case keys mapped to Kotlin names. The
 * generated adapter rejects absent or null values for the seven non-nullable properties;
 * lastChange and image default to null.
 */
package ch.srf.meteo.data.meteo.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class MeteoArticle(

    @Json(name="id")
    val id: Int,

    @Json(name="is_current")
    val isCurrent: Boolean,

    @Json(name="date")
    val date: OffsetDateTime,

    @Json(name="author")
    val author: String,

    @Json(name="title")
    val title: String,

    @Json(name="lead")
    val lead: String,

    @Json(name="sections")
    val sections: List<MeteoSection>,

    @Json(name="last_change")
    val lastChange: OffsetDateTime? = null,

    @Json(name="image")
    val image: MeteoImage? = null

)
