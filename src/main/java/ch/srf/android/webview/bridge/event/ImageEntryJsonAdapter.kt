/*
 * Converts ImageEntry to and from JSON objects using per-type adapters obtained from the Moshi
 * instance. fromJson reads keys in any order into locals and records in a bitmask which optional
 * keys appeared. It then builds the entry either through the primary constructor or through a
 * cached default-arguments constructor. toJson writes all eleven properties in a fixed order. The
 * constructor cache is the only state shared between calls.
 */
package ch.srf.android.webview.bridge.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ImageEntryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ImageEntry>() {

    /**
     * The order of this list fixes the indices that selectName returns: 0 is index, 1 is url, and
     * 2 to 10 are the optional strings in declaration order. Reordering it without renumbering the
     * when branches would send values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("index",
        "url",
        "title",
        "alt",
        "description",
        "source",
        "sourceUrl",
        "sourceUrn",
        "link",
        "linkUrl",
        "linkUrn")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "index")

    /**
     * Used only for url, where a JSON null is rejected rather than stored.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

    /**
     * Shared by all nine optional string properties; a JSON null reads back as Kotlin null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "title")

    @Volatile
    private var constructorRef: Constructor<ImageEntry>? = null

    /**
     * Unknown keys are skipped and a repeated key keeps its last value. A null for index or url
     * throws at once, while a missing index or url throws only after the object is closed.
     */
    override fun fromJson(reader: JsonReader): ImageEntry {
        var index: Int? = null
        var url: String? = null
        var title: String? = null
        var alt: String? = null
        var description: String? = null
        var source: String? = null
        var sourceUrl: String? = null
        var sourceUrn: String? = null
        var link: String? = null
        var linkUrl: String? = null
        var linkUrn: String? = null
        // Bits of properties that were not present in the JSON and take their default value
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    index = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("index", "index",
                        reader)
                }

                1 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
                        reader)
                }

                2 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 2 marks title as present; an explicit JSON null still clears
                    // it, so title gets that null rather than its default.
                    mask = mask and 4.inv()
                }

                3 -> {
                    alt = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }

                5 -> {
                    source = nullableStringAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }

                6 -> {
                    sourceUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }

                7 -> {
                    sourceUrn = nullableStringAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }

                8 -> {
                    link = nullableStringAdapter.fromJson(reader)
                    mask = mask and 256.inv()
                }

                9 -> {
                    linkUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 512.inv()
                }

                10 -> {
                    linkUrn = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1024.inv()
                }

                -1 -> {
                    // Drops the unknown name and its whole value, including nested objects or
                    // arrays, so the loop stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Bits 0 and 1 are never cleared and bits 2 to 10 belong to the optional properties, so
        // this value means every optional key appeared. Example: if only title was absent, bit 2
        // stays set, mask is 0xfffff807, and the else branch runs.
        if (mask == 0xfffff803.toInt()) {
            return ImageEntry(
                index = index ?: throw Util.missingProperty("index", "index", reader),
                url = url ?: throw Util.missingProperty("url", "url", reader),
                title = title,
                alt = alt,
                description = description,
                source = source,
                sourceUrl = sourceUrl,
                sourceUrn = sourceUrn,
                link = link,
                linkUrl = linkUrl,
                linkUrn = linkUrn
            )
        } else {
            // Looks up the constructor that takes the eleven properties, an int mask and a marker.
            // Each set bit in the mask makes it use that parameter's default instead of the passed
            // argument.
            val localConstructor = this.constructorRef ?:
            ImageEntry::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                String::class.java, String::class.java,
                String::class.java, String::class.java,
                String::class.java, String::class.java,
                String::class.java, String::class.java,
                String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            return localConstructor.newInstance(
                index ?: throw Util.missingProperty("index", "index", reader),
                url ?: throw Util.missingProperty("url", "url", reader),
                title,
                alt,
                description,
                source,
                sourceUrl,
                sourceUrn,
                link,
                linkUrl,
                linkUrn,
                mask,
                null
            )
        }
    }

    /**
     * Writes every property under its JSON name in declaration order; optional nulls are handed to
     * the writer, whose own null setting decides whether they appear.
     */
    override fun toJson(writer: JsonWriter, value: ImageEntry?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("index")
        intAdapter.toJson(writer, value.index)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("alt")
        nullableStringAdapter.toJson(writer, value.alt)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("source")
        nullableStringAdapter.toJson(writer, value.source)
        writer.name("sourceUrl")
        nullableStringAdapter.toJson(writer, value.sourceUrl)
        writer.name("sourceUrn")
        nullableStringAdapter.toJson(writer, value.sourceUrn)
        writer.name("link")
        nullableStringAdapter.toJson(writer, value.link)
        writer.name("linkUrl")
        nullableStringAdapter.toJson(writer, value.linkUrl)
        writer.name("linkUrn")
        nullableStringAdapter.toJson(writer, value.linkUrn)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ImageEntry").append(')')
    }
}
