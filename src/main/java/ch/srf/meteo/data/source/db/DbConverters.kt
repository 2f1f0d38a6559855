package ch.srf.meteo.data.source.db

import java.time.Instant
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

/**
 * The column converters the DAO pieces call: instants as epoch millis, date-times as ISO text.
 */
object DbConverters {
    @JvmStatic
    fun toInstant(epochMillis: Long?): Instant? = if (epochMillis != null) Instant.ofEpochMilli(epochMillis) else null

    @JvmStatic
    fun toEpochMillis(instant: Instant?): Long? = instant?.toEpochMilli()

    @JvmStatic
    fun parseOffsetDateTime(iso: String?): OffsetDateTime? = iso?.let { OffsetDateTime.parse(it, DateTimeFormatter.ISO_DATE_TIME) }

    @JvmStatic
    fun formatIso(dateTime: OffsetDateTime?): String? = dateTime?.format(DateTimeFormatter.ISO_DATE_TIME)
}
