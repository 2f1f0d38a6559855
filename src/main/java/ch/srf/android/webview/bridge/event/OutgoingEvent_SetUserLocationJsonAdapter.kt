/*
 * Converts an OutgoingEvent.SetUserLocation to and from a JSON object with one required key,
 * payload, whose body is handled by the SetUserLocationPayload adapter from Moshi.
 */
package ch.srf.android.webview.bridge.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class OutgoingEvent_SetUserLocationJsonAdapter(moshi: Moshi) :
    JsonAdapter<OutgoingEvent.SetUserLocation>() {
  private val options: JsonReader.Options = JsonReader.Options.of("payload")

  /**
   * Obtained once from Moshi when this adapter is created, then reused for every call.
   */
  private val setUserLocationPayloadAdapter:
      JsonAdapter<OutgoingEvent.SetUserLocationPayload> =
      moshi.adapter(OutgoingEvent.SetUserLocationPayload::class.java, emptySet(), "payload")

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("OutgoingEvent.SetUserLocation").append(')')
  }

  override fun fromJson(reader: JsonReader): OutgoingEvent.SetUserLocation {
    var payload: OutgoingEvent.SetUserLocationPayload? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // -1 marks a key not in options, which is skipped with its value. Index 0 is payload, and if
      // it repeats, the last one wins.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A present but null payload throws immediately.
          payload = setUserLocationPayloadAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("payload", "payload", reader)
        }
      }
    }
    reader.endObject()
    // Example: {} leaves payload null, so missingProperty throws and a SetUserLocation is never
    // returned without a payload.
    return OutgoingEvent.SetUserLocation(
        payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: OutgoingEvent.SetUserLocation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writing always emits the single payload key and lets the nested adapter write its body.
    writer.beginObject()
    writer.name("payload")
    setUserLocationPayloadAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }
}
