/*
 * Converts MappEventData to and from a JSON object, using one nullable string adapter for all four
 * fields. Reading matches each key by index against a fixed option list and records in a bit mask
 * which fields appeared. If all four appeared, it calls the plain constructor. Otherwise it uses a
 * Kotlin defaults constructor, which it finds by reflection and caches. Writing emits the four
 * keys in a fixed order.
 */
package ch.srf.android.tracking.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class MappEventDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MappEventData>() {
    /**
     * selectName returns 0 to 3 for these names in this order, and the when branches in fromJson
     * depend on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("event_source",
            "event_name", "event_value", "event_type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "event_source")

    /**
     * The constructor is looked up on first need. Volatile makes a lookup done on one thread
     * visible to others, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<MappEventData>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("MappEventData").append(')')
    }

    override fun fromJson(reader: JsonReader): MappEventData? {
        var event_source: String? = null
        var event_name: String? = null
        var event_value: String? = null
        var event_type: String? = null
        // Starts with every bit set, and reading field n clears bit n. Example: if only event_name
        // is read, the mask ends as 0xFFFFFFFD.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name and the whole value, even a nested object or array, are consumed so
                    // the loop continues at the next key.
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null still clears the bit, so an explicit null counts as present
                    // rather than defaulted.
                    event_source = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    event_name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    event_value = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    event_type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
            }
        }
        reader.endObject()
        // This value means the low four bits are all cleared, so every field came from the JSON.
        if (mask0 == 0xfffffff0.toInt()) {
            // All parameters have default values in the constructor.
            return MappEventData(
                event_source = event_source,
                event_name = event_name,
                event_value = event_value,
                event_type = event_type
            )
        } else {
            // The synthetic constructor takes the four strings, the mask and a marker. For each
            // bit still set, it applies that parameter's default.
            val localConstructor: Constructor<MappEventData> = this.constructorRef ?: MappEventData::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                event_source,
                event_name,
                event_value,
                event_type,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MappEventData?) {
        // A null top-level value is rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("event_source")
        nullableStringAdapter.toJson(writer, value_.event_source)
        writer.name("event_name")
        nullableStringAdapter.toJson(writer, value_.event_name)
        writer.name("event_value")
        nullableStringAdapter.toJson(writer, value_.event_value)
        writer.name("event_type")
        nullableStringAdapter.toJson(writer, value_.event_type)
        writer.endObject()
    }
}
