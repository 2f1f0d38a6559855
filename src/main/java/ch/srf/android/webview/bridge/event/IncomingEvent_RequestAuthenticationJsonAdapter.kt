/*
 * Converts a JSON object holding a single payload key to IncomingEvent.RequestAuthentication and
 * back. The nested object goes to the RequestAuthenticationPayload adapter that Moshi supplies at
 * construction, so its shape is defined there, not here.
 */
package ch.srf.android.webview.bridge.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

internal class IncomingEvent_RequestAuthenticationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<IncomingEvent.RequestAuthentication>() {
  private val options: JsonReader.Options = JsonReader.Options.of("payload")

  private val requestAuthenticationPayloadAdapter: JsonAdapter<IncomingEvent.RequestAuthenticationPayload> =
      moshi.adapter(IncomingEvent.RequestAuthenticationPayload::class.java, emptySet(), "payload")

  override fun toString(): String = "GeneratedJsonAdapter(IncomingEvent.RequestAuthentication)"

  /**
   * Keys other than payload are skipped, and a repeated payload key keeps its last value. A null
   * payload fails immediately with unexpectedNull. An absent one fails with missingProperty only
   * after endObject, when the event is built.
   */
  override fun fromJson(reader: JsonReader): IncomingEvent.RequestAuthentication {
    var payload: IncomingEvent.RequestAuthenticationPayload? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          payload = requestAuthenticationPayloadAdapter.fromJson(reader)
          if (payload == null) {
            throw Util.unexpectedNull("payload", "payload", reader)
          }
        }
      }
    }
    reader.endObject()
    return IncomingEvent.RequestAuthentication(
        payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
    )
  }

  /**
   * Throws on a null event, so nullable values must go through nullSafe(). Otherwise writes
   * exactly one key and lets the payload adapter write the nested object.
   */
  override fun toJson(writer: JsonWriter, value_: IncomingEvent.RequestAuthentication?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payload")
    requestAuthenticationPayloadAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }
}
