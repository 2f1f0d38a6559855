/*
 * Converts AronTopic to and from JSON with Moshi under the keys id, title and url. fromJson reads
 * known keys into locals, skips the others and requires id and title. A bitmask of whether url
 * appeared chooses between the plain constructor and a reflected defaults constructor, which is
 * cached in constructorRef.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.UUID

class AronTopicJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AronTopic>() {
    /**
     * Each name's position is the selectName result that fromJson switches on, so reordering the
     * names means reordering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "title",
        "url",
    )

    private val uUIDAdapter: JsonAdapter<UUID> = moshi.adapter<UUID>(UUID::class.java,
        emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "title")

    /**
     * Used for url, whose branch keeps a JSON null as the value instead of throwing the way the
     * title branch does.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(),
        "url")

    @Volatile
    private var constructorRef: Constructor<AronTopic>? = null

    /**
     * Capacity 31 is the exact output length: 20 + 1 + 9 + 1 characters.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter").append('(').append("AronTopic").append(')')
    }

    override fun fromJson(reader: JsonReader): AronTopic {
        var uUIDOfIdentifierId: UUID? = null
        var stringOfTitle: String? = null
        var nullableStringOfUrl: String? = null
        // All bits start set; bit 2 stands for url and is cleared only when the url key appears,
        // even with a null value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    uUIDOfIdentifierId = uUIDAdapter.fromJson(reader)
                    if (uUIDOfIdentifierId == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    stringOfTitle = stringAdapter.fromJson(reader)
                    if (stringOfTitle == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                2 -> nullableStringOfUrl = nullableStringAdapter.fromJson(reader)
                    .also { mask0 = mask0 and 0xFFFFFFFB.toInt() }
            }
        }
        reader.endObject()
        // True only when url appeared, so an explicit null stays null. For input with just id and
        // title, mask0 stays -1, and the reflected path passes it on so the constructor applies
        // its own url default.
        if (mask0 == 0xFFFFFFFB.toInt()) {
            if (uUIDOfIdentifierId == null) {
                throw Util.missingProperty("id", "id", reader)
            }
            if (stringOfTitle == null) {
                throw Util.missingProperty("title", "title", reader)
            }
            return AronTopic(
                id = uUIDOfIdentifierId,
                title = stringOfTitle,
                url = nullableStringOfUrl
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<AronTopic> = this.constructorRef ?: AronTopic::class.java.getDeclaredConstructor(
                UUID::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            if (uUIDOfIdentifierId == null) {
                throw Util.missingProperty("id", "id", reader)
            }
            if (stringOfTitle == null) {
                throw Util.missingProperty("title", "title", reader)
            }
            // mask0 tells the constructor which arguments to replace with defaults; the trailing
            // null fills the marker parameter.
            return localConstructor.newInstance(
                uUIDOfIdentifierId,
                stringOfTitle,
                nullableStringOfUrl,
                mask0,
                null
            )
        }
    }

    /**
     * Rejects a null value. url is written even when null, and the writer's serializeNulls setting
     * decides whether that key is emitted.
     */
    override fun toJson(writer: JsonWriter, value_: AronTopic?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        uUIDAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
