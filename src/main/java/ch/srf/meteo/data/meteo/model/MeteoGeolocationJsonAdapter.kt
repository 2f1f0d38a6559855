/*
 * Converts MeteoGeolocation to and from JSON, reading the ten snake_case keys in any order and
 * writing them back in a fixed order. fromJson keeps one local per property plus a bit mask of
 * which defaulted properties were seen. After endObject it checks the six required values, then
 * picks either the plain constructor or a cached reflected defaults constructor. The list, string
 * and float adapters are obtained from Moshi once, at construction, and reused on every call.
 */
package ch.srf.meteo.data.meteo.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MeteoGeolocationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MeteoGeolocation>() {

    /**
     * The position in this list is the value selectName returns, so it must stay in step with the
     * when branches in fromJson. Positions 7, 8 and 9 are the defaulted fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "geolocation_names",
        "id",
        "lat",
        "lon",
        "station_id",
        "timezone",
        "default_name",
        "alarm_region_id",
        "alarm_region_name",
        "district"
    )

    private val listOfGeolocationNameAdapter: JsonAdapter<List<MeteoGeolocationName>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, MeteoGeolocationName::class.java),
            emptySet(),
            "geolocationNames"
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Both string adapters are obtained the same way. The non-null rule for id, timezone and
     * defaultName is kept by the ?: throw at each read, not by the adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "stationId")

    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.javaPrimitiveType!!, emptySet(), "lat")

    @Volatile
    private var constructorRef: Constructor<MeteoGeolocation>? = null

    override fun fromJson(reader: JsonReader): MeteoGeolocation {
        var geolocationNames: List<MeteoGeolocationName>? = null
        var id: String? = null
        var lat: Float? = null
        var lon: Float? = null
        var stationId: String? = null
        var timezone: String? = null
        var defaultName: String? = null
        var alarmRegionId: String? = null
        var alarmRegionName: String? = null
        var district: String? = null
        // All 32 bits are set, which equals -1. Only bits 7, 8 and 9 are ever cleared, matching
        // the constructor positions of alarmRegionId, alarmRegionName and district.
        var mask0 = 0xFFFFFFFF.toInt()

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For required keys, an explicit null fails here with unexpectedNull, while an
                // absent key is caught after the loop by missingProperty.
                0 -> geolocationNames = listOfGeolocationNameAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("geolocationNames", "geolocation_names", reader)
                1 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                2 -> lat = floatAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("lat", "lat", reader)
                3 -> lon = floatAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("lon", "lon", reader)
                // stationId has no default and no mask bit, so an absent key simply leaves it
                // null.
                4 -> stationId = nullableStringAdapter.fromJson(reader)
                5 -> timezone = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("timezone", "timezone", reader)
                6 -> defaultName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("defaultName", "default_name", reader)
                7 -> {
                    alarmRegionId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    alarmRegionName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    district = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -1 with bits 7, 8 and 9 cleared is -1 minus 896, which is -897. That value means all
        // three defaulted keys were present.
        return if (mask0 == -897) {
            MeteoGeolocation(
                geolocationNames = geolocationNames ?: throw Util.missingProperty("geolocationNames", "geolocation_names", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                lat = lat ?: throw Util.missingProperty("lat", "lat", reader),
                lon = lon ?: throw Util.missingProperty("lon", "lon", reader),
                stationId = stationId,
                timezone = timezone ?: throw Util.missingProperty("timezone", "timezone", reader),
                defaultName = defaultName ?: throw Util.missingProperty("defaultName", "default_name", reader),
                alarmRegionId = alarmRegionId,
                alarmRegionName = alarmRegionName,
                district = district,
            )
        } else {
            // Reached when any defaulted key was absent. The constructor lookup runs before the
            // required checks below it, and the result is cached in the volatile field, where a
            // race only repeats the lookup.
            val localConstructor: Constructor<MeteoGeolocation> = constructorRef ?: MeteoGeolocation::class.java.getDeclaredConstructor(
                List::class.java,
                String::class.java,
                Float::class.javaPrimitiveType!!,
                Float::class.javaPrimitiveType!!,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType!!,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }

            // The arguments follow constructor order, and mask0 marks which ones to replace with
            // defaults. For example, JSON lacking only district gives -1 with bits 7 and 8
            // cleared, which is -385, so bit 9 stays set and district becomes null. The required
            // checks run left to right, so geolocationNames is reported first.
            localConstructor.newInstance(
                geolocationNames ?: throw Util.missingProperty("geolocationNames", "geolocation_names", reader),
                id ?: throw Util.missingProperty("id", "id", reader),
                lat ?: throw Util.missingProperty("lat", "lat", reader),
                lon ?: throw Util.missingProperty("lon", "lon", reader),
                stationId,
                timezone ?: throw Util.missingProperty("timezone", "timezone", reader),
                defaultName ?: throw Util.missingProperty("defaultName", "default_name", reader),
                alarmRegionId,
                alarmRegionName,
                district,
                mask0,
                null
            )
        }
    }

    /**
     * Every key is written, including null optional ones, in the order of options. Whether the
     * nulls appear in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: MeteoGeolocation?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()

        writer.name("geolocation_names"); listOfGeolocationNameAdapter.toJson(writer, value.geolocationNames)
        writer.name("id"); stringAdapter.toJson(writer, value.id)
        writer.name("lat"); floatAdapter.toJson(writer, value.lat)
        writer.name("lon"); floatAdapter.toJson(writer, value.lon)
        writer.name("station_id"); nullableStringAdapter.toJson(writer, value.stationId)
        writer.name("timezone"); stringAdapter.toJson(writer, value.timezone)
        writer.name("default_name"); stringAdapter.toJson(writer, value.defaultName)
        writer.name("alarm_region_id"); nullableStringAdapter.toJson(writer, value.alarmRegionId)
        writer.name("alarm_region_name"); nullableStringAdapter.toJson(writer, value.alarmRegionName)
        writer.name("district"); nullableStringAdapter.toJson(writer, value.district)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MeteoGeolocation)"
}
