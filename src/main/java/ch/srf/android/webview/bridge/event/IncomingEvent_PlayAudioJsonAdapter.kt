/*
 * Converts the PlayAudio event between JSON and IncomingEvent.PlayAudio, using an object with one
 * "payload" key. The "payload" key is read and written through the PlayAudioPayload adapter
 * supplied by Moshi. fromJson skips unrecognised keys and throws when the payload is null or
 * missing. toJson writes a single-key object.
 */
package ch.srf.android.webview.bridge.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IncomingEvent_PlayAudioJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<IncomingEvent.PlayAudio>() {
    /**
     * "payload" maps to index 0; every other name maps to -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("payload")

    private val playAudioPayloadAdapter: JsonAdapter<IncomingEvent.PlayAudioPayload> =
        moshi.adapter(
            IncomingEvent.PlayAudioPayload::class.java,
            emptySet(),
            "payload"
        )

    override fun fromJson(reader: JsonReader): IncomingEvent.PlayAudio {
        var payload: IncomingEvent.PlayAudioPayload? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null payload throws immediately; with repeated keys, the final one is
                    // kept.
                    payload = playAudioPayloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payload",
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
        // Fails with a missing-property error if no "payload" key was read.
        return IncomingEvent.PlayAudio(
            payload = payload ?: throw Util.missingProperty("payload", "payload", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: IncomingEvent.PlayAudio?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payload")
        playAudioPayloadAdapter.toJson(writer, value_.payload)
        writer.endObject()
    }

    /**
     * 45 is 21 + 23 + 1, matching the built text exactly.
     */
    override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("IncomingEvent.PlayAudio").append(')') }
}
