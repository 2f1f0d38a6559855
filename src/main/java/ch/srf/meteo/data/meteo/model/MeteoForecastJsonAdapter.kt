/*
 * Converts MeteoForecast objects to and from JSON objects with thirty named properties, passing
 * each value to a Moshi adapter for its type. fromJson matches each name against options and
 * decodes the value into a local variable. For each of the twenty-two optional properties it also
 * clears one bit in an Int mask. After the object ends it checks the eight required values and
 * builds the result with the primary constructor, or, when some optional names were absent, with
 * Kotlin's default-arguments constructor, found by reflection and cached in constructorRef. toJson
 * writes the same thirty names back in options order.
 */
package ch.srf.meteo.data.meteo.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

/**
 * Keeps its per-call parsing state in fromJson locals, so besides the adapters only constructorRef
 * lives across calls. Each shared adapter serves every property of its type, though the name
 * passed to moshi.adapter is only the first such property's.
 */
class MeteoForecastJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MeteoForecast>() {
    @Volatile
    private var constructorRef: Constructor<MeteoForecast>? = null

    /**
     * selectName returns a name's position in this list, and that position drives three things:
     * the when branch in fromJson, the bit an optional branch clears (position n clears 1 shl n),
     * and the constructor parameter that bit stands for. A reorder or insertion here must change
     * all three together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "local_date_time",
        "id",
        "timestamp",
        "PROBPCP_PERCENT",
        "RRR_MM",
        "SYMBOL_CODE",
        "SYMBOL24_CODE",
        "type",
        "TX_C",
        "TN_C",
        "TTT_C",
        "TTL_C",
        "TTH_C",
        "TTTFEEL_C",
        "DEWPOINT_C",
        "RELHUM_PERCENT",
        "FF_KMH",
        "FX_KMH",
        "DD_DEG",
        "SUNSET",
        "SUNRISE",
        "SUN_H",
        "SUN_MIN",
        "UVI",
        "IRRADIANCE_WM2",
        "FRESHSNOW_CM",
        "PRESSURE_HPA",
        "min_color",
        "max_color",
        "cur_color"
    )

    /**
     * Depends on the given Moshi having an OffsetDateTime adapter registered, since Moshi's
     * built-in adapters do not cover java.time types.
     */
    private val localDateTimeAdapter = moshi.adapter<OffsetDateTime>(OffsetDateTime::class.java, emptySet(),
    "localDateTime"
    )

    /**
     * Serves id, timestamp and type; a JSON null comes back as Kotlin null and fromJson then
     * rejects it with unexpectedNull.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(),
    "id")

    /**
     * Primitive int adapter for the required PROBPCP_PERCENT, SYMBOL_CODE and SYMBOL24_CODE.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(),
    "PROBPCP_PERCENT")

    /**
     * Primitive float adapter, used only for the required RRR_MM.
     */
    private val floatAdapter = moshi.adapter<Float>(Float::class.javaPrimitiveType!!, emptySet(),
    "RRR_MM")

    /**
     * Boxed Integer type, so JSON null can decode to null for the fourteen optional Int
     * properties.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "TX_C")

    /**
     * Boxed Float type for the five optional Float properties.
     */
    private val nullableFloatAdapter = moshi.adapter<Float?>(Float::class.javaObjectType, emptySet(), "TTL_C")

    /**
     * Serves min_color, max_color and cur_color. Its result is stored without a null check, and
     * the property's bit is cleared either way.
     */
    private val colorAdapter = moshi.adapter<MeteoColor>(MeteoColor::class.java, emptySet(),
    "minColor")

