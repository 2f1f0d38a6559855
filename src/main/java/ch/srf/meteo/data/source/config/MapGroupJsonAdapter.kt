/*
 * Reads and writes MapGroup as a JSON object with type and urn fields, using the adapters the
 * given Moshi instance supplies for each field type. Reading skips unknown names and throws when a
 * field is missing or JSON null. A repeated field keeps its last value. Writing emits type and
 * then urn.
 */
package ch.srf.meteo.data.source.config

import ch.srf.android.network.UrnResource
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MapGroupJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MapGroup>() {
    /**
     * Index order matters: selectName returns 0 for type and 1 for urn, matching the when branches
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "urn")

    private val typeAdapter: JsonAdapter<MapGroupType> = moshi.adapter<MapGroupType>(
        MapGroupType::class.java, emptySet(), "type"
    )

    /**
     * This is whatever adapter the Moshi instance supplies for UrnResource.Srf, such as one built
     * from MeteoUrnResourceAdapter if it is registered.
     */
    private val urnAdapter: JsonAdapter<UrnResource.Srf> = moshi.adapter<UrnResource.Srf>(
        UrnResource.Srf::class.java, emptySet(), "urn"
    )

    override fun fromJson(reader: JsonReader): MapGroup {
        var type: MapGroupType? = null
        var urn: UrnResource.Srf? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for the field throws at once instead of leaving the field
                // unset.
                0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type", "type", reader
                )
                1 -> urn = urnAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "urn", "urn", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue also skips nested objects or arrays under an unknown name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing fields are detected only after the whole object has been consumed.
        return MapGroup(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            urn = urn ?: throw Util.missingProperty("urn", "urn", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MapGroup?) {
        if (value == null) {
            // A null MapGroup is rejected; wrapping the adapter with nullSafe writes JSON null
            // instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("urn")
        urnAdapter.toJson(writer, value.urn)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("MapGroup").append(')')
    }
}
