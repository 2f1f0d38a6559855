/*
 * Converts the media playback status payload between a JSON object and
 * IncomingEvent.MediaPlaybackStatusPayload, handing the urn string and the PlaybackState value to
 * adapters fetched once from Moshi when the adapter is built. fromJson accepts the two names in
 * any order and builds the payload only after the whole object is read, so both properties are
 * required and must not be null. toJson writes the same two names in a fixed order. Between calls
 * the adapter holds only the options and delegate adapters made in its constructor.
 */
package ch.srf.android.webview.bridge.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IncomingEvent_MediaPlaybackStatusPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<IncomingEvent.MediaPlaybackStatusPayload>() {
    /**
     * The position in this list is what selectName returns: 0 for urn, 1 for playbackState, and -1
     * for any other name.
     */
    private val options = JsonReader.Options.of("urn", "playbackState")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "urn")
    private val playbackStateAdapter: JsonAdapter<PlaybackState> = moshi.adapter(PlaybackState::class.java, emptySet<Annotation>(), "playbackState")

    override fun fromJson(reader: JsonReader): IncomingEvent.MediaPlaybackStatusPayload {
        reader.beginObject()
        var urn: String? = null as String?
        var playbackState: PlaybackState? = null as PlaybackState?
        while (reader.hasNext()) {
            // A duplicate key is read again, and the later value replaces the earlier one.
            val index = reader.selectName(this.options)
            if (index != -1) {
                if (index != 0) {
                    // An explicit JSON null fails here at once, while an absent key is only
                    // reported after endObject as a missing property.
                    if (index == 1 && (this.playbackStateAdapter.fromJson(reader).also {
                            playbackState = it
                        }) == null) {
                        throw Util.unexpectedNull("playbackState", "playbackState", reader)
                    }
                } else if (this.stringAdapter.fromJson(reader).also { urn = it } == null) {
                    throw Util.unexpectedNull("urn", "urn", reader)
                }
            } else {
                // Unknown names are discarded together with their whole value, including nested
                // objects, so extra fields do not cause a failure.
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // For example, {"urn":"x"} leaves the loop with playbackState still null, passes this urn
        // check and then fails at the missingProperty below.
        if (urn == null) {
            throw Util.missingProperty("urn", "urn", reader)
        } else if (playbackState != null) {
            return IncomingEvent.MediaPlaybackStatusPayload(urn as String, playbackState as PlaybackState)
        } else {
            throw Util.missingProperty("playbackState", "playbackState", reader)
        }
    }

    override fun toJson(writer: JsonWriter, value_: IncomingEvent.MediaPlaybackStatusPayload?) {
        // Rejects null instead of writing a JSON null; a caller that needs null support wraps this
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("urn")
        this.stringAdapter.toJson(writer, value_.urn)
        writer.name("playbackState")
        this.playbackStateAdapter.toJson(writer, value_.playbackState)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(62) { append("GeneratedJsonAdapter(IncomingEvent.MediaPlaybackStatusPayload)") }
    }
}
