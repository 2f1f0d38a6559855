/*
 * Reads and writes MeteoGeolocationNamePoiType as a JSON object with Moshi, using an Int adapter
 * and a String adapter taken from the Moshi instance at construction. fromJson accepts the two
 * keys in any order and skips unknown ones before building the object. toJson writes id, then
 * name. Both properties are required, so no default mask or reflective constructor is involved.
 */
package ch.srf.meteo.data.meteo.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MeteoGeolocationNamePoiTypeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MeteoGeolocationNamePoiType>() {
    /**
     * Index 0 is id and index 1 is name, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * A key holding JSON null fails at once, a missing key fails after the object is closed, and a
     * repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): MeteoGeolocationNamePoiType {
        reader.beginObject()
        var id: Int? = null
        var name: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
            }
        }
        reader.endObject()

        return MeteoGeolocationNamePoiType(
            id ?: throw Util.missingProperty("id", "id", reader),
            name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    /**
     * Throws on a null value instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: MeteoGeolocationNamePoiType?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MeteoGeolocationNamePoiType)"
}
