/*
 * Converts a JSON object holding a single payload key to IncomingEvent.SwipeableStatus and back.
 * The nested object is read and written by the SwipeableStatusPayload adapter that Moshi supplies
 * at construction, so only the wrapper's key is handled here.
 */
package ch.srf.android.webview.bridge.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

internal class IncomingEvent_SwipeableStatusJsonAdapter(
  moshi: Moshi
) : JsonAdapter<IncomingEvent.SwipeableStatus>() {
  private val options: JsonReader.Options = JsonReader.Options.of("payload")

  private val swipeableStatusPayloadAdapter:
      JsonAdapter<IncomingEvent.SwipeableStatusPayload> = moshi.adapter(IncomingEvent.SwipeableStatusPayload::class.java,
      emptySet(), "payload")

  override fun toString(): String = "GeneratedJsonAdapter(IncomingEvent.SwipeableStatus)"

  /**
   * Keys other than payload are skipped, and a repeated payload keeps the last value. A null
   * payload fails immediately. An absent one fails with missingProperty after endObject.
   */
  override fun fromJson(reader: JsonReader): IncomingEvent.SwipeableStatus {
    var payload: IncomingEvent.SwipeableStatusPayload? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          payload = swipeableStatusPayloadAdapter.fromJson(reader)
          if (payload == null) {
            throw Util.unexpectedNull("payload", "payload", reader)
          }
        }
      }
    }
    reader.endObject()
    return IncomingEvent.SwipeableStatus(
        payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
    )
  }

  /**
   * A null event throws rather than producing JSON null. Otherwise writes one payload key and lets
   * the nested adapter write its object.
   */
  override fun toJson(writer: JsonWriter, value_: IncomingEvent.SwipeableStatus?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payload")
    swipeableStatusPayloadAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }
}
