/*
 * Converts an OutgoingEvent.SetAutoplayPayload to and from a JSON object with one required boolean
 * key, autoplay.
 */
package ch.srf.android.webview.bridge.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class OutgoingEvent_SetAutoplayPayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<OutgoingEvent.SetAutoplayPayload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("autoplay")

  /**
   * Fetched for the primitive boolean type, so only JSON true or false is read.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "autoplay")

  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("OutgoingEvent.SetAutoplayPayload").append(')')
  }

  override fun fromJson(reader: JsonReader): OutgoingEvent.SetAutoplayPayload {
    // This is boxed so that null can mean "not seen yet"; a primitive false could not be told
    // apart from a missing key.
    var autoplay: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // Example: {"autoplay":null} throws here, while {} leaves autoplay null so that the
          // missingProperty check below throws instead.
          autoplay = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("autoplay", "autoplay", reader)
        }
      }
    }
    reader.endObject()
    return OutgoingEvent.SetAutoplayPayload(
        autoplay = autoplay ?: throw Util.missingProperty("autoplay", "autoplay", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: OutgoingEvent.SetAutoplayPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("autoplay")
    // The key is always written, followed by true or false.
    booleanAdapter.toJson(writer, value_.autoplay)
    writer.endObject()
  }
}
