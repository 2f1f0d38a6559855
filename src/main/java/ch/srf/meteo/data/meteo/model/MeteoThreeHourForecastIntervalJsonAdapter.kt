/*
 * Converts MeteoThreeHourForecastInterval to and from a JSON object one key at a time. The
 * constructor fetches the child adapters from Moshi once, and both directions reuse them. fromJson
 * matches keys against a fixed option table and collects values in nullable locals. It builds the
 * object only after the closing brace. toJson writes every key in that same fixed order. The
 * option table, the when branches and both property lists must change together when a field is
 * added.
 */
package ch.srf.meteo.data.meteo.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.OffsetDateTime

/**
 * Moshi is used only to look up child adapters during construction and is not kept as a field.
 */
class MeteoThreeHourForecastIntervalJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MeteoThreeHourForecastInterval>() {

    /**
     * A name's position here is its branch number in fromJson, so "cur_color" at position 10 lands
     * in branch 10. Inserting or reordering a name without renumbering the branches would store
     * values in the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "date_time",
        "symbol_code",
        "symbol24_code",
        "PROBPCP_PERCENT",
        "RRR_MM",
        "FF_KMH",
        "FX_KMH",
        "DD_DEG",
        "TTT_C",
        "SUN_MIN",
        "cur_color",
        "TTL_C",
        "TTH_C",
        "DEWPOINT_C",
        "RELHUM_PERCENT",
        "FRESHSNOW_MM",
        "PRESSURE_HPA",
        "IRRADIANCE_WM2",
        "TTTFEEL_C"
    )

    /**
     * The last argument names the field in Moshi's error if no adapter can be created for the
     * type. The shared int and float adapters below carry only their first user's name.
     */
    private val dateTimeAdapter: JsonAdapter<OffsetDateTime> =
        moshi.adapter<OffsetDateTime>(OffsetDateTime::class.java, emptySet(), "dateTime")

