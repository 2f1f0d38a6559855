/*
 * Converts MeteoRegionalSummaryItem to and from a JSON object with the keys title and text. One
 * string adapter serves both keys, and each key is required and non-null.
 */
package ch.srf.meteo.data.meteo.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MeteoRegionalSummaryItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MeteoRegionalSummaryItem>() {
    /**
     * The indices 0 and 1 returned by selectName map to title and text, matching the branches
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "text")

    /**
     * Obtained once and shared by both fields, since both are non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Ignores unknown keys, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): MeteoRegionalSummaryItem {
        var title: String? = null
        var text: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null fails immediately; a key that is missing is reported
                    // only after endObject.
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }
                1 -> {
                    text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                }
            }
        }
        reader.endObject()
        // The elvis throws run only when a key never appeared, because explicit nulls were already
        // rejected in the loop.
        return MeteoRegionalSummaryItem(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            text = text ?: throw Util.missingProperty("text", "text", reader)
        )
    }

    /**
     * Writes title then text and rejects a null value instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: MeteoRegionalSummaryItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(46) { append("GeneratedJsonAdapter(").append("MeteoRegionalSummaryItem").append(')') }
}
