/*
 * Reads and writes the view-mode payload, a JSON object with a single boolean isCompact, as
 * OutgoingEvent.SetViewModePayload. Any other key is consumed and ignored. The object written
 * under SetViewMode's payload key has this shape.
 */
package ch.srf.android.webview.bridge.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class OutgoingEvent_SetViewModePayloadJsonAdapter(moshi: Moshi) : JsonAdapter<OutgoingEvent.SetViewModePayload>() {
    private val options: JsonReader.Options = JsonReader.Options.of("isCompact")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "isCompact")

    /**
     * 54 = 21 for the prefix + 32 for the type name + 1 for the parenthesis.
     */
    public override fun toString(): String = buildString(54) {
            append("GeneratedJsonAdapter(").append("OutgoingEvent.SetViewModePayload").append(')')
        }

    public override fun fromJson(reader: JsonReader): OutgoingEvent.SetViewModePayload {
        // false is a real value, so null is the only marker for a key that was never seen. This is
        // why the local is a nullable Boolean.
        var isCompact: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    isCompact = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCompact",
                        "isCompact", reader)
                }
                -1 -> {
                    // An unknown key, such as "mode", has both its name and its whole value
                    // consumed, so the loop stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OutgoingEvent.SetViewModePayload(isCompact = isCompact ?: throw Util.missingProperty("isCompact",
                "isCompact", reader))
    }

    public override fun toJson(writer: JsonWriter, value_: OutgoingEvent.SetViewModePayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isCompact")
        booleanAdapter.toJson(writer, value_.isCompact)
        writer.endObject()
    }
}
