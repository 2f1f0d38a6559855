/*
 * Converts an OutgoingEvent.SetImageGalleryIndex to and from a JSON object with one required key,
 * payload, whose body is handled by the SetImageGalleryIndexEventPayload adapter taken from Moshi.
 */
package ch.srf.android.webview.bridge.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class OutgoingEvent_SetImageGalleryIndexJsonAdapter(moshi: Moshi) :
    JsonAdapter<OutgoingEvent.SetImageGalleryIndex>() {
  /**
   * Only "payload" is matched; any other key is skipped together with its value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("payload")

  private val setImageGalleryIndexEventPayloadAdapter:
      JsonAdapter<OutgoingEvent.SetImageGalleryIndexEventPayload> =
      moshi.adapter(OutgoingEvent.SetImageGalleryIndexEventPayload::class.java, emptySet(), "payload")

  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("OutgoingEvent.SetImageGalleryIndex").append(')')
  }

  override fun fromJson(reader: JsonReader): OutgoingEvent.SetImageGalleryIndex {
    var payload: OutgoingEvent.SetImageGalleryIndexEventPayload? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A payload that is present but null fails at once, naming the payload property and the
          // reader's current path.
          payload = setImageGalleryIndexEventPayloadAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("payload", "payload", reader)
        }
      }
    }
    reader.endObject()
    // Example: {} leaves payload null, so missingProperty throws and no event is built.
    return OutgoingEvent.SetImageGalleryIndex(
        payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: OutgoingEvent.SetImageGalleryIndex?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The written object always has exactly one key, payload, and the nested adapter emits its
    // body.
    writer.beginObject()
    writer.name("payload")
    setImageGalleryIndexEventPayloadAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }
}
