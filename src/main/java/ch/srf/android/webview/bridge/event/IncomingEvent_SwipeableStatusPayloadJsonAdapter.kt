/*
 * Maps a JSON object carrying a swipeableInViewport boolean to
 * IncomingEvent.SwipeableStatusPayload and back, using Moshi's adapter for the primitive boolean
 * type.
 */
package ch.srf.android.webview.bridge.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

internal class IncomingEvent_SwipeableStatusPayloadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<IncomingEvent.SwipeableStatusPayload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("swipeableInViewport")

  /**
   * Requested for the primitive boolean type to match the non-null Boolean property, so a missing
   * value is caught by the checks below rather than stored as null.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(),
      "swipeableInViewport")

  override fun toString(): String =
      "GeneratedJsonAdapter(IncomingEvent.SwipeableStatusPayload)"

  /**
   * Keys besides swipeableInViewport are skipped. The property is required: a null result fails at
   * once with unexpectedNull, and an absent key fails with missingProperty after the object is
   * closed. Both true and false are accepted.
   */
  override fun fromJson(reader: JsonReader): IncomingEvent.SwipeableStatusPayload {
    var swipeableInViewport: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          swipeableInViewport = booleanAdapter.fromJson(reader)
          if (swipeableInViewport == null) {
            throw Util.unexpectedNull("swipeableInViewport",
                "swipeableInViewport", reader)
          }
        }
      }
    }
    reader.endObject()
    return IncomingEvent.SwipeableStatusPayload(
        swipeableInViewport = swipeableInViewport ?: throw Util.missingProperty("swipeableInViewport",
            "swipeableInViewport", reader)
    )
  }

  /**
   * Throws on a null value, so nullable callers need nullSafe(). Otherwise writes an object with
   * only swipeableInViewport.
   */
  override fun toJson(writer: JsonWriter, value_: IncomingEvent.SwipeableStatusPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("swipeableInViewport")
    booleanAdapter.toJson(writer, value_.swipeableInViewport)
    writer.endObject()
  }
}
