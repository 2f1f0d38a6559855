/*
 * Reads and writes AronPublicPortal as a JSON object through Moshi. fromJson requires both urn and
 * title. A JSON null for either throws unexpectedNull at once, and a key still unset after the
 * object ends throws missingProperty. Unknown keys are skipped, and a repeated key keeps its last
 * value.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AronPublicPortalJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AronPublicPortal>() {
    /**
     * Index 0 is urn and index 1 is title in the results of selectName.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("urn", "title")

    /**
     * Shared by urn and title, since both are non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "urn")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("AronPublicPortal").append(')')
    }

    override fun fromJson(reader: JsonReader): AronPublicPortal {
        var urn: String? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    urn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("urn", "urn",
                            reader)
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                            "title", reader)
                }
            }
        }
        reader.endObject()
        return AronPublicPortal(
                urn = urn ?: throw Util.missingProperty("urn", "urn", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader)
        )
    }

    /**
     * A null value throws, so nullable use needs nullSafe() wrapping. Both keys are always
     * written, urn first, then title.
     */
    override fun toJson(writer: JsonWriter, value: AronPublicPortal?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("urn")
        stringAdapter.toJson(writer, value.urn)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }
}
