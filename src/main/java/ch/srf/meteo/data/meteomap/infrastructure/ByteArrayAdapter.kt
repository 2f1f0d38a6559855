/*
 * Maps a ByteArray to and from a JSON string for Gson, decoding the bytes with Kotlin's default
 * UTF-8 on write and encoding the string back on read; JSON null maps to a null array in both
 * directions.
 */
package ch.srf.meteo.data.meteomap.infrastructure

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

import java.io.IOException

/**
 * This Adapter converts a byte array to a UTF-8 String and the other way around
 */
class ByteArrayAdapter : TypeAdapter<ByteArray?>() {
    @Throws(IOException::class)
    override fun write(out: JsonWriter?, value: ByteArray?) {
        if (value == null) {
            out?.nullValue()
        } else {
            out?.value(String(value))
        }
    }

    @Throws(IOException::class)
    override fun read(_in: JsonReader?): ByteArray? {
        if (_in == null) return null
        // Consume the null token so the reader moves past it.
        if (_in.peek() == JsonToken.NULL) {
            _in.nextNull()
            return null
        }
        val `in` = _in.nextString()
        return `in`.toByteArray()
    }
}
