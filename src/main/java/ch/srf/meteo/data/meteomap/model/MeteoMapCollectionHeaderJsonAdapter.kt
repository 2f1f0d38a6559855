/*
 * Reads and writes MeteoMapCollectionHeader as a JSON object with one "count" key. fromJson walks
 * the object's keys, stores count and clears mask bit 0 when the key is seen, then picks a
 * constructor. If the key came, it uses the plain constructor; otherwise it uses a reflective one
 * that takes the mask, where a set bit means count takes the class's default. The reflective
 * constructor is looked up once and cached in constructorRef. toJson always writes the "count"
 * key.
 */
package ch.srf.meteo.data.meteomap.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class MeteoMapCollectionHeaderJsonAdapter(moshi: Moshi) : JsonAdapter<MeteoMapCollectionHeader>() {
    private val options: JsonReader.Options = JsonReader.Options.of("count")

    private val countAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "count")

    @Volatile
    private var constructorRef: Constructor<MeteoMapCollectionHeader>? = null

    /**
     * The capacity of 46 is the exact length: 21 for the prefix, 24 for "MeteoMapCollectionHeader"
     * and 1 for the bracket.
     */
    override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(").append("MeteoMapCollectionHeader").append(')')
        }

    override fun fromJson(reader: JsonReader): MeteoMapCollectionHeader {
        var count: Int? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for count is rejected here rather than treated as absent; a
                    // repeated key overwrites the earlier value.
                    count = countAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count",
                        "count", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means bit 0 was cleared, so "count" was present with a value, and the plain
        // constructor applies.
        if (mask0 == 0xfffffffe.toInt()) {
            return MeteoMapCollectionHeader(
                count = count!!
            )
        }

        val localConstructor: Constructor<MeteoMapCollectionHeader> = this.constructorRef ?:
                MeteoMapCollectionHeader::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Example: {} leaves mask0 at -1, so bit 0 is set and the constructor ignores the null
        // count and uses its default.
        return localConstructor.newInstance(
            count,
            mask0,
            /* DefaultConstructorMarker */ null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: MeteoMapCollectionHeader?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("count")
        countAdapter.toJson(writer, value_.count)
        writer.endObject()
    }
}
