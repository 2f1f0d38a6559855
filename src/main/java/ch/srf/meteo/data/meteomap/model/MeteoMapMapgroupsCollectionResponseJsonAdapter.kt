/*
 * Reads and writes MeteoMapMapgroupsCollectionResponse as a JSON object with "header" and
 * "entries" keys. Each list element is decoded by whatever adapter Moshi supplies for
 * MeteoMapMapgroupResponse. As in the other adapters, fromJson clears one mask bit per key it
 * finds. It builds the object directly when both keys are present, and otherwise through the
 * cached synthetic defaults constructor.
 */
package ch.srf.meteo.data.meteomap.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class MeteoMapMapgroupsCollectionResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MeteoMapMapgroupsCollectionResponse>() {
    /**
     * Index 1 stands for the JSON key "entries", which fills the Kotlin property propertyEntries.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("header", "entries")

    private val headerAdapter: JsonAdapter<MeteoMapCollectionHeader?> =
        moshi.adapter(MeteoMapCollectionHeader::class.java, emptySet(), "header")

    private val propertyEntriesAdapter: JsonAdapter<List<MeteoMapMapgroupResponse>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            MeteoMapMapgroupResponse::class.java), emptySet(), "propertyEntries")

    @Volatile
    private var constructorRef: Constructor<MeteoMapMapgroupsCollectionResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(MeteoMapMapgroupsCollectionResponse)"

    override fun fromJson(reader: JsonReader): MeteoMapMapgroupsCollectionResponse {
        var header: MeteoMapCollectionHeader? = null
        var propertyEntries: List<MeteoMapMapgroupResponse>? = null
        reader.beginObject()
        // Bit 0 tracks header and bit 1 tracks entries; no other bit is ever cleared.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    header = headerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    propertyEntries = propertyEntriesAdapter.fromJson(reader)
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
        // 0xfffffffc means both keys were read. An empty object leaves -1, so both properties come
        // from the defaults through the reflective constructor.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return MeteoMapMapgroupsCollectionResponse(
                header = header,
                propertyEntries = propertyEntries
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (path is slower & allocates an array)
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<MeteoMapMapgroupsCollectionResponse> =
                this.constructorRef ?:
        MeteoMapMapgroupsCollectionResponse::class.java.getDeclaredConstructor(MeteoMapCollectionHeader::class.java,
                List::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                    this.constructorRef = it }
            // The arguments follow the synthetic constructor's shape: the two properties, then the
            // mask, then null for the marker.
            return localConstructor.newInstance(
                header,
                propertyEntries,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: MeteoMapMapgroupsCollectionResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("header")
        headerAdapter.toJson(writer, value_.header)
        // The property is written back under "entries", the same key that fromJson reads.
        writer.name("entries")
        propertyEntriesAdapter.toJson(writer, value_.propertyEntries)
        writer.endObject()
    }
}
