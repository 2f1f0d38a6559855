/*
 * Converts MeteoUpdateForecastsRequestInnerValues to and from JSON with Moshi. Reading selects
 * each name against the two options, delegates the value, and clears a mask bit per property seen.
 * The mask then chooses the direct constructor or a cached reflective one that applies defaults
 * for missing keys. Writing emits both keys in a fixed order.
 */
package ch.srf.meteo.data.meteo.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class MeteoUpdateForecastsRequestInnerValuesJsonAdapter(moshi: Moshi) : JsonAdapter<MeteoUpdateForecastsRequestInnerValues>() {
    private val options: JsonReader.Options = JsonReader.Options.of("SYMBOL_CODE", "TTT_C")
    private val symbolCodeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "SYMBOL_CODE")
    /**
     * Int::class.javaObjectType requests Moshi's boxed Integer adapter, which accepts JSON null;
     * the primitive int adapter would reject it.
     */
    private val temperatureAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "TTT_C")

    @Volatile
    private var constructorRef: Constructor<MeteoUpdateForecastsRequestInnerValues>? = null

    override fun toString(): String = "GeneratedJsonAdapter(MeteoUpdateForecastsRequestInnerValues)"

    override fun fromJson(reader: JsonReader): MeteoUpdateForecastsRequestInnerValues {
        // Bits 0 and 1 belong to the two properties; when both are present the mask ends at -1 &
        // ~3 = -4.
        var mask = -1
        reader.beginObject()

        var symbolCode: String? = null
        var temperatureC: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    symbolCode = symbolCodeAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    // An explicit null also clears bit 1, so the null overrides the default.
                    temperatureC = temperatureAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
            }
        }

        reader.endObject()
        // Both properties present: use the primary constructor, else the one filling in defaults
        return when (mask) {
            -4 -> MeteoUpdateForecastsRequestInnerValues(symbolCode, temperatureC)
            else -> {
                val constructor = constructorRef
                    ?: (MeteoUpdateForecastsRequestInnerValues::class.java.getDeclaredConstructor(String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it })
                constructor.newInstance(symbolCode, temperatureC, mask, null)
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: MeteoUpdateForecastsRequestInnerValues?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // Both keys are always written, with null values handed to the delegates like any other.
        writer.beginObject()
        writer.name("SYMBOL_CODE")
        symbolCodeAdapter.toJson(writer, value_.SYMBOL_CODE)
        writer.name("TTT_C")
        temperatureAdapter.toJson(writer, value_.TTT_C)
        writer.endObject()
    }
}
