/*
 * Converts MeteoPoiType to and from a JSON object with the keys id and name. Both keys are
 * required and may not be null.
 */
package ch.srf.meteo.data.meteo.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MeteoPoiTypeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MeteoPoiType>() {
    /**
     * The indices 0 and 1 returned by selectName map to id and name, matching the branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Ignores unknown keys, and a repeated key keeps its last value. An explicit null throws
     * unexpectedNull at once, while an absent key throws missingProperty after the object ends.
     */
    override fun fromJson(reader: JsonReader): MeteoPoiType {
        var id: Int? = null
        var name: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }
            }
        }
        reader.endObject()
        // The elvis throws run only when a key never appeared, because explicit nulls were already
        // rejected while reading.
        return MeteoPoiType(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    /**
     * Writes both keys in a fixed order and rejects a null value instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: MeteoPoiType?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(").append("MeteoPoiType").append(')') }
}
