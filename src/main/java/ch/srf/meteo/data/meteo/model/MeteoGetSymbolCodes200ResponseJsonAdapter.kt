/*
 * Reads and writes MeteoGetSymbolCodes200Response with Moshi's streaming API, sharing one
 * String-to-String map adapter for both properties. fromJson clears a mask bit for each key it
 * sees. It then picks either the primary constructor or a cached reflective default-arguments
 * constructor. toJson always writes both keys.
 */
package ch.srf.meteo.data.meteo.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class MeteoGetSymbolCodes200ResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MeteoGetSymbolCodes200Response>() {

    private val options: JsonReader.Options = JsonReader.Options.of("symbol24_text", "symbol_text")
    /**
     * Types.newParameterizedType keeps the String key and value type arguments, so Moshi supplies
     * a Map<String, String> adapter rather than a raw Map one.
     */
    private val mapAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "symbol24Text")

    @Volatile
    private var constructorRef: Constructor<MeteoGetSymbolCodes200Response>? = null

    override fun fromJson(reader: JsonReader): MeteoGetSymbolCodes200Response? {
        var symbol24Text: Map<String, String>? = null
        var symbolText: Map<String, String>? = null

        reader.beginObject()
        // Bit 0 tracks symbol24_text and bit 1 tracks symbol_text; a key present with a null value
        // still clears its bit.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    symbol24Text = mapAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    symbolText = mapAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()

        // Both properties were read, so the primary constructor can be used directly
        if (mask0 == 0xFFFFFFFC.toInt()) {
            return MeteoGetSymbolCodes200Response(symbol24Text, symbolText)
        } else {
        // Example: with only symbol_text present, mask0 is 0xFFFFFFFD, so bit 0 stays set and
        // symbol24Text takes its default null. The lookup lists both Map types, the Int mask, and
        // the marker.
        val ctor = this.constructorRef
            ?: MeteoGetSymbolCodes200Response::class.java.getDeclaredConstructor(
                Map::class.java, Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return ctor.newInstance(
            symbol24Text,
            symbolText,
            mask0,
            null
            ) // Constructor marker
        }
    }

    override fun toJson(writer: JsonWriter, value_: MeteoGetSymbolCodes200Response?) {
    if (value_ == null)
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("symbol24_text")
        mapAdapter.toJson(writer, value_.symbol24Text)

        writer.name("symbol_text")
        mapAdapter.toJson(writer, value_.symbolText)

        writer.endObject()
    }

    /**
     * 52 is the exact length: 21 for the prefix, 30 for the class name, and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("MeteoGetSymbolCodes200Response").append(')')
    }
}
