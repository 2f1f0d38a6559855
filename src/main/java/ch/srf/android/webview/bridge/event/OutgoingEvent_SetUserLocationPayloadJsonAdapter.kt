/*
 * Converts the location payload of an outgoing bridge event between a JSON object and
 * OutgoingEvent.SetUserLocationPayload using Moshi. Reading matches each key against options,
 * keeps the last value seen for each field and builds the object only after endObject. Writing
 * emits longitude and then latitude, both through one shared Double adapter.
 */
package ch.srf.android.webview.bridge.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class OutgoingEvent_SetUserLocationPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<OutgoingEvent.SetUserLocationPayload>() {
    /**
     * The order of these names matters: selectName returns 0 for longitude and 1 for latitude, and
     * the when branches in fromJson depend on those indices.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("longitude", "latitude")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "longitude")

    /**
     * The capacity 58 is the exact length of the result: 21 for the prefix, 36 for the type name
     * and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(58) {
            append("GeneratedJsonAdapter(").append("OutgoingEvent.SetUserLocationPayload").append(')')
        }

    public override fun fromJson(reader: JsonReader): OutgoingEvent.SetUserLocationPayload {
        var longitude: Double? = null
        var latitude: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is rejected here. A repeated key simply overwrites the earlier
                    // value.
                    longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude",
                        "longitude", reader)
                }
                1 -> {
                    latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude",
                        "latitude", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, so a missing coordinate throws here
        // instead of defaulting to 0.0.
        return OutgoingEvent.SetUserLocationPayload(longitude = longitude ?:
                throw Util.missingProperty("longitude", "longitude", reader), latitude = latitude ?:
                throw Util.missingProperty("latitude", "latitude", reader))
    }

    public override fun toJson(writer: JsonWriter, value_: OutgoingEvent.SetUserLocationPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("longitude")
        doubleAdapter.toJson(writer, value_.longitude)
        writer.name("latitude")
        doubleAdapter.toJson(writer, value_.latitude)
        writer.endObject()
    }
}
