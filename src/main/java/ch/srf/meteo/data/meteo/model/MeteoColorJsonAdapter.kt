/*
 * Maps a JSON object with keys temperature, background_color and text_color to and from
 * MeteoColor. fromJson keeps each value in a nullable local as keys arrive in any order, and
 * builds the object only after the closing brace. toJson writes the three keys back in a fixed
 * order.
 */
package ch.srf.meteo.data.meteo.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MeteoColorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MeteoColor>() {
    /**
     * The index of each name is what selectName returns, so the numbered branches in fromJson
     * depend on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("temperature", "background_color", "text_color")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "temperature")

    /**
     * This one String adapter serves both colour fields, whatever label it is created with.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "backgroundColor")

    override fun fromJson(reader: JsonReader): MeteoColor {
        var temperature: Int? = null
        var backgroundColor: String? = null
        var textColor: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last one wins. An explicit JSON
            // null throws unexpectedNull at once, while an absent key is caught only after
            // endObject by missingProperty.
            when (reader.selectName(options)) {
                0 -> {
                    temperature = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "temperature", "temperature", reader
                    )
                }

                1 -> {
                    backgroundColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "backgroundColor", "background_color", reader
                    )
                }

                2 -> {
                    textColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "textColor", "text_color", reader
                    )
                }

                -1 -> {
                    // Keys not in options give -1, and their name and whole value are skipped so
                    // the reader lands on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return MeteoColor(
            temperature ?: throw Util.missingProperty("temperature", "temperature", reader),
            backgroundColor
                ?: throw Util.missingProperty("backgroundColor", "background_color", reader),
            textColor ?: throw Util.missingProperty("textColor", "text_color", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MeteoColor?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("temperature")
        intAdapter.toJson(writer, value.temperature)

        writer.name("background_color")
        stringAdapter.toJson(writer, value.backgroundColor)

        writer.name("text_color")
        stringAdapter.toJson(writer, value.textColor)

        writer.endObject()
    }

    /**
     * The capacity of 32 is exactly the result length: 21 characters of prefix, 10 for the type
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("MeteoColor").append(')')
    }
}
