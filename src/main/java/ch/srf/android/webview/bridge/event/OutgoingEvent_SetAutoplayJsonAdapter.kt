/*
 * Converts an OutgoingEvent.SetAutoplay to and from a JSON object with one required key, payload,
 * whose body is delegated to the SetAutoplayPayload adapter from Moshi.
 */
package ch.srf.android.webview.bridge.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class OutgoingEvent_SetAutoplayJsonAdapter(moshi: Moshi) : JsonAdapter<OutgoingEvent.SetAutoplay>() {
  private val options: JsonReader.Options = JsonReader.Options.of("payload")

  /**
   * Looked up once, when this adapter is built, and reused for every read and write.
   */
  private val setAutoplayPayloadAdapter: JsonAdapter<OutgoingEvent.SetAutoplayPayload> =
      moshi.adapter(OutgoingEvent.SetAutoplayPayload::class.java, emptySet(), "payload")

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("OutgoingEvent.SetAutoplay").append(')')
  }

  override fun fromJson(reader: JsonReader): OutgoingEvent.SetAutoplay {
    var payload: OutgoingEvent.SetAutoplayPayload? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit "payload": null is rejected here; an absent key is caught after the loop
          // instead.
          payload = setAutoplayPayloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payload", "payload",
              reader)
        }
      }
    }
    reader.endObject()
    // Example: {"other":1} skips the unknown key and leaves payload null, so missingProperty
    // throws and no SetAutoplay is built without a payload.
    return OutgoingEvent.SetAutoplay(
        payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: OutgoingEvent.SetAutoplay?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payload")
    setAutoplayPayloadAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }
}
