/*
 * Reads and writes MeteoMapMapCollectionResponse, mapping the JSON key "entries" to
 * propertyEntries in both directions. Each key read clears its mask bit, bit 0 for header and bit
 * 1 for entries, and unknown keys are skipped. With both keys present the plain constructor is
 * used. Any absent key goes through a cached reflective constructor that receives the mask and
 * gives the missing field its null default. Parsing of the header and of each entry is handed to
 * the Moshi adapters for those types.
 */
package ch.srf.meteo.data.meteomap.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class MeteoMapMapCollectionResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<MeteoMapMapCollectionResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("header", "entries")

    private val headerAdapter: JsonAdapter<MeteoMapCollectionHeader> =
            moshi.adapter(MeteoMapCollectionHeader::class.java, emptySet(), "header")

    /**
     * "propertyEntries" is the Kotlin property name, while "entries" in options is the name on the
     * wire.
     */
    private val entriesAdapter: JsonAdapter<List<MeteoMapMapMinimalResponse>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            MeteoMapMapMinimalResponse::class.java), emptySet(), "propertyEntries")

    @Volatile
    private var constructorRef: Constructor<MeteoMapMapCollectionResponse>? = null

    /**
     * 51 is the exact length: 21 for the prefix, 29 for "MeteoMapMapCollectionResponse" and 1 for
     * the bracket.
     */
    override fun toString(): String = buildString(51) {
            append("GeneratedJsonAdapter(").append("MeteoMapMapCollectionResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): MeteoMapMapCollectionResponse {
        var header: MeteoMapCollectionHeader? = null
        var propertyEntries: List<MeteoMapMapMinimalResponse>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    header = headerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    propertyEntries = entriesAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"header":{"count":2}} gives mask0 0xfffffffe; bit 1 stays set, so
        // propertyEntries ends up null through the constructor below.
        if (mask0 == 0xfffffffc.toInt()) {
            return MeteoMapMapCollectionResponse(
                header = header,
                propertyEntries = propertyEntries
            )
        }

        val localConstructor: Constructor<MeteoMapMapCollectionResponse> = this.constructorRef ?:
                MeteoMapMapCollectionResponse::class.java.getDeclaredConstructor(MeteoMapCollectionHeader::class.java,
                List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
            header,
            propertyEntries,
            mask0,
            /* DefaultConstructorMarker */ null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: MeteoMapMapCollectionResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("header")
        headerAdapter.toJson(writer, value_.header)
        // Written as "entries" so that the output parses back through the options above.
        writer.name("entries")
        entriesAdapter.toJson(writer, value_.propertyEntries)
        writer.endObject()
    }
}
