/*
 * Maps JumpToAnchorPayload to and from a JSON object with a single required string key, anchor.
 * fromJson finds the key among any unknown ones, which it skips, and rejects both a null value and
 * a missing key. toJson writes the one key back.
 */
package ch.srf.android.webview.bridge.event

import ch.srf.android.webview.bridge.event.OutgoingEvent.JumpToAnchorPayload
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class OutgoingEvent_JumpToAnchorPayloadJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<JumpToAnchorPayload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("anchor")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "anchor")

  override fun fromJson(reader: JsonReader): JumpToAnchorPayload {
    var anchor: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The delegate string adapter decides what it accepts, and only a null result is rejected
        // here; a repeated anchor key keeps the last value.
        0 -> anchor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("anchor",
            "anchor", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The check runs after the loop, so a missing anchor is reported only when the object has been
    // fully read.
    return JumpToAnchorPayload(
        anchor = anchor ?: throw Util.missingProperty("anchor", "anchor", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value_: JumpToAnchorPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("anchor")
    stringAdapter.toJson(writer, value_.anchor)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(OutgoingEvent.JumpToAnchorPayload)"
}
