/*
 * Converts MeteoGeolocationName to and from a JSON object through Moshi's streaming JsonReader and
 * JsonWriter. fromJson matches each key against a fixed options table and hands the value to a
 * per-type delegate adapter. It also records in a bit mask which defaulted properties appeared.
 * After the object closes, it calls the primary constructor if none was missing; otherwise it
 * calls the Kotlin default-arguments constructor, which is found by reflection and cached in a
 * shared field. toJson writes all seventeen keys in declaration order through the same delegates.
 */
package ch.srf.meteo.data.meteo.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only to look up the delegate adapters once at construction, and it is
 * not kept as a property.
 */
class MeteoGeolocationNameJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MeteoGeolocationName>() {

    /**
     * A key's position in this list is the index selectName returns. The when branches 0 to 16 and
     * the mask bits therefore depend on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("description_short", "description_long", "district", "id", "location_id", "type", "language", "name", "ch", "geolocation", "poi_type", "translation_type", "country", "province", "inhabitants", "height", "plz")
    /**
     * The last argument is the property name Moshi reports if the lookup fails. stringAdapter and
     * nullableStringAdapter resolve the same String type and differ only in that stringAdapter
     * results are null-checked afterwards.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "descriptionShort")
    /**
     * javaObjectType requests the boxed Integer adapter, so one adapter serves all five Int?
     * properties and can carry JSON null.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "language")
    private val geolocationAdapter: JsonAdapter<MeteoGeolocation?> = moshi.adapter(MeteoGeolocation::class.java, emptySet(), "geolocation")
    private val poiTypeAdapter: JsonAdapter<MeteoPoiType?> = moshi.adapter(MeteoPoiType::class.java, emptySet(), "poiType")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "translationType")

    @Volatile
    private var constructorRef: Constructor<MeteoGeolocationName>? = null

    /**
     * A required string given as JSON null throws unexpectedNull at once, while one whose key
     * never appears throws missingProperty only after the loop; a repeated key keeps its last
     * value.
     */
    override fun fromJson(reader: JsonReader): MeteoGeolocationName? {
        var descriptionShort: String? = null
        var descriptionLong: String? = null
        var district: String? = null
        var id: String? = null
        var locationId: String? = null
        var type: String? = null
        var language: Int? = null
        var name: String? = null
        var ch: Int? = null
        var geolocation: MeteoGeolocation? = null
        var poiType: MeteoPoiType? = null
        var translationType: String? = null
        var country: String? = null
        var province: String? = null
        var inhabitants: Int? = null
        var height: Int? = null
        var plz: Int? = null

        reader.beginObject()
        // All 32 bits start set. Reading defaulted parameter n (geolocation is 9, plz is 16)
        // clears bit n, so any bit still set later tells the constructor to use that parameter's
        // default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their whole value, including nested
                    // objects or arrays.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    descriptionShort = stringAdapter.fromJson(reader)
                    descriptionShort ?: throw Util.unexpectedNull("descriptionShort", "description_short", reader)
                }
                1 -> {
                    descriptionLong = stringAdapter.fromJson(reader)
                    descriptionLong ?: throw Util.unexpectedNull("descriptionLong", "description_long", reader)
                }
                2 -> {
                    district = stringAdapter.fromJson(reader)
                    district ?: throw Util.unexpectedNull("district", "district", reader)
                }
                3 -> {
                    id = stringAdapter.fromJson(reader)
                    id ?: throw Util.unexpectedNull("id", "id", reader)
                }
                4 -> {
                    locationId = stringAdapter.fromJson(reader)
                    locationId ?: throw Util.unexpectedNull("locationId", "location_id", reader)
                }
                5 -> {
                    type = stringAdapter.fromJson(reader)
                    type ?: throw Util.unexpectedNull("type", "type", reader)
                }
                6 -> {
                    // language and ch are nullable with no default, so a JSON null and a missing
                    // key both leave null, and no mask bit is involved.
                    language = integerAdapter.fromJson(reader)
                }
                7 -> {
                    name = stringAdapter.fromJson(reader)
                    name ?: throw Util.unexpectedNull("name", "name", reader)
                }
                8 -> {
                    ch = integerAdapter.fromJson(reader)
                }
                9 -> {
                    geolocation = geolocationAdapter.fromJson(reader)
                    // 0x200 is 1 shl 9, the index of geolocation; each following branch clears the
                    // next bit, up to 0x10000 for plz. The bit is cleared even when the value read
                    // is null.
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    poiType = poiTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    translationType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    country = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    province = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    inhabitants = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    height = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    plz = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000.inv()
                }
            }
        }
        reader.endObject()

        // Every defaulted property was read, so the primary constructor can be used directly
        if (mask0 == 0xFFFE01FF.toInt()) {
            // 0xFFFE01FF is -1 with the eight bits 0x200 through 0x10000 (together 0x1FE00)
            // cleared; the required strings are still checked for absence here.
            return MeteoGeolocationName(
                descriptionShort = descriptionShort ?: throw Util.missingProperty("descriptionShort", "description_short", reader),
                descriptionLong = descriptionLong ?: throw Util.missingProperty("descriptionLong", "description_long", reader),
                district = district ?: throw Util.missingProperty("district", "district", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                locationId = locationId ?: throw Util.missingProperty("locationId", "location_id", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                language = language,
                name = name ?: throw Util.missingProperty("name", "name", reader),
                ch = ch,
                geolocation = geolocation,
                poiType = poiType,
                translationType = translationType,
                country = country,
                province = province,
                inhabitants = inhabitants,
                height = height,
                plz = plz,
            )
        } else {
            // Example: if only plz is missing, mask0 ends as 0xFFFF01FF, so bit 16 stays set and
            // plz gets its default null. The types are the seventeen properties in declaration
            // order, then the Int mask and the marker, and they must track any change to the data
            // class.
            val ctor = this.constructorRef
                ?: MeteoGeolocationName::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaObjectType, String::class.java,
                    Int::class.javaObjectType, MeteoGeolocation::class.java, MeteoPoiType::class.java,
                    String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
                    Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Missing required keys throw before the call, so they never reach the constructor;
            // the final null fills the marker parameter.
            return ctor.newInstance(
                descriptionShort ?: throw Util.missingProperty("descriptionShort", "description_short", reader),
                descriptionLong ?: throw Util.missingProperty("descriptionLong", "description_long", reader),
                district ?: throw Util.missingProperty("district", "district", reader),
                id ?: throw Util.missingProperty("id", "id", reader),
                locationId ?: throw Util.missingProperty("locationId", "location_id", reader),
                type ?: throw Util.missingProperty("type", "type", reader),
                language,
                name ?: throw Util.missingProperty("name", "name", reader),
                ch,
                geolocation,
                poiType,
                translationType,
                country,
                province,
                inhabitants,
                height,
                plz,
                mask0,
                null
            ) // Constructor marker
        }
    }

    /**
     * Every key is written even when its value is null; whether such keys appear is decided by the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: MeteoGeolocationName?) {
        // Callers that need null output wrap this adapter with nullSafe().
        if (value_ == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("description_short")
        stringAdapter.toJson(writer, value_.descriptionShort)

        writer.name("description_long")
        stringAdapter.toJson(writer, value_.descriptionLong)

        writer.name("district")
        stringAdapter.toJson(writer, value_.district)

        writer.name("id")
        stringAdapter.toJson(writer, value_.id)

        writer.name("location_id")
        stringAdapter.toJson(writer, value_.locationId)

        writer.name("type")
        stringAdapter.toJson(writer, value_.type)

        writer.name("language")
        integerAdapter.toJson(writer, value_.language)

        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("ch")
        integerAdapter.toJson(writer, value_.ch)

        writer.name("geolocation")
        geolocationAdapter.toJson(writer, value_.geolocation)

        writer.name("poi_type")
        poiTypeAdapter.toJson(writer, value_.poiType)

        writer.name("translation_type")
        nullableStringAdapter.toJson(writer, value_.translationType)

        writer.name("country")
        nullableStringAdapter.toJson(writer, value_.country)

        writer.name("province")
        nullableStringAdapter.toJson(writer, value_.province)

        writer.name("inhabitants")
        integerAdapter.toJson(writer, value_.inhabitants)

        writer.name("height")
        integerAdapter.toJson(writer, value_.height)

        writer.name("plz")
        integerAdapter.toJson(writer, value_.plz)

        writer.endObject()
    }

    /**
     * 42 is the exact length: 21 for the prefix, 20 for the class name, and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("MeteoGeolocationName").append(')')
    }
}