    /**
     * This primitive int adapter is shared by the eight required Int fields, and
     * JsonReader.nextInt rejects a number with a fraction such as 3.5.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "symbolCode")

    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter<Float>(Float::class.javaPrimitiveType!!, emptySet(), "RRR_MM")

    private val colorAdapter: JsonAdapter<MeteoColor?> =
        moshi.adapter(MeteoColor::class.java, emptySet(), "curColor")

    /**
     * Boxed types give Moshi's null-safe adapters, here and for Int? below, so a JSON null yields
     * null for an optional field instead of failing.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "TTL_C")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "RELHUM_PERCENT")

    /**
     * Keys may arrive in any order, and an unknown key is skipped together with its value. A
     * repeated key keeps its last value because each branch simply reassigns its local.
     */
    override fun fromJson(reader: JsonReader): MeteoThreeHourForecastInterval {
        reader.beginObject()

        var dateTime: OffsetDateTime? = null
        var symbolCode: Int? = null
        var symbol24Code: Int? = null
        var probpcpPercent: Int? = null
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

        while (reader.hasNext()) {
            // selectName consumes a matching name and returns its index in options. When nothing
            // matches, it returns -1 without consuming the name.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both skips are needed: after -1 the name is still pending, and leaving the
                    // value unread would misalign the next read.
                    reader.skipName()
                    reader.skipValue()
                }

                // A required field throws as soon as its adapter returns null, naming both the
                // property and the JSON key.
                0 -> dateTime = dateTimeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("dateTime", "date_time", reader)

                1 -> symbolCode = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("symbolCode", "symbol_code", reader)

                2 -> symbol24Code = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("symbol24Code", "symbol24_code", reader)

                3 -> probpcpPercent = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("PROBPCP_PERCENT", "PROBPCP_PERCENT", reader)

                4 -> rrrMm = floatAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("RRR_MM", "RRR_MM", reader)

                5 -> ffKmh = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("FF_KMH", "FF_KMH", reader)

                6 -> fxKmh = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("FX_KMH", "FX_KMH", reader)

                7 -> ddDeg = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("DD_DEG", "DD_DEG", reader)

                8 -> tttC = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("TTT_C", "TTT_C", reader)

                9 -> sunMin = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("SUN_MIN", "SUN_MIN", reader)

                // From here on, fields are optional, and whatever the adapter returns, including
                // null, is stored without a check.
                10 -> curColor = colorAdapter.fromJson(reader)

                11 -> ttlC = nullableFloatAdapter.fromJson(reader)

                12 -> tthC = nullableFloatAdapter.fromJson(reader)

                13 -> dewpointC = nullableFloatAdapter.fromJson(reader)

                14 -> relhumPercent = nullableIntAdapter.fromJson(reader)

                15 -> freshsnowMm = nullableIntAdapter.fromJson(reader)

                16 -> pressureHpa = nullableIntAdapter.fromJson(reader)

                17 -> irradianceWm2 = nullableIntAdapter.fromJson(reader)

                18 -> tttfeelC = nullableIntAdapter.fromJson(reader)
            }
        }

        // The object is closed before the checks below, so a missing-property error comes only
        // after the whole object has been consumed.
        reader.endObject()

        // An absent required key fails here. For example, an object lacking "SUN_MIN" passes the
        // loop and then throws missingProperty for it. An absent optional key leaves its property
        // null.
        return MeteoThreeHourForecastInterval(
            dateTime = dateTime ?: throw Util.missingProperty("dateTime", "date_time", reader),
            symbolCode = symbolCode ?: throw Util.missingProperty("symbolCode", "symbol_code", reader),
            symbol24Code = symbol24Code ?: throw Util.missingProperty("symbol24Code", "symbol24_code", reader),
            PROBPCP_PERCENT = probpcpPercent
                ?: throw Util.missingProperty("PROBPCP_PERCENT", "PROBPCP_PERCENT", reader),
            RRR_MM = rrrMm ?: throw Util.missingProperty("RRR_MM", "RRR_MM", reader),
            FF_KMH = ffKmh ?: throw Util.missingProperty("FF_KMH", "FF_KMH", reader),
            FX_KMH = fxKmh ?: throw Util.missingProperty("FX_KMH", "FX_KMH", reader),
            DD_DEG = ddDeg ?: throw Util.missingProperty("DD_DEG", "DD_DEG", reader),
            TTT_C = tttC ?: throw Util.missingProperty("TTT_C", "TTT_C", reader),
            SUN_MIN = sunMin ?: throw Util.missingProperty("SUN_MIN", "SUN_MIN", reader),
            curColor = curColor,
            TTL_C = ttlC,
            TTH_C = tthC,
            DEWPOINT_C = dewpointC,
            RELHUM_PERCENT = relhumPercent,
            FRESHSNOW_MM = freshsnowMm,
            PRESSURE_HPA = pressureHpa,
            IRRADIANCE_WM2 = irradianceWm2,
            TTTFEEL_C = tttfeelC
        )
    }

    /**
     * Writes all nineteen keys in option-table order. Float? and Int? values go through the boxed
     * adapters, so the writer's serializeNulls setting decides whether a null is written or
     * dropped.
     */
    override fun toJson(writer: JsonWriter, value: MeteoThreeHourForecastInterval?) {
        // A null object is rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("date_time")
        dateTimeAdapter.toJson(writer, value.dateTime)

        writer.name("symbol_code")
        intAdapter.toJson(writer, value.symbolCode)

        writer.name("symbol24_code")
        intAdapter.toJson(writer, value.symbol24Code)

        writer.name("PROBPCP_PERCENT")
        intAdapter.toJson(writer, value.PROBPCP_PERCENT)

        writer.name("RRR_MM")
        floatAdapter.toJson(writer, value.RRR_MM)

        writer.name("FF_KMH")
        intAdapter.toJson(writer, value.FF_KMH)

        writer.name("FX_KMH")
        intAdapter.toJson(writer, value.FX_KMH)

        writer.name("DD_DEG")
        intAdapter.toJson(writer, value.DD_DEG)

        writer.name("TTT_C")
        intAdapter.toJson(writer, value.TTT_C)

        writer.name("SUN_MIN")
        intAdapter.toJson(writer, value.SUN_MIN)

        writer.name("cur_color")
        // curColor may be null, and how that is written depends on the MeteoColor adapter Moshi
        // supplied.
        colorAdapter.toJson(writer, value.curColor)

        writer.name("TTL_C")
        nullableFloatAdapter.toJson(writer, value.TTL_C)

        writer.name("TTH_C")
        nullableFloatAdapter.toJson(writer, value.TTH_C)

        writer.name("DEWPOINT_C")
        nullableFloatAdapter.toJson(writer, value.DEWPOINT_C)

        writer.name("RELHUM_PERCENT")
        nullableIntAdapter.toJson(writer, value.RELHUM_PERCENT)

        writer.name("FRESHSNOW_MM")
        nullableIntAdapter.toJson(writer, value.FRESHSNOW_MM)

        writer.name("PRESSURE_HPA")
        nullableIntAdapter.toJson(writer, value.PRESSURE_HPA)

        writer.name("IRRADIANCE_WM2")
        nullableIntAdapter.toJson(writer, value.IRRADIANCE_WM2)

        writer.name("TTTFEEL_C")
        nullableIntAdapter.toJson(writer, value.TTTFEEL_C)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MeteoThreeHourForecastInterval)"
}
