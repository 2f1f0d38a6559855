/*
 * Reads and writes AronScoreState as a JSON object with no known keys. fromJson consumes the whole
 * object, discarding every member, and returns a new instance. toJson writes an empty object and
 * rejects null.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi JSON adapter for [AronScoreState].
 */
class AronScoreStateJsonAdapter(moshi: Moshi) : JsonAdapter<AronScoreState>() {
    /**
     * With no names registered, selectName returns -1 for every key, so each member is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun fromJson(reader: JsonReader): AronScoreState {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> reader.skipName().also { reader.skipValue() }
            }
        }
        reader.endObject()
        return AronScoreState()
    }

    override fun toJson(writer: JsonWriter, value: AronScoreState?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AronScoreState)"
}
