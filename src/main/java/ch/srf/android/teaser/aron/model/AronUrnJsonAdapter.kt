/*
 * Converts AronUrn values to and from JSON objects with the keys businessUnit, type, cacheKey and
 * id. Each value is handed to an adapter that is taken from the Moshi instance once, at
 * construction. fromJson accepts the keys in any order, routes each one by its index in options,
 * skips unknown keys, and checks the three required values only after the object has closed.
 * toJson names all four keys in one fixed order.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * Moshi adapter for [AronUrn].
 */
class AronUrnJsonAdapter(moshi: Moshi) : JsonAdapter<AronUrn>() {

    /**
     * Each name's position here is the index that selectName returns, so indexes 0 to 3 must stay
     * in step with the branches in fromJson.
     */
    private val options = JsonReader.Options.of("businessUnit", "type", "cacheKey", "id")

    private val aronBusinessUnitAdapter = moshi.adapter<AronBusinessUnit>(AronBusinessUnit::class.java, emptySet(), "businessUnit")
    /**
     * One String adapter serves both type and cacheKey.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "type")
    /**
     * This adapter is declared nullable, so a JSON null for id is read as null instead of being
     * rejected as it is for the other three keys.
     */
    private val nullableAronUrnIdAdapter = moshi.adapter<AronUrnId?>(AronUrnId::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): AronUrn {
        var businessUnit: AronBusinessUnit? = null
        var type: String? = null
        var cacheKey: String? = null
        var id: AronUrnId? = null
        // This flag tells an absent id apart from an explicit null. For example, {"id":null} sets
        // it to true and passes null to the constructor, while a missing key leaves it false.
        var idSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null here throws at once, whereas a key that never appears only
                // fails in the missingProperty checks after the loop.
                0 -> businessUnit = aronBusinessUnitAdapter.fromJson(reader)
                    ?: throw unexpectedNull("businessUnit", "businessUnit", reader)
                1 -> type = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("type", "type", reader)
                2 -> cacheKey = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("cacheKey", "cacheKey", reader)
                3 -> {
                    id = nullableAronUrnIdAdapter.fromJson(reader)
                    idSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // This consumes the whole value, nested content included, so the next hasNext
                    // call lands on a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        if (idSet) {
            return AronUrn(
                businessUnit = businessUnit ?: throw missingProperty("businessUnit", "businessUnit", reader),
                type = type ?: throw missingProperty("type", "type", reader),
                cacheKey = cacheKey ?: throw missingProperty("cacheKey", "cacheKey", reader),
                id = id
            )
        }
        // Without an "id" in the JSON the constructor's default for it applies.
        return AronUrn(
            businessUnit = businessUnit ?: throw missingProperty("businessUnit", "businessUnit", reader),
            type = type ?: throw missingProperty("type", "type", reader),
            cacheKey = cacheKey ?: throw missingProperty("cacheKey", "cacheKey", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AronUrn?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("businessUnit")
        aronBusinessUnitAdapter.toJson(writer, value_.businessUnit)

        writer.name("type")
        stringAdapter.toJson(writer, value_.type)

        writer.name("cacheKey")
        stringAdapter.toJson(writer, value_.cacheKey)

        writer.name("id")
        nullableAronUrnIdAdapter.toJson(writer, value_.id)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AronUrn)"
}
