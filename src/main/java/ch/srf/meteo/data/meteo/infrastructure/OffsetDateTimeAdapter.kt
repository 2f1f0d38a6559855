/*
 * Parses and writes OffsetDateTime with ISO_OFFSET_DATE_TIME, which requires an offset such as Z
 * or +01:00 on input and writes the value's own offset back, so both survive a round trip.
 */
package ch.srf.meteo.data.meteo.infrastructure

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

class OffsetDateTimeAdapter {

    @FromJson
    fun fromJson(value: String): OffsetDateTime {
        return OffsetDateTime.parse(value, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
    }

    @ToJson
    fun toJson(value: OffsetDateTime): String {
        return DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(value)
    }
}
