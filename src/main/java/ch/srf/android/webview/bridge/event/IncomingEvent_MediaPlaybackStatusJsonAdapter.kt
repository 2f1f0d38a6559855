/*
 * Converts IncomingEvent.MediaPlaybackStatus to and from a JSON object holding one required
 * payload key. The nested object is passed to the adapter that Moshi resolves for
 * MediaPlaybackStatusPayload. That payload adapter is looked up once, when this adapter is built,
 * and reused on every call.
 */
package ch.srf.android.webview.bridge.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IncomingEvent_MediaPlaybackStatusJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IncomingEvent.MediaPlaybackStatus>() {

    private val options: JsonReader.Options = JsonReader.Options.of("payload")

    private val mediaPlaybackStatusPayloadAdapter:
            JsonAdapter<IncomingEvent.MediaPlaybackStatusPayload> =
            moshi.adapter(IncomingEvent.MediaPlaybackStatusPayload::class.java, emptySet(), "payload")

    /**
     * Keys other than payload are skipped along with their values, and if payload appears twice
     * the last one wins. An absent payload fails only after endObject, whereas a JSON null fails
     * immediately.
     */
    override fun fromJson(reader: JsonReader): IncomingEvent.MediaPlaybackStatus {
        var payload: IncomingEvent.MediaPlaybackStatusPayload? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    payload = mediaPlaybackStatusPayloadAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("payload", "payload", reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return IncomingEvent.MediaPlaybackStatus(
            payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
        )
    }

    /**
     * A null value throws; wrap this adapter with nullSafe() to allow writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: IncomingEvent.MediaPlaybackStatus?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payload")
        mediaPlaybackStatusPayloadAdapter.toJson(writer, value.payload)
        writer.endObject()
    }

    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("IncomingEvent.MediaPlaybackStatus").append(')')
    }
}
