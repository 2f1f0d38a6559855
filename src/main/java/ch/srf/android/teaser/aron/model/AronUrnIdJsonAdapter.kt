/*
 * Reads any JSON object as a new AronUrnId by skipping every key, and writes each instance as an
 * empty object.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AronUrnIdJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AronUrnId>() {
    /**
     * With no names, selectName always returns -1, so every key takes the skip branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter").append('(').append("AronUrnId").append(')')
    }

    override fun fromJson(reader: JsonReader): AronUrnId {
        // Input that is not an object, JSON null included, fails here at beginObject.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AronUrnId()
    }

    override fun toJson(writer: JsonWriter, value_: AronUrnId?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }
}
