/*
 * Handles SetAuthenticationItems as a JSON object with one required key, payload. The contents of
 * payload are read and written by the SetAuthenticationItemsPayload adapter resolved from Moshi in
 * the constructor. fromJson skips other keys and throws if payload is null or absent, and toJson
 * emits only that key.
 */
package ch.srf.android.webview.bridge.event

import ch.srf.android.webview.bridge.event.OutgoingEvent.SetAuthenticationItems
import ch.srf.android.webview.bridge.event.OutgoingEvent.SetAuthenticationItemsPayload
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class OutgoingEvent_SetAuthenticationItemsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SetAuthenticationItems>() {
  private val options: JsonReader.Options = JsonReader.Options.of("payload")

  /**
   * Resolved once per adapter instance, so every fromJson and toJson call reuses the same nested
   * adapter.
   */
  private val setAuthenticationItemsPayloadAdapter:
      JsonAdapter<SetAuthenticationItemsPayload> =
      moshi.adapter(SetAuthenticationItemsPayload::class.java, emptySet(), "payload")

  override fun fromJson(reader: JsonReader): SetAuthenticationItems {
    var payload: SetAuthenticationItemsPayload? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Errors raised inside the nested adapter pass through, and a null result becomes the
        // unexpected-null error naming payload.
        0 -> payload =
            setAuthenticationItemsPayloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payload",
            "payload", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing-property check follows endObject, so it fires only after the whole object,
    // unknown keys included, has been read.
    return SetAuthenticationItems(
        payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value_: SetAuthenticationItems?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("payload")
    setAuthenticationItemsPayloadAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(OutgoingEvent.SetAuthenticationItems)"
}
