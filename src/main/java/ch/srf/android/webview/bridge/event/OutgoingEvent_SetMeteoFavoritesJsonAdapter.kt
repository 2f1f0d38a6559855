/*
 * Converts an OutgoingEvent.SetMeteoFavorites to and from a JSON object with one required key,
 * payload, whose body is handled by the SetMeteoFavoritesPayload adapter fetched from Moshi.
 */
package ch.srf.android.webview.bridge.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class OutgoingEvent_SetMeteoFavoritesJsonAdapter(moshi: Moshi) :
    JsonAdapter<OutgoingEvent.SetMeteoFavorites>() {
  private val options: JsonReader.Options = JsonReader.Options.of("payload")

  /**
   * Resolved once, in the constructor, and shared by fromJson and toJson.
   */
  private val setMeteoFavoritesPayloadAdapter:
      JsonAdapter<OutgoingEvent.SetMeteoFavoritesPayload> =
      moshi.adapter(OutgoingEvent.SetMeteoFavoritesPayload::class.java, emptySet(), "payload")

  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("OutgoingEvent.SetMeteoFavorites").append(')')
  }

  override fun fromJson(reader: JsonReader): OutgoingEvent.SetMeteoFavorites {
    var payload: OutgoingEvent.SetMeteoFavoritesPayload? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null under payload is rejected here; only a missing key reaches the check after
          // the loop.
          payload = setMeteoFavoritesPayloadAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("payload", "payload", reader)
        }
      }
    }
    reader.endObject()
    // Example: {"payload":{...},"x":true} skips x and builds the event; {"x":true} throws from
    // missingProperty.
    return OutgoingEvent.SetMeteoFavorites(
        payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: OutgoingEvent.SetMeteoFavorites?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // A null event throws instead of producing JSON null. A non-null event always yields an object
    // with the payload key.
    writer.beginObject()
    writer.name("payload")
    setMeteoFavoritesPayloadAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }
}
