/*
 * Converts the OpenLiveCenter event between JSON and IncomingEvent.OpenLiveCenter. The JSON is an
 * object whose "payload" key is delegated to the nested payload adapter obtained from Moshi.
 * fromJson ignores unknown keys and rejects a null or absent payload. toJson emits only the
 * "payload" key.
 */
package ch.srf.android.webview.bridge.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IncomingEvent_OpenLiveCenterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<IncomingEvent.OpenLiveCenter>() {
    /**
     * selectName maps "payload" to 0; any other key maps to -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("payload")

    private val openLiveCenterPayloadAdapter: JsonAdapter<IncomingEvent.OpenLiveCenterPayload> =
        moshi.adapter(
            IncomingEvent.OpenLiveCenterPayload::class.java,
            emptySet(),
            "payload"
        )

    override fun fromJson(reader: JsonReader): IncomingEvent.OpenLiveCenter {
        var payload: IncomingEvent.OpenLiveCenterPayload? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A literal null here throws instead of being stored; a repeated "payload" key
                    // overwrites the earlier value.
                    payload = openLiveCenterPayloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payload",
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
        // The missing-property error fires when the loop ended without ever seeing "payload".
        return IncomingEvent.OpenLiveCenter(
            payload = payload ?: throw Util.missingProperty("payload", "payload", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: IncomingEvent.OpenLiveCenter?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payload")
        openLiveCenterPayloadAdapter.toJson(writer, value_.payload)
        writer.endObject()
    }

    /**
     * 50 equals 21 prefix characters, 28 for the type name and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(50) {
            append("GeneratedJsonAdapter(").append("IncomingEvent.OpenLiveCenter").append(')') }
}
