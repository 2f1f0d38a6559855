/*
 * Converts OutgoingEvent.DeviceInfo to and from a JSON object with a single required "payload"
 * key, and passes the nested object to the adapter Moshi supplies for
 * OutgoingEvent.DeviceInfoPayload. The "type" label is not handled here; any enclosing polymorphic
 * adapter adds or removes it.
 */
package ch.srf.android.webview.bridge.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OutgoingEvent_DeviceInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OutgoingEvent.DeviceInfo>() {
    /**
     * selectName returns 0 for "payload" and -1 for anything else; the -1 names are skipped along
     * with their values.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("payload")

    private val deviceInfoPayloadAdapter: JsonAdapter<OutgoingEvent.DeviceInfoPayload> =
            moshi.adapter<OutgoingEvent.DeviceInfoPayload>(OutgoingEvent.DeviceInfoPayload::class.java, emptySet(), "payload")

    override fun toString(): String = "GeneratedJsonAdapter(OutgoingEvent.DeviceInfo)"

    override fun fromJson(reader: JsonReader): OutgoingEvent.DeviceInfo {
        var payload: OutgoingEvent.DeviceInfoPayload? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null under "payload" throws immediately, whereas an absent key is only
                // detected after the loop. If the key repeats, the last value wins.
                0 -> payload = deviceInfoPayloadAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("payload", "payload", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A payload still null here means "payload" never appeared, so decoding fails with a
        // missing-property error instead of building an incomplete event.
        return OutgoingEvent.DeviceInfo(
                payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: OutgoingEvent.DeviceInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payload")
        deviceInfoPayloadAdapter.toJson(writer, value_.payload)
        writer.endObject()
    }
}
