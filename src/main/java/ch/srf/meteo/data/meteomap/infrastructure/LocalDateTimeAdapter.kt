/*
 * Gson adapter that pairs LocalDateTime with formatted text. Write formats with the given
 * formatter, which defaults to ISO local date-time, and read parses with the same one, so both
 * sides must agree on the pattern. Null values and JSON null tokens map to each other.
 */
package ch.srf.meteo.data.meteomap.infrastructure

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

import java.io.IOException
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * This Adapter converts a LocalDateTime to string representation
 */
class LocalDateTimeAdapter (private val formatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME) : TypeAdapter<LocalDateTime>() {
    @Throws(IOException::class)
    override fun write(out: JsonWriter?, value: LocalDateTime?) {
        if (value == null) {
            out?.nullValue()
        } else {
            out?.value(formatter.format(value))
        }
    }

    @Throws(IOException::class)
    override fun read(_in: JsonReader?): LocalDateTime? {
        if (_in == null) return null
        // Skip the null token so the stream stays in step.
        if (_in.peek() == JsonToken.NULL) {
            _in.nextNull()
            return null
        }
        val `in` = _in.nextString()
        return LocalDateTime.parse(`in`, formatter)
    }
}
