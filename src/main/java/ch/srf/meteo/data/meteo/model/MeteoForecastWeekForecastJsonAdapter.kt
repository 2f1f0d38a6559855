/*
 * Reads and writes the forecast object of a week response. It maps the keys day, hour and
 * 60minutes onto the three list properties of MeteoForecastWeekForecast, and one shared list
 * adapter handles all three. fromJson walks the object once and records in a bit mask which keys
 * appeared. It then builds the result through either the plain constructor or a reflected defaults
 * constructor that is cached across calls.
 */
package ch.srf.meteo.data.meteo.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MeteoForecastWeekForecastJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MeteoForecastWeekForecast>() {
    /**
     * The order here fixes the indices that selectName returns: 0 is day, 1 is hour and 2 is
     * 60minutes.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("day", "hour", "60minutes")

    private val listOfMeteoForecastAdapter: JsonAdapter<List<MeteoForecast>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, MeteoForecast::class.java),
            emptySet(),
            "day",
        )

    @Volatile
    private var constructorRef: Constructor<MeteoForecastWeekForecast>? = null

    override fun fromJson(reader: JsonReader): MeteoForecastWeekForecast {
        var dayList: List<MeteoForecast>? = null
        var hourList: List<MeteoForecast>? = null
        var sixtyList: List<MeteoForecast>? = null
        // Starts with every bit set. Each key found clears its own bit (1, 2 or 4), so a bit still
        // set means that property was absent and takes its default.
        var mask0: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                0 -> {
                    dayList = listOfMeteoForecastAdapter.fromJson(reader)
                    mask0 = mask0 and (1).inv()
                }

                1 -> {
                    hourList = listOfMeteoForecastAdapter.fromJson(reader)
                    mask0 = mask0 and (2).inv()
                }

                2 -> {
                    sixtyList = listOfMeteoForecastAdapter.fromJson(reader)
                    mask0 = mask0 and (4).inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // When all three keys were seen, -1 with bits 0 to 2 cleared is -8, so every value came
        // from the JSON and the plain constructor is enough.
        return if (mask0 == -8) {
            MeteoForecastWeekForecast(
                day = dayList,
                hour = hourList,
                sixtyMinutes = sixtyList,
            )
        } else {
            // JSON holding only day gives mask -2, which leaves bits 1 and 2 set, so hour and
            // sixtyMinutes take their defaults. The lookup is cached in a volatile field, and a
            // race between threads only repeats the same reflection work.
            val localConstructor = constructorRef
                ?: MeteoForecastWeekForecast::class.java.getDeclaredConstructor(
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType!!,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }

            localConstructor.newInstance(
                dayList,
                hourList,
                sixtyList,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: MeteoForecastWeekForecast?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("day")
        listOfMeteoForecastAdapter.toJson(writer, value.day)
        writer.name("hour")
        listOfMeteoForecastAdapter.toJson(writer, value.hour)
        writer.name("60minutes")
        listOfMeteoForecastAdapter.toJson(writer, value.sixtyMinutes)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MeteoForecastWeekForecast)"
}
