/*
 * Reads and writes MediaPlaybackStatusPayload as a JSON object with two required keys,
 * playbackState and urn. The loop reads each into a nullable local and skips unknown keys. The
 * constructor call afterwards turns any local that is still null into a missing-property error.
 * toJson writes both keys in the same fixed order.
 */
package ch.srf.android.webview.bridge.event

import ch.srf.android.webview.bridge.event.OutgoingEvent.MediaPlaybackStatusPayload
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class OutgoingEvent_MediaPlaybackStatusPayloadJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MediaPlaybackStatusPayload>() {
  /**
   * Index 0 maps to playbackState and 1 to urn in the when branches of fromJson, so the two must
   * stay in step.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("playbackState", "urn")

  /**
   * PlaybackState values are converted by whatever adapter Moshi supplies for that type, and this
   * class adds no handling of its own.
   */
  private val playbackStateAdapter: JsonAdapter<PlaybackState> =
      moshi.adapter(PlaybackState::class.java, emptySet(), "playbackState")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "urn")

  override fun fromJson(reader: JsonReader): MediaPlaybackStatusPayload {
    var playbackState: PlaybackState? = null
    var urn: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> playbackState =
            playbackStateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playbackState",
            "playbackState", reader)
        1 -> urn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("urn", "urn", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are checked left to right, so when both keys are absent the error names
    // playbackState.
    return MediaPlaybackStatusPayload(
        playbackState = playbackState ?: throw Util.missingProperty("playbackState", "playbackState", reader),
        urn = urn ?: throw Util.missingProperty("urn", "urn", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value_: MediaPlaybackStatusPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("playbackState")
    playbackStateAdapter.toJson(writer, value_.playbackState)
    writer.name("urn")
    stringAdapter.toJson(writer, value_.urn)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(OutgoingEvent.MediaPlaybackStatusPayload)"
}
