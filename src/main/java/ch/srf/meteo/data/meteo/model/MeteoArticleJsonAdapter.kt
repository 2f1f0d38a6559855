/*
 * Reads and writes MeteoArticle JSON by streaming over the object keys and converting each value
 * with an adapter obtained from moshi at construction. fromJson collects values into locals,
 * rejects explicit nulls and absent keys for the seven required fields, and records in a bit mask
 * which of the two optional keys appeared. That mask picks between the plain constructor and a
 * cached reflective constructor that fills in defaults. toJson writes all nine keys in a fixed
 * order.
 */
package ch.srf.meteo.data.meteo.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor
import java.time.OffsetDateTime

/**
 * Every field except constructorRef is set once here from moshi and never reassigned.
 */
class MeteoArticleJsonAdapter(moshi: Moshi) : JsonAdapter<MeteoArticle>() {
    /**
     * Each name's position is the index selectName returns below, so "id" maps to branch 0 and
     * "image" to branch 8; reordering this list without renumbering the branches would put values
     * into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "is_current", "date",
        "author", "title", "lead", "sections", "last_change", "image")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "id")
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isCurrent")
    private val dateAdapter: JsonAdapter<OffsetDateTime> =
            moshi.adapter(OffsetDateTime::class.java, emptySet(), "date")
    /**
     * Shared by author, title and lead, which are all plain strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "author")
    private val sectionsAdapter: JsonAdapter<List<MeteoSection>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, MeteoSection::class.java),
            emptySet(), "sections")
    /**
     * Same type as dateAdapter, but unlike date its null result is accepted.
     */
    private val lastChangeAdapter: JsonAdapter<OffsetDateTime> =
            moshi.adapter(OffsetDateTime::class.java, emptySet(), "lastChange")
    private val imageAdapter: JsonAdapter<MeteoImage> = moshi.adapter(MeteoImage::class.java,
        emptySet(), "image")

    // Cached defaults constructor, used when optional properties are absent
    @Volatile
    private var constructorRef: Constructor<MeteoArticle>? = null

    /**
     * Capacity 34 is the exact length of the fixed text GeneratedJsonAdapter(MeteoArticle).
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("MeteoArticle").append(')')
    }

    override fun fromJson(reader: JsonReader): MeteoArticle {
        // Every local starts as null so that, after the loop, a null required local means its key
        // never appeared; a repeated key simply overwrites the earlier value.
        var id: Int? = null
        var isCurrent: Boolean? = null
        var date: OffsetDateTime? = null
        var author: String? = null
        var title: String? = null
        var lead: String? = null
        var sections: List<MeteoSection>? = null
        var lastChange: OffsetDateTime? = null
        var image: MeteoImage? = null
        // All bits set (-1) means every optional property still takes its default; bits 7 and 8
        // are cleared when last_change and image are read, matching their parameter positions in
        // the constructor.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their whole value, nested content
                    // included, so extra fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a required field fails here, while reading, rather
                    // than at construction.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                }
                1 -> {
                    isCurrent = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isCurrent", "is_current", reader)
                }
                2 -> {
                    date = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date",
                        "date", reader)
                }
                3 -> {
                    author = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("author",
                        "author", reader)
                }
                4 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                }
                5 -> {
                    lead = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lead",
                        "lead", reader)
                }
                6 -> {
                    sections = sectionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "sections", "sections", reader)
                }
                7 -> {
                    // A null here is kept and the bit is still cleared, so an explicit null counts
                    // as a supplied value, not a default.
                    lastChange = lastChangeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    image = imageAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
            }
        }
        reader.endObject()
        // Worked example: with both optional keys present, -1 and ~0x80 gives 0xffffff7f, then and
        // ~0x100 gives 0xfffffe7f, so the ordinary constructor runs; if either key is missing the
        // mask differs and the defaults path runs.
        if (mask0 == 0xfffffe7f.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return MeteoArticle(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                isCurrent = isCurrent ?: throw Util.missingProperty("isCurrent", "is_current", reader),
                date = date ?: throw Util.missingProperty("date", "date", reader),
                author = author ?: throw Util.missingProperty("author", "author", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                lead = lead ?: throw Util.missingProperty("lead", "lead", reader),
                sections = sections ?: throw Util.missingProperty("sections", "sections",
                        reader),
                lastChange = lastChange,
                image = image
            )
        } else {
            // The synthetic Kotlin constructor takes the nine properties plus an int mask and a
            // marker, and substitutes the declared default wherever a mask bit is set. It is
            // looked up once and cached; concurrent first calls may each look it up, and either
            // result is stored.
            @Suppress("DEPRECATION")
            val constructor: Constructor<MeteoArticle> = this.constructorRef ?:
            MeteoArticle::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, OffsetDateTime::class.java, String::class.java,
                    String::class.java, String::class.java, List::class.java,
                    OffsetDateTime::class.java, MeteoImage::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // Required fields are checked in the same order as in the fast path. Example: only
            // last_change present leaves mask 0xffffff7f, so bit 8 is still set and image takes
            // its default.
            return constructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                isCurrent ?: throw Util.missingProperty("isCurrent", "is_current", reader),
                date ?: throw Util.missingProperty("date", "date", reader),
                author ?: throw Util.missingProperty("author", "author", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                lead ?: throw Util.missingProperty("lead", "lead", reader),
                sections ?: throw Util.missingProperty("sections", "sections", reader),
                lastChange,
                image,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: MeteoArticle?) {
        // The adapter itself is non-null; callers must wrap it with nullSafe() to accept a null
        // article.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in declaration order, mirroring the names in options; the two optional
        // properties are handed to their adapters even when null.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("is_current")
        booleanAdapter.toJson(writer, value.isCurrent)
        writer.name("date")
        dateAdapter.toJson(writer, value.date)
        writer.name("author")
        stringAdapter.toJson(writer, value.author)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("lead")
        stringAdapter.toJson(writer, value.lead)
        writer.name("sections")
        sectionsAdapter.toJson(writer, value.sections)
        writer.name("last_change")
        lastChangeAdapter.toJson(writer, value.lastChange)
        writer.name("image")
        imageAdapter.toJson(writer, value.image)
        writer.endObject()
    }
}
