/*
 * Gson adapter that pairs OffsetDateTime with text built by the given formatter, which defaults to
 * ISO offset date-time, so the UTC offset is kept in the string and restored on read. JSON null
 * and null values map to each other.
 */
package ch.srf.meteo.data.meteomap.infrastructure

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

import java.io.IOException
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

/**
 * This Adapter converts a OffsetDateTime to string representation
 */
class OffsetDateTimeAdapter(private val formatter: DateTimeFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME) : TypeAdapter<OffsetDateTime>() {
    @Throws(IOException::class)
    override fun write(out: JsonWriter?, value: OffsetDateTime?) {
        if (value == null) {
            out?.nullValue()
        } else {
            out?.value(formatter.format(value))
        }
    }

    @Throws(IOException::class)
    override fun read(_in: JsonReader?): OffsetDateTime? {
        if (_in == null) return null
        if (_in.peek() == JsonToken.NULL) {
            _in.nextNull()
            return null
        }
        val `in` = _in.nextString()
        // Text without an offset, or text that otherwise does not match the formatter, makes parse
        // throw DateTimeParseException.
        return OffsetDateTime.parse(`in`, formatter)
    }
}
