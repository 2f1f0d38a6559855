/*
 * Converts MeteoForecastWeekGeolocation to and from JSON with Moshi, using String, Float, nullable
 * String and list adapters taken from the Moshi instance once at construction. fromJson matches
 * each key by index against options and fills local variables. It also records in a bit mask which
 * of the four defaulted properties were read. When all four appear it calls the primary
 * constructor; otherwise it calls the Kotlin default-argument constructor through reflection,
 * cached in constructorRef. toJson writes every property in declaration order.
 */
package ch.srf.meteo.data.meteo.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class MeteoForecastWeekGeolocationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MeteoForecastWeekGeolocation>() {
    /**
     * Key order fixes the indices selectName returns, so reordering it means renumbering the when
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "lat", "lon", "station_id", "timezone", "default_name", "geolocation_names",
        "alarm_region_id", "alarm_region_name", "district"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.java, emptySet(), "lat")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "stationId")

    private val listOfGeolocationNameAdapter: JsonAdapter<List<MeteoGeolocationName>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, MeteoGeolocationName::class.java),
            emptySet(), "geolocationNames"
        )

    @Volatile
    private var constructorRef: Constructor<MeteoForecastWeekGeolocation>? = null

    override fun fromJson(reader: JsonReader): MeteoForecastWeekGeolocation {
        reader.beginObject()
        // Starts with every bit set; bits 6 to 9 stand for geolocationNames, alarmRegionId,
        // alarmRegionName and district, the constructor parameters with defaults, and each is
        // cleared when its key is read. Bits for other parameters stay set and the
        // default-argument constructor ignores them.
        var mask = -1
        var id: String? = null
        var lat: Float? = null
        var lon: Float? = null
        var stationId: String? = null
        var timezone: String? = null
        var defaultName: String? = null
        var geolocationNames: List<MeteoGeolocationName>? = null
        var alarmRegionId: String? = null
        var alarmRegionName: String? = null
        var district: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A present key holding JSON null fails here, while an absent key fails later
                // through missingProperty; a repeated key overwrites the earlier value.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)

                1 -> lat = floatAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("lat", "lat", reader)

                2 -> lon = floatAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("lon", "lon", reader)

                // stationId has no default and so no mask bit: an absent key and an explicit null
                // both end up as null.
                3 -> stationId = nullableStringAdapter.fromJson(reader)

                4 -> timezone = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("timezone", "timezone", reader)

                5 -> defaultName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("defaultName", "default_name", reader)

                // The bit is cleared even when the value is JSON null, so an explicit null is
                // passed as given instead of being replaced by the default.
                6 -> {
                    geolocationNames = listOfGeolocationNameAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }

                7 -> {
                    alarmRegionId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }

                8 -> {
                    alarmRegionName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }

                9 -> {
                    district = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }
            }
        }
        reader.endObject()

        // 0x3C0 covers bits 6 to 9, so the mask equals its complement only when all four defaulted
        // keys were read and every argument is known.
        if (mask == 0x3C0.inv()) {
            return MeteoForecastWeekGeolocation(
                id ?: throw Util.missingProperty("id", "id", reader),
                lat ?: throw Util.missingProperty("lat", "lat", reader),
                lon ?: throw Util.missingProperty("lon", "lon", reader),
                stationId,
                timezone ?: throw Util.missingProperty("timezone", "timezone", reader),
                defaultName ?: throw Util.missingProperty("defaultName", "default_name", reader),
                geolocationNames,
                alarmRegionId,
                alarmRegionName,
                district
            )
        }

        // The parameter types must match the JVM signature: non-null Float becomes primitive
        // float, and the trailing Int mask and DefaultConstructorMarker are the parameters Kotlin
        // adds for default arguments.
        val ctor = constructorRef ?: MeteoForecastWeekGeolocation::class.java.getDeclaredConstructor(
            String::class.java,
            Float::class.javaPrimitiveType,
            Float::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            String::class.java,
            List::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java
        ).also { constructorRef = it }

        // Example: if alarm_region_id is the only one of the four present, mask is -1 with 0x80
        // cleared, so bits 0x40, 0x100 and 0x200 stay set and geolocationNames, alarmRegionName
        // and district take their declared defaults. The marker argument is null.
        return ctor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            lat ?: throw Util.missingProperty("lat", "lat", reader),
            lon ?: throw Util.missingProperty("lon", "lon", reader),
            stationId,
            timezone ?: throw Util.missingProperty("timezone", "timezone", reader),
            defaultName ?: throw Util.missingProperty("defaultName", "default_name", reader),
            geolocationNames,
            alarmRegionId,
            alarmRegionName,
            district,
            mask,
            null
        )
    }

    /**
     * Writes all ten keys in declaration order; whether null-valued keys appear in the output
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: MeteoForecastWeekGeolocation?) {
        // A null value is rejected, so callers that need JSON null wrap this adapter with
        // nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("lat")
        floatAdapter.toJson(writer, value.lat)
        writer.name("lon")
        floatAdapter.toJson(writer, value.lon)
        writer.name("station_id")
        nullableStringAdapter.toJson(writer, value.stationId)
        writer.name("timezone")
        stringAdapter.toJson(writer, value.timezone)
        writer.name("default_name")
        stringAdapter.toJson(writer, value.defaultName)
        writer.name("geolocation_names")
        listOfGeolocationNameAdapter.toJson(writer, value.geolocationNames)
        writer.name("alarm_region_id")
        nullableStringAdapter.toJson(writer, value.alarmRegionId)
        writer.name("alarm_region_name")
        nullableStringAdapter.toJson(writer, value.alarmRegionName)
        writer.name("district")
        nullableStringAdapter.toJson(writer, value.district)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MeteoForecastWeekGeolocation)"
}
