/*
 * Maps a JSON object carrying a clientId string to IncomingEvent.RequestAuthenticationPayload and
 * back, using the String adapter obtained from Moshi.
 */
package ch.srf.android.webview.bridge.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

internal class IncomingEvent_RequestAuthenticationPayloadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<IncomingEvent.RequestAuthenticationPayload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("clientId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "clientId")

  override fun toString(): String =
      "GeneratedJsonAdapter(IncomingEvent.RequestAuthenticationPayload)"

  /**
   * Keys besides clientId are skipped. clientId is required and non-null: a JSON null fails
   * immediately with unexpectedNull, and an absent key fails with missingProperty once the object
   * is closed. An empty string passes both checks.
   */
  override fun fromJson(reader: JsonReader): IncomingEvent.RequestAuthenticationPayload {
    var clientId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          clientId = stringAdapter.fromJson(reader)
          if (clientId == null) {
            throw Util.unexpectedNull("clientId", "clientId", reader)
          }
        }
      }
    }
    reader.endObject()
    return IncomingEvent.RequestAuthenticationPayload(
        clientId = clientId ?: throw Util.missingProperty("clientId", "clientId", reader)
    )
  }

  /**
   * Writes an object containing only clientId. A null value throws rather than writing JSON null,
   * so nullable callers need nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: IncomingEvent.RequestAuthenticationPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("clientId")
    stringAdapter.toJson(writer, value_.clientId)
    writer.endObject()
  }
}
