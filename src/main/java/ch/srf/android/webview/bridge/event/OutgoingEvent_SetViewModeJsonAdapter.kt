/*
 * Converts the SetViewMode outgoing event to and from a JSON object whose only known key is
 * payload. The nested object is handed to a SetViewModePayload adapter obtained from Moshi. Other
 * keys are skipped on read and never written.
 */
package ch.srf.android.webview.bridge.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class OutgoingEvent_SetViewModeJsonAdapter(moshi: Moshi) : JsonAdapter<OutgoingEvent.SetViewMode>() {
    private val options: JsonReader.Options = JsonReader.Options.of("payload")

    private val setViewModePayloadAdapter: JsonAdapter<OutgoingEvent.SetViewModePayload> =
            moshi.adapter(OutgoingEvent.SetViewModePayload::class.java, emptySet(), "payload")

    /**
     * 47 is the exact length: 21 for the prefix, 25 for the type name and 1 for the parenthesis.
     */
    public override fun toString(): String = buildString(47) {
            append("GeneratedJsonAdapter(").append("OutgoingEvent.SetViewMode").append(')')
        }

    public override fun fromJson(reader: JsonReader): OutgoingEvent.SetViewMode {
        var payload: OutgoingEvent.SetViewModePayload? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null payload fails here, and a missing key fails at construction below, so
                    // SetViewMode never receives a null payload.
                    payload = setViewModePayloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payload",
                        "payload", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OutgoingEvent.SetViewMode(payload = payload ?: throw Util.missingProperty("payload", "payload",
                reader))
    }

    public override fun toJson(writer: JsonWriter, value_: OutgoingEvent.SetViewMode?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output holds only payload, so unknown fields present on read are lost after a round
        // trip.
        writer.beginObject()
        writer.name("payload")
        setViewModePayloadAdapter.toJson(writer, value_.payload)
        writer.endObject()
    }
}
