/*
 * Maps a JSON object with a clientIds array of strings to IncomingEvent.RequestLogoutPayload and
 * back. The array is read and written by a List<String> adapter that Moshi supplies, built from a
 * parameterized type at construction.
 */
package ch.srf.android.webview.bridge.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

internal class IncomingEvent_RequestLogoutPayloadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<IncomingEvent.RequestLogoutPayload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("clientIds")

  /**
   * Types.newParameterizedType describes List<String> so that Moshi returns a list adapter rather
   * than one for a raw List.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "clientIds")

  override fun toString(): String = "GeneratedJsonAdapter(IncomingEvent.RequestLogoutPayload)"

  /**
   * An empty JSON array yields an empty list and is accepted. Only a null value, which fails with
   * unexpectedNull, or an absent key, which fails with missingProperty after endObject, is
   * rejected. Other keys are skipped.
   */
  override fun fromJson(reader: JsonReader): IncomingEvent.RequestLogoutPayload {
    var clientIds: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          clientIds = listOfStringAdapter.fromJson(reader)
          if (clientIds == null) {
            throw Util.unexpectedNull("clientIds", "clientIds", reader)
          }
        }
      }
    }
    reader.endObject()
    return IncomingEvent.RequestLogoutPayload(
        clientIds = clientIds ?: throw Util.missingProperty("clientIds", "clientIds", reader)
    )
  }

  /**
   * Throws on a null value, so nullable callers need nullSafe(). Otherwise writes the one
   * clientIds key through the list adapter.
   */
  override fun toJson(writer: JsonWriter, value_: IncomingEvent.RequestLogoutPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("clientIds")
    listOfStringAdapter.toJson(writer, value_.clientIds)
    writer.endObject()
  }
}
