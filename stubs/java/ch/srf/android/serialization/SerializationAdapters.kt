// Stand-in for the shared Moshi adapters of the SRF Android libraries (ch.srf.android.serialization,
// not served): the adapter objects the tracking library's SerializationModule adds, reading and
// writing URIs, UUIDs and java.time values as their ISO strings.
package ch.srf.android.serialization

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.net.URI
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.util.UUID

object URIAdapter {
    @FromJson fun fromJson(value: String): URI = URI.create(value)
    @ToJson fun toJson(value: URI): String = value.toString()
}

object UUIDAdapter {
    @FromJson fun fromJson(value: String): UUID = UUID.fromString(value)
    @ToJson fun toJson(value: UUID): String = value.toString()
}

object LocalDateAdapter {
    @FromJson fun fromJson(value: String): LocalDate = LocalDate.parse(value)
    @ToJson fun toJson(value: LocalDate): String = value.toString()
}

object LocalDateTimeAdapter {
    @FromJson fun fromJson(value: String): LocalDateTime = LocalDateTime.parse(value)
    @ToJson fun toJson(value: LocalDateTime): String = value.toString()
}

object OffsetDateTimeAdapter {
    @FromJson fun fromJson(value: String): OffsetDateTime = OffsetDateTime.parse(value)
    @ToJson fun toJson(value: OffsetDateTime): String = value.toString()
}
