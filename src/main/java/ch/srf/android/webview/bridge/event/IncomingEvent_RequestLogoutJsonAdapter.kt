/*
 * Converts a JSON object holding a single payload key to IncomingEvent.RequestLogout and back. The
 * nested object is handed to the RequestLogoutPayload adapter that Moshi supplies at construction,
 * which alone decides its contents.
 */
package ch.srf.android.webview.bridge.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

internal class IncomingEvent_RequestLogoutJsonAdapter(
  moshi: Moshi
) : JsonAdapter<IncomingEvent.RequestLogout>() {
  private val options: JsonReader.Options = JsonReader.Options.of("payload")

  private val requestLogoutPayloadAdapter: JsonAdapter<IncomingEvent.RequestLogoutPayload> =
      moshi.adapter(IncomingEvent.RequestLogoutPayload::class.java, emptySet(), "payload")

  override fun toString(): String = "GeneratedJsonAdapter(IncomingEvent.RequestLogout)"

  /**
   * Unknown keys are skipped, and a repeated payload key keeps the last value. A null payload
   * fails at once. A missing payload fails via missingProperty after endObject, so the whole
   * object is consumed first.
   */
  override fun fromJson(reader: JsonReader): IncomingEvent.RequestLogout {
    var payload: IncomingEvent.RequestLogoutPayload? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          payload = requestLogoutPayloadAdapter.fromJson(reader)
          if (payload == null) {
            throw Util.unexpectedNull("payload", "payload", reader)
          }
        }
      }
    }
    reader.endObject()
    return IncomingEvent.RequestLogout(
        payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
    )
  }

  /**
   * Throws on a null event instead of writing JSON null. Otherwise writes the single payload key
   * and delegates the nested object.
   */
  override fun toJson(writer: JsonWriter, value_: IncomingEvent.RequestLogout?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payload")
    requestLogoutPayloadAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }
}
