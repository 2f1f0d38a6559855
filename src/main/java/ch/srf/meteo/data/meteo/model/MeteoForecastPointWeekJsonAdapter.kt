/*
 * Converts MeteoForecastPointWeek to and from a JSON object with the keys days, three_hours, hours
 * and geolocation, passing each value to a Moshi adapter obtained once in the constructor.
 * fromJson decodes each known key into a local, skips unknown keys and, after the object ends,
 * requires all four. toJson writes the four keys back in the same order. Every property is
 * required, so there is no default-value mask and no reflective constructor.
 */
package ch.srf.meteo.data.meteo.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MeteoForecastPointWeekJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MeteoForecastPointWeek>() {
    /**
     * Positions 0 to 3 here are what selectName returns, so this order must match the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("days", "three_hours", "hours",
        "geolocation")

    /**
     * Built from a parameterized List type so that Moshi uses an element adapter for the interval
     * class inside the list.
     */
    private val daysAdapter = moshi.adapter<List<MeteoDayForecastInterval>>(Types.newParameterizedType(
    List::class.java, MeteoDayForecastInterval::class.java), emptySet(), "days")

    private val threeHoursAdapter =
        moshi.adapter<List<MeteoThreeHourForecastInterval>>(Types.newParameterizedType(
    List::class.java, MeteoThreeHourForecastInterval::class.java), emptySet(), "threeHours")

    private val hoursAdapter = moshi.adapter<List<MeteoOneHourForecastInterval>>(Types.newParameterizedType(
    List::class.java, MeteoOneHourForecastInterval::class.java), emptySet(), "hours")

    private val geolocationAdapter =
        moshi.adapter<MeteoGeolocation>(MeteoGeolocation::class.java, emptySet(), "geolocation")

    override fun fromJson(reader: JsonReader): MeteoForecastPointWeek  {
        var days: List<MeteoDayForecastInterval>? = null
        var threeHours: List<MeteoThreeHourForecastInterval>? = null
        var hours: List<MeteoOneHourForecastInterval>? = null
        var geolocation: MeteoGeolocation? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any key throws unexpectedNull right away, while a key that never
                // appears throws missingProperty only after endObject. A repeated key keeps its
                // last value.
                0 -> days = daysAdapter.fromJson(reader) ?: throw Util.unexpectedNull("days", "days", reader)
                1 -> threeHours = threeHoursAdapter.fromJson(reader) ?: throw Util.unexpectedNull("threeHours",
                    "three_hours", reader)
                2 -> hours = hoursAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hours", "hours",
                    reader)
                3 -> geolocation = geolocationAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("geolocation", "geolocation", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The elvis checks run in argument order, so when several keys are absent the error names
        // the first of them, days before three_hours.
        return MeteoForecastPointWeek(
            days = days ?: throw Util.missingProperty("days", "days", reader),
            threeHours = threeHours ?: throw Util.missingProperty("threeHours", "three_hours", reader),
            hours = hours ?: throw Util.missingProperty("hours", "hours", reader),
            geolocation = geolocation ?: throw Util.missingProperty("geolocation", "geolocation", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MeteoForecastPointWeek?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("days")
        daysAdapter.toJson(writer, value_.days)
        writer.name("three_hours")
        threeHoursAdapter.toJson(writer, value_.threeHours)
        writer.name("hours")
        hoursAdapter.toJson(writer, value_.hours)
        writer.name("geolocation")
        geolocationAdapter.toJson(writer, value_.geolocation)
        writer.endObject()
    }

    /**
     * 44 is exactly the result's length: 21 characters for GeneratedJsonAdapter(, 22 for
     * MeteoForecastPointWeek and 1 for the closing parenthesis.
     */
    override fun toString(): String = StringBuilder(44).append("GeneratedJsonAdapter(").append("MeteoForecastPointWeek").append(')').toString()
}
