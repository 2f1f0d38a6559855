/*
 * Reads and writes JumpToAnchor as a JSON object whose only recognised key is payload, handing the
 * nested object to the JumpToAnchorPayload adapter that Moshi resolves when this adapter is built.
 * Other keys are skipped, and the result is built only after the whole object has been consumed.
 */
package ch.srf.android.webview.bridge.event

import ch.srf.android.webview.bridge.event.OutgoingEvent.JumpToAnchor
import ch.srf.android.webview.bridge.event.OutgoingEvent.JumpToAnchorPayload
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class OutgoingEvent_JumpToAnchorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<JumpToAnchor>() {
  private val options: JsonReader.Options = JsonReader.Options.of("payload")

  private val jumpToAnchorPayloadAdapter: JsonAdapter<JumpToAnchorPayload> =
      moshi.adapter(JumpToAnchorPayload::class.java, emptySet(), "payload")

  override fun fromJson(reader: JsonReader): JumpToAnchor {
    var payload: JumpToAnchorPayload? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null payload fails here, naming the key, and is kept apart from the
        // absent-key case below.
        0 -> payload = jumpToAnchorPayloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "payload", "payload", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached after endObject, so an absent payload is reported only once the whole object has
    // been read.
    return JumpToAnchor(
        payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value_: JumpToAnchor?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("payload")
    jumpToAnchorPayloadAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(OutgoingEvent.JumpToAnchor)"
}
