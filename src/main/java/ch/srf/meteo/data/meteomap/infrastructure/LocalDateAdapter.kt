/*
 * Gson adapter that writes a LocalDate as text through the given formatter, which defaults to ISO
 * year-month-day, and parses the text back with the same formatter; a null value is written as
 * JSON null, and a JSON null token reads as null.
 */
package ch.srf.meteo.data.meteomap.infrastructure

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

import java.io.IOException
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * This Adapter converts a LocalDate to string representation
 */
class LocalDateAdapter (private val formatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE) : TypeAdapter<LocalDate>() {
    @Throws(IOException::class)
    override fun write(out: JsonWriter?, value: LocalDate?) {
        if (value == null) {
            out?.nullValue()
        } else {
            out?.value(formatter.format(value))
        }
    }

    @Throws(IOException::class)
    override fun read(_in: JsonReader?): LocalDate? {
        if (_in == null) return null
        if (_in.peek() == JsonToken.NULL) {
            _in.nextNull()
            return null
        }
        val `in` = _in.nextString()
        // Text that does not match the formatter makes parse throw DateTimeParseException.
        return LocalDate.parse(`in`, formatter)
    }
}
