/*
 * Converts the bridge's OpenLink event between JSON and IncomingEvent.OpenLink, using an object
 * whose only key, "payload", holds the link details. fromJson walks the object's keys once and
 * hands the "payload" value to the payload adapter fetched from Moshi at construction. It skips
 * every other key. toJson writes back the same one-key shape.
 */
package ch.srf.android.webview.bridge.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IncomingEvent_OpenLinkJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<IncomingEvent.OpenLink>() {
    /**
     * Pre-encoded name list: selectName returns 0 for "payload" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("payload")

    private val openLinkPayloadAdapter: JsonAdapter<IncomingEvent.OpenLinkPayload> =
        moshi.adapter(
            IncomingEvent.OpenLinkPayload::class.java,
            emptySet(),
            "payload"
        )

    override fun fromJson(reader: JsonReader): IncomingEvent.OpenLink {
        var payload: IncomingEvent.OpenLinkPayload? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null payload fails at once with a data error; if "payload" occurs
                    // twice, the later value replaces the earlier one.
                    payload = openLinkPayloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payload",
                            "payload", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object with no "payload" key arrives here with payload still null and throws a
        // missing-property error.
        return IncomingEvent.OpenLink(
            payload = payload ?: throw Util.missingProperty("payload", "payload", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: IncomingEvent.OpenLink?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payload")
        openLinkPayloadAdapter.toJson(writer, value_.payload)
        writer.endObject()
    }

    /**
     * Capacity 44 is the exact length of the built text: 21 characters before the name, 22 for the
     * name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("IncomingEvent.OpenLink").append(')') }
}
