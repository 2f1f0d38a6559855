/*
 * Converts MeteoUpdateForecastsRequestInner to and from JSON with Moshi. Reading matches each name
 * against a fixed option list and hands known values to per-property delegate adapters. A bit mask
 * records which properties appeared. The mask then picks either the plain constructor or a
 * reflective one that fills Kotlin defaults for absent properties; that reflective constructor is
 * looked up once and cached. Writing emits all four names in a fixed order.
 */
package ch.srf.meteo.data.meteo.model

import ch.srf.meteo.data.meteo.model.MeteoUpdateForecastsRequestInner.Type
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

@Suppress("unused")
class MeteoUpdateForecastsRequestInnerJsonAdapter(moshi: Moshi) : JsonAdapter<MeteoUpdateForecastsRequestInner>() {
    /**
     * Indices match the when branches in fromJson: 0 stationId, 1 datetime, 2 type, 3 values.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("stationId", "datetime", "type", "values")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "stationId")
    private val datetimeAdapter: JsonAdapter<OffsetDateTime?> = moshi.adapter(OffsetDateTime::class.java, emptySet(), "datetime")
    private val typeAdapter: JsonAdapter<Type?> = moshi.adapter(Type::class.java, emptySet(), "type")
    private val propertyValuesAdapter: JsonAdapter<MeteoUpdateForecastsRequestInnerValues?> = moshi.adapter(MeteoUpdateForecastsRequestInnerValues::class.java, emptySet(), "propertyValues")

    @Volatile
    private var constructorRef: Constructor<MeteoUpdateForecastsRequestInner>? = null

    override fun toString(): String = "GeneratedJsonAdapter(MeteoUpdateForecastsRequestInner)"

    override fun fromJson(reader: JsonReader): MeteoUpdateForecastsRequestInner {
        // Starts with all bits set; reading property n clears bit n, so a set low bit marks a
        // property absent from the JSON.
        var mask = -1
        reader.beginObject()

        var stationId: String? = null
        var datetime: OffsetDateTime? = null
        var type: Type? = null
        var propertyValues: MeteoUpdateForecastsRequestInnerValues? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names are skipped together with their values, so extra fields are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    stationId = stringAdapter.fromJson(reader)
                    // The bit is cleared even for an explicit JSON null, so that null wins over
                    // the default.
                    mask = mask and 1.inv()
                }

                1 -> {
                    datetime = datetimeAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    type = typeAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    propertyValues = propertyValuesAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
            }
        }

        reader.endObject()
        // All four properties present: use the primary constructor, else the one filling in defaults
        return when (mask) {
            -16 -> MeteoUpdateForecastsRequestInner(stationId, datetime, type, propertyValues)
            else -> {
                // Example: with only stationId and type present, the mask is -1 & ~1 & ~4 = -6.
                // The defaults constructor then supplies datetime and propertyValues; if all four
                // were present, the mask would be -16.
                val constructor = constructorRef
                    ?: (MeteoUpdateForecastsRequestInner::class.java.getDeclaredConstructor(String::class.java, OffsetDateTime::class.java, Type::class.java, MeteoUpdateForecastsRequestInnerValues::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it })
                // The trailing null fills the constructor-marker parameter.
                constructor.newInstance(stationId, datetime, type, propertyValues, mask, null)
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: MeteoUpdateForecastsRequestInner?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // Null properties are still passed to the delegates; whether they appear depends on the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("stationId")
        stringAdapter.toJson(writer, value_.stationId)
        writer.name("datetime")
        datetimeAdapter.toJson(writer, value_.datetime)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("values")
        propertyValuesAdapter.toJson(writer, value_.propertyValues)
        writer.endObject()
    }
}
