/*
 * Converts IncomingEvent.Tracking to and from a JSON object with a single required "payload" key,
 * and hands the nested object to the adapter Moshi supplies for IncomingEvent.TrackingPayload.
 * Both directions write and read only that key, so the object round-trips unchanged.
 */
package ch.srf.android.webview.bridge.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IncomingEvent_TrackingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IncomingEvent.Tracking>() {
    /**
     * selectName returns 0 when the name is "payload" and -1 for any other name, which the loop
     * skips together with its value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("payload")

    private val trackingPayloadAdapter: JsonAdapter<IncomingEvent.TrackingPayload> =
            moshi.adapter<IncomingEvent.TrackingPayload>(IncomingEvent.TrackingPayload::class.java, emptySet(), "payload")

    override fun toString(): String = "GeneratedJsonAdapter(IncomingEvent.Tracking)"

    override fun fromJson(reader: JsonReader): IncomingEvent.Tracking {
        var payload: IncomingEvent.TrackingPayload? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null under "payload" fails at once, while an absent key is only caught
                // after the loop; a repeated key keeps the last value.
                0 -> payload = trackingPayloadAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("payload", "payload", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A payload that is still null here means the key never appeared, so the object is
        // rejected as missing a required property.
        return IncomingEvent.Tracking(
                payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: IncomingEvent.Tracking?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payload")
        trackingPayloadAdapter.toJson(writer, value_.payload)
        writer.endObject()
    }
}
