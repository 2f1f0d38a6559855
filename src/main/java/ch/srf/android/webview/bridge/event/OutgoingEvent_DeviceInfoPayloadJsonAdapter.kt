/*
 * Reads and writes OutgoingEvent.DeviceInfoPayload as a JSON object with two optional string keys,
 * "deviceId" and "siteName". Both keys share one nullable String adapter. Missing keys and JSON
 * nulls both decode to null, and unknown keys are skipped.
 */
package ch.srf.android.webview.bridge.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OutgoingEvent_DeviceInfoPayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OutgoingEvent.DeviceInfoPayload>() {
    private val options: JsonReader.Options = JsonReader.Options.of("deviceId", "siteName")

    /**
     * One adapter serves both keys because both are nullable strings; the "deviceId" argument only
     * labels it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "deviceId")

    override fun toString(): String = "GeneratedJsonAdapter(OutgoingEvent.DeviceInfoPayload)"

    override fun fromJson(reader: JsonReader): OutgoingEvent.DeviceInfoPayload {
        var deviceId: String? = null
        var siteName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No error is raised for a missing key or a null value; either one leaves the
                // variable null. A repeated key keeps the last value read.
                0 -> deviceId = nullableStringAdapter.fromJson(reader)
                1 -> siteName = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OutgoingEvent.DeviceInfoPayload(
                deviceId = deviceId,
                siteName = siteName
        )
    }

    override fun toJson(writer: JsonWriter, value_: OutgoingEvent.DeviceInfoPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both names are always written. Whether a null value is then emitted or dropped depends
        // on the writer's serializeNulls setting.
        writer.name("deviceId")
        nullableStringAdapter.toJson(writer, value_.deviceId)
        writer.name("siteName")
        nullableStringAdapter.toJson(writer, value_.siteName)
        writer.endObject()
    }
}
