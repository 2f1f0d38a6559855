/*
 * Immutable label, type and offset timestamp whose JSON adapter Moshi generates.
 */
package ch.srf.meteo.data.rain

import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class TimelinePoint(
    val label: String,
    val dateTime: OffsetDateTime,
    val type: String
)
