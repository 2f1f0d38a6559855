/*
 * Reads and writes AronPodcastFeeds as a JSON object through Moshi. fromJson matches each key
 * against a fixed name table and keeps the values in locals. A bitmask records which of the four
 * optional keys appeared. If all four were read, the plain constructor runs; otherwise it uses a
 * default-argument constructor, found by reflection once and then cached. toJson writes all five
 * fields in a fixed order.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AronPodcastFeedsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AronPodcastFeeds>() {
    /**
     * The order fixes the indexes that selectName returns, 0 for valid through 4 for itunes, and
     * these must match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("valid", "feed",
            "deezer", "spotify", "itunes")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "valid")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "feed")

    /**
     * Looked up the first time a key is missing and reused after that; if two threads race, each
     * may do the lookup, which only repeats work.
     */
    @Volatile
    private var constructorRef: Constructor<AronPodcastFeeds>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("AronPodcastFeeds").append(')')
    }

    override fun fromJson(reader: JsonReader): AronPodcastFeeds {
        var valid: Boolean? = null
        var feed: String? = null
        var deezer: String? = null
        var spotify: String? = null
        var itunes: String? = null
        // All bits start set. Bits with values 2, 4, 8 and 16 are cleared as feed, deezer, spotify
        // and itunes are read, even when the JSON value is null. Bit 0, for valid, is never
        // cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for valid fails here at once, while a valid key that never
                    // appears fails only after the object ends, with missingProperty.
                    valid = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("valid",
                            "valid", reader)
                }
                1 -> {
                    feed = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    deezer = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    spotify = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    itunes = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffffe1 is every bit set except 2, 4, 8 and 16, so this holds only when all optional
        // keys appeared. Example: without itunes the mask stays 0xfffffff1 and the reflective
        // branch runs.
        if (mask0 == 0xffffffe1.toInt()) {
            return AronPodcastFeeds(
                    valid = valid ?: throw Util.missingProperty("valid", "valid", reader),
                    feed = feed,
                    deezer = deezer,
                    spotify = spotify,
                    itunes = itunes
            )
        } else {
            val localConstructorRef = this.constructorRef
            val constructor: Constructor<AronPodcastFeeds> = localConstructorRef ?:
                    AronPodcastFeeds::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // Kotlin's default-argument constructor reads the mask. Each bit still set makes it
            // use that parameter's declared default instead of the value passed.
            return constructor.newInstance(
                valid ?: throw Util.missingProperty("valid", "valid", reader),
                feed,
                deezer,
                spotify,
                itunes,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * A null value throws, so callers that need null support wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: AronPodcastFeeds?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("valid")
        booleanAdapter.toJson(writer, value.valid)
        writer.name("feed")
        nullableStringAdapter.toJson(writer, value.feed)
        writer.name("deezer")
        nullableStringAdapter.toJson(writer, value.deezer)
        writer.name("spotify")
        nullableStringAdapter.toJson(writer, value.spotify)
        writer.name("itunes")
        nullableStringAdapter.toJson(writer, value.itunes)
        writer.endObject()
    }
}
