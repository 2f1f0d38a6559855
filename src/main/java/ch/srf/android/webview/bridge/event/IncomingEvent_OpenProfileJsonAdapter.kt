/*
 * Maps IncomingEvent.OpenProfile, which carries no fields, to and from JSON. fromJson accepts any
 * object and discards its contents. toJson always writes {}.
 */
package ch.srf.android.webview.bridge.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class IncomingEvent_OpenProfileJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<IncomingEvent.OpenProfile>() {
    /**
     * With no names listed, selectName yields -1 for every key, so each key takes the skip branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun fromJson(reader: JsonReader): IncomingEvent.OpenProfile {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any well-formed object, {} included, yields a fresh OpenProfile; a non-object value
        // fails in beginObject.
        return IncomingEvent.OpenProfile()
    }

    override fun toJson(writer: JsonWriter, value_: IncomingEvent.OpenProfile?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }

    override fun toString(): String = buildString(47) {
            append("GeneratedJsonAdapter(").append("IncomingEvent.OpenProfile").append(')') }
}
