/*
 * Converts MeteoOneHourForecastInterval to and from JSON objects with Moshi. fromJson reads fields
 * in any order into local variables through sub-adapters obtained once from the Moshi instance. It
 * also records in mask0 which of the eight optional fields, TTL_C through TTTFEEL_C, were present.
 * If all eight appeared, it calls the primary constructor directly. Otherwise it looks up and
 * caches the Kotlin defaults constructor in constructorRef, then invokes it so that absent fields
 * take their declared defaults. toJson writes all nineteen names in one fixed order through the
 * same sub-adapters.
 */
package ch.srf.meteo.data.meteo.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.time.OffsetDateTime
import com.squareup.moshi.internal.Util

class MeteoOneHourForecastIntervalJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MeteoOneHourForecastInterval>() {
    /**
     * The position of each name here is the index selectName returns, and each index must match
     * the branch of the same number in fromJson. Reordering or inserting a name shifts every later
     * index and sends values into the wrong variables.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("date_time", "symbol_code", "symbol24_code", "PROBPCP_PERCENT", "RRR_MM", "FF_KMH", "FX_KMH", "DD_DEG", "TTT_C", "SUN_MIN", "cur_color", "TTL_C", "TTH_C", "DEWPOINT_C", "RELHUM_PERCENT", "FRESHSNOW_MM", "PRESSURE_HPA", "IRRADIANCE_WM2", "TTTFEEL_C")

        /**
         * Sub-adapters are resolved once, when this adapter is built, and are reused for every
         * read and write; the string argument only labels the lookup.
         */
        private val dateTimeAdapter: JsonAdapter<OffsetDateTime> = moshi.adapter(OffsetDateTime::class.java, emptySet(),
        "dateTime")

