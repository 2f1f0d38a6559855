/*
 * Maps IncomingEvent.OpenLiveCenterPayload to and from a JSON object with a single required "urn"
 * string. fromJson drops unknown keys. It rejects a null urn as soon as it reads the value and a
 * missing urn after the object closes. toJson writes "urn" alone.
 */
package ch.srf.android.webview.bridge.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IncomingEvent_OpenLiveCenterPayloadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<IncomingEvent.OpenLiveCenterPayload>() {
    /**
     * Only "urn" is recognised; it yields index 0, all else -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("urn")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "urn")

    override fun fromJson(reader: JsonReader): IncomingEvent.OpenLiveCenterPayload {
        var urn: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If "urn" appears more than once, the last occurrence wins.
                    urn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("urn", "urn",
                            reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached with urn still null only when no "urn" key was present, so the error names a
        // missing property rather than a null value.
        return IncomingEvent.OpenLiveCenterPayload(
            urn = urn ?: throw Util.missingProperty("urn", "urn", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: IncomingEvent.OpenLiveCenterPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("urn")
        stringAdapter.toJson(writer, value_.urn)
        writer.endObject()
    }

    /**
     * 57 is 21 + 35 + 1, the exact length of the resulting text.
     */
    override fun toString(): String = buildString(57) {
            append("GeneratedJsonAdapter(").append("IncomingEvent.OpenLiveCenterPayload").append(')')
            }
}
