/*
 * Serialises MediaPlaybackStatus as a JSON object wrapping one required payload object. Parsing
 * and writing of that object are delegated to the MediaPlaybackStatusPayload adapter obtained from
 * Moshi when this adapter is built. fromJson loops over all keys, keeps only payload and fails on
 * a null or missing one, while toJson writes the single key.
 */
package ch.srf.android.webview.bridge.event

import ch.srf.android.webview.bridge.event.OutgoingEvent.MediaPlaybackStatus
import ch.srf.android.webview.bridge.event.OutgoingEvent.MediaPlaybackStatusPayload
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class OutgoingEvent_MediaPlaybackStatusJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MediaPlaybackStatus>() {
  private val options: JsonReader.Options = JsonReader.Options.of("payload")

  private val mediaPlaybackStatusPayloadAdapter: JsonAdapter<MediaPlaybackStatusPayload> =
      moshi.adapter(MediaPlaybackStatusPayload::class.java, emptySet(), "payload")

  override fun fromJson(reader: JsonReader): MediaPlaybackStatus {
    var payload: MediaPlaybackStatusPayload? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Parsing errors raised inside the payload adapter pass through unchanged; only a null
        // result is turned into the unexpected-null error here.
        0 -> payload = mediaPlaybackStatusPayloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payload", "payload", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is checked only after endObject, so trailing unknown keys are still consumed first.
    return MediaPlaybackStatus(
        payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value_: MediaPlaybackStatus?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("payload")
    mediaPlaybackStatusPayloadAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(OutgoingEvent.MediaPlaybackStatus)"
}
