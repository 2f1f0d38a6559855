/*
 * Reads and writes AronRadioEpisodeAssetUrn as a JSON object through Moshi. fromJson matches keys
 * against a name table, keeps values in locals, and uses a bitmask to track whether the optional
 * id key appeared. The three required fields throw on a JSON null while reading, and throw
 * missingProperty if they are still absent at the end. When id was read, the plain constructor
 * runs; otherwise a cached reflected default-argument constructor lets id take its declared
 * default. toJson writes all four fields in a fixed order.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AronRadioEpisodeAssetUrnJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AronRadioEpisodeAssetUrn>() {
    /**
     * Indexes 0 to 3 map to businessUnit, type, cacheKey and id, matching the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("businessUnit", "type",
            "cacheKey", "id")

    private val aronBusinessUnitAdapter: JsonAdapter<AronBusinessUnit> = moshi.adapter(
            AronBusinessUnit::class.java, emptySet(), "businessUnit")

    /**
     * Shared by type and cacheKey, both non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "type")

    private val nullableAronUrnIdAdapter: JsonAdapter<AronUrnId?> = moshi.adapter(AronUrnId::class.java,
            emptySet(), "id")

    /**
     * Found once by reflection and reused; a race between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AronRadioEpisodeAssetUrn>? = null

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("AronRadioEpisodeAssetUrn").append(')')
    }

    override fun fromJson(reader: JsonReader): AronRadioEpisodeAssetUrn {
        var businessUnit: AronBusinessUnit? = null
        var type: String? = null
        var cacheKey: String? = null
        var id: AronUrnId? = null
        // Starts with all bits set. Only bit value 8, for the fourth parameter id, is ever
        // cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    businessUnit = aronBusinessUnitAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("businessUnit", "businessUnit", reader)
                }
                1 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                            "type", reader)
                }
                2 -> {
                    cacheKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cacheKey",
                            "cacheKey", reader)
                }
                3 -> {
                    // A JSON null is accepted here and still clears the bit. So an explicit null
                    // and a missing id take different constructor paths, yet both end as null.
                    id = nullableAronUrnIdAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff7 equals -1 with bit value 8 cleared, so this is true exactly when the id key
        // was present. Example: an object with only businessUnit, type and cacheKey leaves the
        // mask at -1 and goes to the reflective branch.
        if (mask0 == 0xfffffff7.toInt()) {
            return AronRadioEpisodeAssetUrn(
                    businessUnit = businessUnit ?: throw Util.missingProperty("businessUnit",
                            "businessUnit", reader),
                    type = type ?: throw Util.missingProperty("type", "type", reader),
                    cacheKey = cacheKey ?: throw Util.missingProperty("cacheKey", "cacheKey",
                    reader),
                    id = id
            )
        } else {
            val localConstructorRef = this.constructorRef
            val constructor: Constructor<AronRadioEpisodeAssetUrn> =
                    localConstructorRef ?: AronRadioEpisodeAssetUrn::class.java.getDeclaredConstructor(
                    AronBusinessUnit::class.java, String::class.java, String::class.java,
                    AronUrnId::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // Required fields still throw missingProperty when absent. The mask has bit value 8
            // set, so the constructor ignores the id passed and uses its default, null.
            return constructor.newInstance(
                businessUnit ?: throw Util.missingProperty("businessUnit", "businessUnit", reader),
                type ?: throw Util.missingProperty("type", "type", reader),
                cacheKey ?: throw Util.missingProperty("cacheKey", "cacheKey", reader),
                id,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * A null value throws, so nullable use needs nullSafe() wrapping. id is passed to the writer
     * even when it is null.
     */
    override fun toJson(writer: JsonWriter, value: AronRadioEpisodeAssetUrn?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("businessUnit")
        aronBusinessUnitAdapter.toJson(writer, value.businessUnit)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("cacheKey")
        stringAdapter.toJson(writer, value.cacheKey)
        writer.name("id")
        nullableAronUrnIdAdapter.toJson(writer, value.id)
        writer.endObject()
    }
}