        /**
         * Shared by the eight required integer fields (symbol_code, symbol24_code,
         * PROBPCP_PERCENT, FF_KMH, FX_KMH, DD_DEG, TTT_C and SUN_MIN), all of which reject a null
         * result in fromJson.
         */
        private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "symbolCode")

        private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType, emptySet(),
        "RRR_MM")

        /**
         * Typed as nullable because cur_color is read without a null check and may reach the
         * constructor as null.
         */
        private val colorAdapter: JsonAdapter<MeteoColor?> =
            moshi.adapter(MeteoColor::class.java, emptySet(), "curColor")

        /**
         * Used for TTL_C, TTH_C and DEWPOINT_C, whose nulls are stored rather than rejected.
         */
        private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(),
        "TTL_C")

        /**
         * Used for RELHUM_PERCENT, FRESHSNOW_MM, PRESSURE_HPA, IRRADIANCE_WM2 and TTTFEEL_C, whose
         * nulls are stored rather than rejected.
         */
        private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "RELHUM_PERCENT")

        @Volatile
    private var constructorRef:
            Constructor<MeteoOneHourForecastInterval>? = null

    override fun toString(): String {
        return buildString(50) {
            append("GeneratedJsonAdapter(").append("MeteoOneHourForecastInterval").append(')') }
    }

    /**
     * Fails with unexpectedNull when a required field is explicitly null. Fails with
     * missingProperty when a required field never appears. Unknown names are skipped.
     */
    override fun fromJson(reader: JsonReader): MeteoOneHourForecastInterval {
        var dateTime: OffsetDateTime? = null
        var symbolCode: Int? = null
        var symbol24Code: Int? = null
        var probPcpPercent: Int? = null
        var rrrMm: Float? = null
        var ffKmh: Int? = null
        var fxKmh: Int? = null
        var ddDeg: Int? = null
        var tttC: Int? = null
        var sunMin: Int? = null
        var curColor: MeteoColor? = null
        var ttlC: Float? = null
        var tthC: Float? = null
        var dewpointC: Float? = null
        var relhumPercent: Int? = null
        var freshsnowMm: Int? = null
        var pressureHpa: Int? = null
        var irradianceWm2: Int? = null
        var tttfeelC: Int? = null
        // Starts with every bit set; bits 11 to 18 stand for the constructor parameters ttlC
        // through tttfeelC and are cleared as each of those names is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A name that appears twice is read twice, and the later value overwrites the earlier
            // one.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    dateTime = dateTimeAdapter.fromJson(reader)
                    // This catches an explicit JSON null for date_time; a date_time key that never
                    // appears leaves the variable null and is reported later by missingProperty.
                    if (dateTime == null) {
                        throw Util.unexpectedNull("dateTime",
                            "date_time", reader)
                    }
                }
                1 -> {
                    symbolCode = intAdapter.fromJson(reader)
                    if (symbolCode == null) {
                        throw Util.unexpectedNull("symbolCode",
                            "symbol_code", reader)
                    }
                }
                2 -> {
                    symbol24Code = intAdapter.fromJson(reader)
                    if (symbol24Code == null) {
                        throw Util.unexpectedNull("symbol24Code",
                            "symbol24_code", reader)
                    }
                }
                3 -> {
                    probPcpPercent = intAdapter.fromJson(reader)
                    if (probPcpPercent == null) {
                        throw Util.unexpectedNull("PROBPCP_PERCENT",
                            "PROBPCP_PERCENT", reader)
                    }
                }
                4 -> {
                    rrrMm = floatAdapter.fromJson(reader)
                    if (rrrMm == null) {
                        throw Util.unexpectedNull("RRR_MM",
                            "RRR_MM", reader)
                    }
                }
                5 -> {
                    ffKmh = intAdapter.fromJson(reader)
                    if (ffKmh == null) {
                        throw Util.unexpectedNull("FF_KMH",
                            "FF_KMH", reader)
                    }
                }
                6 -> {
                    fxKmh = intAdapter.fromJson(reader)
                    if (fxKmh == null) {
                        throw Util.unexpectedNull("FX_KMH",
                            "FX_KMH", reader)
                    }
                }
                7 -> {
                    ddDeg = intAdapter.fromJson(reader)
                    if (ddDeg == null) {
                        throw Util.unexpectedNull("DD_DEG",
                            "DD_DEG", reader)
                    }
                }
                8 -> {
                    tttC = intAdapter.fromJson(reader)
                    if (tttC == null) {
                        throw Util.unexpectedNull("TTT_C",
                            "TTT_C", reader)
                    }
                }
                9 -> {
                    sunMin = intAdapter.fromJson(reader)
                    if (sunMin == null) {
                        throw Util.unexpectedNull("SUN_MIN",
                            "SUN_MIN", reader)
                    }
                }
                // cur_color has no bit in mask0, so whether it is absent or null, the constructor
                // receives null for it.
                10 -> {
                    curColor = colorAdapter.fromJson(reader)
                }
                // An explicit JSON null still clears the bit, so the constructor receives null
                // rather than the parameter's default.
                11 -> {
                    ttlC = nullableFloatAdapter.fromJson(reader)
                    // Clears bit 11, which matches ttlC's position as parameter 11 counting from
                    // zero.
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    tthC = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    dewpointC = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    relhumPercent = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    freshsnowMm = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    pressureHpa = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    irradianceWm2 = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    tttfeelC = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
            }
        }
        reader.endObject()
        // -1 is 0xffffffff, and clearing bits 11 to 18 leaves 0xfff807ff, so equality means all
        // eight optional names were read. If only TTL_C and TTH_C appear, mask0 ends as 0xffffe7ff
        // and the reflective branch runs.
        if (mask0 == 0xfff807ff.toInt()) {
            // All parameters with defaults are set, so the primary constructor is called directly.
            return MeteoOneHourForecastInterval(
                dateTime ?: throw Util.missingProperty("dateTime", "date_time",
                    reader),
                symbolCode ?: throw Util.missingProperty("symbolCode", "symbol_code",
                    reader),
                symbol24Code ?: throw Util.missingProperty("symbol24Code", "symbol24_code",
                    reader),
                probPcpPercent ?: throw Util.missingProperty("PROBPCP_PERCENT",
                    "PROBPCP_PERCENT", reader),
                rrrMm ?: throw Util.missingProperty("RRR_MM", "RRR_MM", reader),
                ffKmh ?: throw Util.missingProperty("FF_KMH", "FF_KMH", reader),
                fxKmh ?: throw Util.missingProperty("FX_KMH", "FX_KMH", reader),
                ddDeg ?: throw Util.missingProperty("DD_DEG", "DD_DEG", reader),
                tttC ?: throw Util.missingProperty("TTT_C", "TTT_C", reader),
                sunMin ?: throw Util.missingProperty("SUN_MIN", "SUN_MIN", reader),
                curColor,
                ttlC,
                tthC,
                dewpointC,
                relhumPercent,
                freshsnowMm,
                pressureHpa,
                irradianceWm2,
                tttfeelC
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor, which takes the mask and a
            // DefaultConstructorMarker.
            val localConstructor: Constructor<MeteoOneHourForecastInterval> =
                constructorRef
                    ?: MeteoOneHourForecastInterval::class.java.getDeclaredConstructor(
                        OffsetDateTime::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Float::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        MeteoColor::class.java,
                        Float::class.javaObjectType,
                        Float::class.javaObjectType,
                        Float::class.javaObjectType,
                        Int::class.javaObjectType,
                        Int::class.javaObjectType,
                        Int::class.javaObjectType,
                        Int::class.javaObjectType,
                        Int::class.javaObjectType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also {
                        // Caches the constructor for later calls; concurrent first calls may each
                        // perform the lookup before one of them stores it.
                        constructorRef = it
                    }
            // Kotlin's defaults constructor replaces each parameter whose mask bit is set with its
            // default. With only TTL_C and TTH_C read, that means dewpointC through tttfeelC,
            // ignoring the nulls passed for them. The final null fills the marker parameter.
            return localConstructor.newInstance(
                dateTime ?: throw Util.missingProperty("dateTime", "date_time",
                    reader),
                symbolCode ?: throw Util.missingProperty("symbolCode", "symbol_code",
                    reader),
                symbol24Code ?: throw Util.missingProperty("symbol24Code", "symbol24_code",
                    reader),
                probPcpPercent ?: throw Util.missingProperty("PROBPCP_PERCENT",
                    "PROBPCP_PERCENT", reader),
                rrrMm ?: throw Util.missingProperty("RRR_MM", "RRR_MM", reader),
                ffKmh ?: throw Util.missingProperty("FF_KMH", "FF_KMH", reader),
                fxKmh ?: throw Util.missingProperty("FX_KMH", "FX_KMH", reader),
                ddDeg ?: throw Util.missingProperty("DD_DEG", "DD_DEG", reader),
                tttC ?: throw Util.missingProperty("TTT_C", "TTT_C", reader),
                sunMin ?: throw Util.missingProperty("SUN_MIN", "SUN_MIN", reader),
                curColor,
                ttlC,
                tthC,
                dewpointC,
                relhumPercent,
                freshsnowMm,
                pressureHpa,
                irradianceWm2,
                tttfeelC,
                mask0,
                null
            )
        }
    }

    /**
     * Emits every one of the nineteen names, optional ones included, each through the same adapter
     * type used to read it.
     */
    override fun toJson(writer: JsonWriter,
                                 value_: MeteoOneHourForecastInterval?) {
        // Only non-null values are handled here; callers needing null output must use nullSafe(),
        // as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Names are written in the same order as the options list, though fromJson accepts any
        // order.
        writer.beginObject()
        writer.name("date_time")
        dateTimeAdapter.toJson(writer, value_.dateTime)
        writer.name("symbol_code")
        intAdapter.toJson(writer, value_.symbolCode)
        writer.name("symbol24_code")
        intAdapter.toJson(writer, value_.symbol24Code)
        writer.name("PROBPCP_PERCENT")
        intAdapter.toJson(writer, value_.PROBPCP_PERCENT)
        writer.name("RRR_MM")
        floatAdapter.toJson(writer, value_.RRR_MM)
        writer.name("FF_KMH")
        intAdapter.toJson(writer, value_.FF_KMH)
        writer.name("FX_KMH")
        intAdapter.toJson(writer, value_.FX_KMH)
        writer.name("DD_DEG")
        intAdapter.toJson(writer, value_.DD_DEG)
        writer.name("TTT_C")
        intAdapter.toJson(writer, value_.TTT_C)
        writer.name("SUN_MIN")
        intAdapter.toJson(writer, value_.SUN_MIN)
        writer.name("cur_color")
        colorAdapter.toJson(writer, value_.curColor)
        writer.name("TTL_C")
        nullableFloatAdapter.toJson(writer, value_.TTL_C)
        writer.name("TTH_C")
        nullableFloatAdapter.toJson(writer, value_.TTH_C)
        writer.name("DEWPOINT_C")
        nullableFloatAdapter.toJson(writer, value_.DEWPOINT_C)
        writer.name("RELHUM_PERCENT")
        nullableIntAdapter.toJson(writer, value_.RELHUM_PERCENT)
        writer.name("FRESHSNOW_MM")
        nullableIntAdapter.toJson(writer, value_.FRESHSNOW_MM)
        writer.name("PRESSURE_HPA")
        nullableIntAdapter.toJson(writer, value_.PRESSURE_HPA)
        writer.name("IRRADIANCE_WM2")
        nullableIntAdapter.toJson(writer, value_.IRRADIANCE_WM2)
        writer.name("TTTFEEL_C")
        nullableIntAdapter.toJson(writer, value_.TTTFEEL_C)
        writer.endObject()
    }
}
