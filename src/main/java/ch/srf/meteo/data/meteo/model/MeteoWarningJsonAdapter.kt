/*
 * Converts MeteoWarning objects to and from JSON objects with Moshi's streaming reader and writer.
 * fromJson matches each key against a fixed name table and decodes its value with one of four
 * delegate adapters, which are obtained from the Moshi instance at construction. It builds the
 * data class only after the whole object has been read. toJson writes the ten properties back
 * under the same JSON names.
 */
package ch.srf.meteo.data.meteo.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.OffsetDateTime

class MeteoWarningJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MeteoWarning>() {
    /**
     * Order matters here: selectName returns the position of a matched name (id is 0, canton is
     * 9), and the when branches in fromJson are keyed by those positions, so adding or reordering
     * a name means changing both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "title", "start", "end", "priority", "type", "region_id", "paragraph",
            "flashtext", "canton")

    /**
     * Shared by id, title, paragraph and flashtext; fromJson turns a null result from it into an
     * error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")

    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
            moshi.adapter(OffsetDateTime::class.java, emptySet(), "start")

    /**
     * Shared by priority, type and region_id.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "priority")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "canton")

    /**
     * Each local starts as null, so after the loop null means the key never appeared, and
     * missingProperty then rejects it. An explicit JSON null for a required key fails earlier,
     * with unexpectedNull. A repeated key simply overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): MeteoWarning {
        var id: String? = null
        var title: String? = null
        var start: OffsetDateTime? = null
        var end: OffsetDateTime? = null
        var priority: Int? = null
        var type: Int? = null
        var regionId: Int? = null
        var paragraph: String? = null
        var flashtext: String? = null
        var canton: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                2 -> start = offsetDateTimeAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("start", "start", reader)
                3 -> end = offsetDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("end",
                        "end", reader)
                4 -> priority = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priority",
                        "priority", reader)
                5 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                        reader)
                // The error names both the property regionId and the JSON key region_id.
                6 -> regionId = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("regionId", "region_id", reader)
                7 -> paragraph = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("paragraph", "paragraph", reader)
                8 -> flashtext = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("flashtext", "flashtext", reader)
                // canton is optional: an explicit null and an absent key both leave it null.
                9 -> canton = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // selectName gave -1, so the key is not in options; skipping both the name and
                    // its value keeps the reader on the next key, e.g. an extra "foo": [1, 2] is
                    // dropped without error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Required-field checks run only after the closing brace is consumed, so a missing key is
        // reported once the whole object is read.
        reader.endObject()
        return MeteoWarning(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            start = start ?: throw Util.missingProperty("start", "start", reader),
            end = end ?: throw Util.missingProperty("end", "end", reader),
            priority = priority ?: throw Util.missingProperty("priority", "priority", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            regionId = regionId ?: throw Util.missingProperty("regionId", "region_id", reader),
            paragraph = paragraph ?: throw Util.missingProperty("paragraph", "paragraph", reader),
            flashtext = flashtext ?: throw Util.missingProperty("flashtext", "flashtext", reader),
            canton = canton
        )
    }

    /**
     * A null value is rejected, and callers need nullSafe() for that. Properties are written in
     * fixed order; a null canton is written as a JSON null, which Moshi's writer drops together
     * with its name unless serializeNulls is on.
     */
    override fun toJson(writer: JsonWriter, value_: MeteoWarning?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("start")
        offsetDateTimeAdapter.toJson(writer, value_.start)
        writer.name("end")
        offsetDateTimeAdapter.toJson(writer, value_.end)
        writer.name("priority")
        intAdapter.toJson(writer, value_.priority)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("region_id")
        intAdapter.toJson(writer, value_.regionId)
        writer.name("paragraph")
        stringAdapter.toJson(writer, value_.paragraph)
        writer.name("flashtext")
        stringAdapter.toJson(writer, value_.flashtext)
        writer.name("canton")
        nullableStringAdapter.toJson(writer, value_.canton)
        writer.endObject()
    }

    /**
     * Fixed label naming MeteoWarning, shown when the adapter appears in logs or messages.
     */
    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("MeteoWarning").append(')')
    }
}
