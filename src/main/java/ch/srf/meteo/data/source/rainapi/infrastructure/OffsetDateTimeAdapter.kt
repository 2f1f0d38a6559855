/*
 * Moshi adapter reading and writing OffsetDateTime as ISO-8601 date-time strings that carry an
 * offset from UTC.
 */
package ch.srf.meteo.data.source.rainapi.infrastructure

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

class OffsetDateTimeAdapter {

    @FromJson
    fun fromJson(value: String): OffsetDateTime {
        // A missing offset makes parsing throw DateTimeParseException.
        return OffsetDateTime.parse(value, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
    }

    @ToJson
    fun toJson(value: OffsetDateTime): String {
        // Writing keeps the value's own offset.
        return DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(value)
    }
}