    /**
     * Required names at positions 0 to 7 fail with unexpectedNull as soon as their value is JSON
     * null, and with missingProperty after the object ends if the name never appeared. Optional
     * names may be absent or null. A name seen twice keeps its last value, because every branch
     * simply reassigns its local.
     */
    override fun fromJson(reader: JsonReader): MeteoForecast  {
        // Each optional property that was read clears its bit in this mask.
        var mask0 = -1
        // Every local starts as null, so a required one still null after the loop means its name
        // was never read. Optional ones rely on mask0 instead, since null is also a legal decoded
        // value for them.
        var localDateTime: OffsetDateTime? = null
        var id: String? = null
        var timestamp: String? = null
        var PROBPCP_PERCENT: Int? = null
        var RRR_MM: Float? = null
        var SYMBOL_CODE: Int? = null
        var SYMBOL24_CODE: Int? = null
        var type: String? = null
        var TX_C: Int? = null
        var TN_C: Int? = null
        var TTT_C: Int? = null
        var TTL_C: Float? = null
        var TTH_C: Float? = null
        var TTTFEEL_C: Float? = null
        var DEWPOINT_C: Float? = null
        var RELHUM_PERCENT: Int? = null
        var FF_KMH: Int? = null
        var FX_KMH: Int? = null
        var DD_DEG: Int? = null
        var SUNSET: Int? = null
        var SUNRISE: Int? = null
        var SUN_H: Int? = null
        var SUN_MIN: Int? = null
        var UVI: Int? = null
        var IRRADIANCE_WM2: Int? = null
        var FRESHSNOW_CM: Float? = null
        var PRESSURE_HPA: Int? = null
        var min_color: MeteoColor? = null
        var max_color: MeteoColor? = null
        var cur_color: MeteoColor? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Required branches: a JSON null throws here at once instead of waiting for the
                // missingProperty checks after the loop.
                0 -> {
                    localDateTime = localDateTimeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("localDateTime", "local_date_time", reader)
                }
                1 -> {
                    id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                }
                2 -> {
                    timestamp = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                }
                3 -> {
                    PROBPCP_PERCENT = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("PROBPCP_PERCENT", "PROBPCP_PERCENT", reader)
                }
                4 -> {
                    RRR_MM = floatAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("RRR_MM", "RRR_MM", reader)
                }
                5 -> {
                    SYMBOL_CODE = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("SYMBOL_CODE", "SYMBOL_CODE", reader)
                }
                6 -> {
                    SYMBOL24_CODE = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("SYMBOL24_CODE", "SYMBOL24_CODE", reader)
                }
                7 -> {
                    type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                }
                // Optional branches clear the bit even when the value is JSON null. An explicit
                // null is therefore passed to the constructor and overrides any default, while an
                // absent name keeps its bit set and gets the default.
                8 -> {
                    TX_C = nullableIntAdapter.fromJson(reader)
                    // 0x100 is bit 8, paired with option position 8 and constructor parameter 8.
                    // Each later branch moves one bit higher, up to 0x20000000 for position 29.
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    TN_C = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    TTT_C = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    TTL_C = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    TTH_C = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    TTTFEEL_C = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    DEWPOINT_C = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    RELHUM_PERCENT = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    FF_KMH = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> {
                    FX_KMH = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000.inv()
                }
                18 -> {
                    DD_DEG = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40000.inv()
                }
                19 -> {
                    SUNSET = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80000.inv()
                }
                20 -> {
                    SUNRISE = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100000.inv()
                }
                21 -> {
                    SUN_H = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200000.inv()
                }
                22 -> {
                    SUN_MIN = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400000.inv()
                }
                23 -> {
                    UVI = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800000.inv()
                }
                24 -> {
                    IRRADIANCE_WM2 = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000000.inv()
                }
                25 -> {
                    FRESHSNOW_CM = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000000.inv()
                }
                26 -> {
                    PRESSURE_HPA = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000000.inv()
                }
                27 -> {
                    min_color = colorAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000000.inv()
                }
                28 -> {
                    max_color = colorAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000000.inv()
                }
                29 -> {
                    cur_color = colorAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000000.inv()
                }
                -1 -> {
                    // selectName leaves an unknown name unread, so skipName must run before
                    // skipValue or the reader would still sit on the name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The required-value checks run only after the closing brace, so a required name may
        // appear anywhere in the object.
        reader.endObject()
        // 0xc00000ff has bits 0 to 7 and 30 to 31 set, none of which any branch clears, so mask0
        // equals it only when all 22 bits from 8 to 29 were cleared, and no reflection is needed.
        // Example: an object lacking only UVI leaves bit 23 set, mask0 is 0xc08000ff, and control
        // falls through to the reflective path.
        if (mask0 == 0xc00000ff.toInt()) {
            // Every optional property was present.
            return MeteoForecast(
                localDateTime = localDateTime ?: throw Util.missingProperty("localDateTime", "local_date_time", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
                PROBPCP_PERCENT = PROBPCP_PERCENT ?: throw Util.missingProperty("PROBPCP_PERCENT", "PROBPCP_PERCENT", reader),
                RRR_MM = RRR_MM ?: throw Util.missingProperty("RRR_MM", "RRR_MM", reader),
                SYMBOL_CODE = SYMBOL_CODE ?: throw Util.missingProperty("SYMBOL_CODE", "SYMBOL_CODE", reader),
                SYMBOL24_CODE = SYMBOL24_CODE ?: throw Util.missingProperty("SYMBOL24_CODE", "SYMBOL24_CODE", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                TX_C = TX_C,
                TN_C = TN_C,
                TTT_C = TTT_C,
                TTL_C = TTL_C,
                TTH_C = TTH_C,
                TTTFEEL_C = TTTFEEL_C,
                DEWPOINT_C = DEWPOINT_C,
                RELHUM_PERCENT = RELHUM_PERCENT,
                FF_KMH = FF_KMH,
                FX_KMH = FX_KMH,
                DD_DEG = DD_DEG,
                SUNSET = SUNSET,
                SUNRISE = SUNRISE,
                SUN_H = SUN_H,
                SUN_MIN = SUN_MIN,
                UVI = UVI,
                IRRADIANCE_WM2 = IRRADIANCE_WM2,
                FRESHSNOW_CM = FRESHSNOW_CM,
                PRESSURE_HPA = PRESSURE_HPA,
                minColor = min_color,
                maxColor = max_color,
                curColor = cur_color)
        }
        // Some optional properties were absent: let the defaults constructor fill them in.
        val localConstructor: Constructor<MeteoForecast> = this.constructorRef
            ?: MeteoForecast::class.java.getDeclaredConstructor(
                OffsetDateTime::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Float::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Float::class.javaObjectType,
                Float::class.javaObjectType,
                Float::class.javaObjectType,
                Float::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Float::class.javaObjectType,
                Int::class.javaObjectType,
                MeteoColor::class.java,
                MeteoColor::class.java,
                MeteoColor::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Arguments must line up one for one with the parameter types given to
        // getDeclaredConstructor. mask0 fills the Int slot, where the synthetic constructor reads
        // a set bit n as "use the default for parameter n", and null fills the
        // DEFAULT_CONSTRUCTOR_MARKER slot. With only TX_C and cur_color among the optional names,
        // clearing 0x100 and 0x20000000 from -1 gives 0xdffffeff, so the other twenty optional
        // parameters take their defaults.
        return localConstructor.newInstance(
            localDateTime ?: throw Util.missingProperty("localDateTime", "local_date_time", reader),
            id ?: throw Util.missingProperty("id", "id", reader),
            timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
            PROBPCP_PERCENT ?: throw Util.missingProperty("PROBPCP_PERCENT", "PROBPCP_PERCENT", reader),
            RRR_MM ?: throw Util.missingProperty("RRR_MM", "RRR_MM", reader),
            SYMBOL_CODE ?: throw Util.missingProperty("SYMBOL_CODE", "SYMBOL_CODE", reader),
            SYMBOL24_CODE ?: throw Util.missingProperty("SYMBOL24_CODE", "SYMBOL24_CODE", reader),
            type ?: throw Util.missingProperty("type", "type", reader),
            TX_C,
            TN_C,
            TTT_C,
            TTL_C,
            TTH_C,
            TTTFEEL_C,
            DEWPOINT_C,
            RELHUM_PERCENT,
            FF_KMH,
            FX_KMH,
            DD_DEG,
            SUNSET,
            SUNRISE,
            SUN_H,
            SUN_MIN,
            UVI,
            IRRADIANCE_WM2,
            FRESHSNOW_CM,
            PRESSURE_HPA,
            min_color,
            max_color,
            cur_color,
            mask0,
            null
        )
    }

    /**
     * Writes all thirty names in options order, the optional ones included. Whether a null boxed
     * Int or Float value comes out as null or is dropped with its name depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: MeteoForecast?) {
        // A null MeteoForecast fails before anything reaches the writer, so no partial object is
        // written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("local_date_time")
        localDateTimeAdapter.toJson(writer, value_.localDateTime)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("timestamp")
        stringAdapter.toJson(writer, value_.timestamp)
        writer.name("PROBPCP_PERCENT")
        intAdapter.toJson(writer, value_.PROBPCP_PERCENT)
        writer.name("RRR_MM")
        floatAdapter.toJson(writer, value_.RRR_MM)
        writer.name("SYMBOL_CODE")
        intAdapter.toJson(writer, value_.SYMBOL_CODE)
        writer.name("SYMBOL24_CODE")
        intAdapter.toJson(writer, value_.SYMBOL24_CODE)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("TX_C")
        nullableIntAdapter.toJson(writer, value_.TX_C)
        writer.name("TN_C")
        nullableIntAdapter.toJson(writer, value_.TN_C)
        writer.name("TTT_C")
        nullableIntAdapter.toJson(writer, value_.TTT_C)
        writer.name("TTL_C")
        nullableFloatAdapter.toJson(writer, value_.TTL_C)
        writer.name("TTH_C")
        nullableFloatAdapter.toJson(writer, value_.TTH_C)
        writer.name("TTTFEEL_C")
        nullableFloatAdapter.toJson(writer, value_.TTTFEEL_C)
        writer.name("DEWPOINT_C")
        nullableFloatAdapter.toJson(writer, value_.DEWPOINT_C)
        writer.name("RELHUM_PERCENT")
        nullableIntAdapter.toJson(writer, value_.RELHUM_PERCENT)
        writer.name("FF_KMH")
        nullableIntAdapter.toJson(writer, value_.FF_KMH)
        writer.name("FX_KMH")
        nullableIntAdapter.toJson(writer, value_.FX_KMH)
        writer.name("DD_DEG")
        nullableIntAdapter.toJson(writer, value_.DD_DEG)
        writer.name("SUNSET")
        nullableIntAdapter.toJson(writer, value_.SUNSET)
        writer.name("SUNRISE")
        nullableIntAdapter.toJson(writer, value_.SUNRISE)
        writer.name("SUN_H")
        nullableIntAdapter.toJson(writer, value_.SUN_H)
        writer.name("SUN_MIN")
        nullableIntAdapter.toJson(writer, value_.SUN_MIN)
        writer.name("UVI")
        nullableIntAdapter.toJson(writer, value_.UVI)
        writer.name("IRRADIANCE_WM2")
        nullableIntAdapter.toJson(writer, value_.IRRADIANCE_WM2)
        writer.name("FRESHSNOW_CM")
        nullableFloatAdapter.toJson(writer, value_.FRESHSNOW_CM)
        writer.name("PRESSURE_HPA")
        nullableIntAdapter.toJson(writer, value_.PRESSURE_HPA)
        writer.name("min_color")
        colorAdapter.toJson(writer, value_.minColor)
        writer.name("max_color")
        colorAdapter.toJson(writer, value_.maxColor)
        writer.name("cur_color")
        colorAdapter.toJson(writer, value_.curColor)
        writer.endObject()
    }

    /**
     * 35 is exactly the result's length: 21 characters for GeneratedJsonAdapter(, 13 for
     * MeteoForecast and 1 for the closing parenthesis.
     */
    override fun toString(): String = StringBuilder(35).append("GeneratedJsonAdapter(").append("MeteoForecast").append(')').toString()
}
