/*
 * Gives Moshi a hand-written reader for ConfigMapTeaser, but only when the factory is built with
 * kind 0. For any other kind or type, create returns null, so Moshi goes on to its other adapters.
 * The adapter only reads: it gathers every field of one JSON object into a map and then builds the
 * teaser from it.
 */
package json

import ch.srf.meteo.data.mapteaser.ConfigMapTeaser
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * The app's Moshi adapters for its config classes (MapTeaserConfig adds kind 0: the map teasers of
 * the remote config).
 */
class JsonAdapterFactory(private val kind: Int) : JsonAdapter.Factory {
    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? =
        if (kind == 0 && type == ConfigMapTeaser::class.java) ConfigMapTeaserAdapter else null

    private object ConfigMapTeaserAdapter : JsonAdapter<ConfigMapTeaser>() {
        /**
         * Fields may come in any order, and names the teaser does not use are stored but ignored.
         * A required field that is missing, or that holds a number or null instead of a string,
         * throws JsonDataException with the field name and the reader path. collectionTitle alone
         * may be absent.
         */
        override fun fromJson(reader: JsonReader): ConfigMapTeaser {
            val values = mutableMapOf<String, Any?>()
            reader.beginObject()
            while (reader.hasNext()) {
                val name = reader.nextName()
                values[name] = reader.readJsonValue()
            }
            reader.endObject()
            fun string(name: String) = values[name] as? String ?: throw com.squareup.moshi.JsonDataException("Required value '$name' missing at ${reader.path}")
            return ConfigMapTeaser(
                type = string("type"),
                region = string("region"),
                title = string("title"),
                teaserImageLightPath = string("teaserImageLightPath"),
                teaserImageDarkPath = string("teaserImageDarkPath"),
                detailPageUrn = string("detailPageUrn"),
                visible = values["visible"] as? Boolean ?: throw com.squareup.moshi.JsonDataException("Required value 'visible' missing at ${reader.path}"),
                collectionTitle = values["collectionTitle"] as? String,
            )
        }

        override fun toJson(writer: JsonWriter, value: ConfigMapTeaser?) {
            // Serialising is refused, so this adapter cannot be used to write teasers.
            throw UnsupportedOperationException("ConfigMapTeaser is only read")
        }
    }
}
