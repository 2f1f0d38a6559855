/*
 * Reads and writes a week forecast response, an object holding a geolocation and a forecast, and
 * hands each value to the adapter Moshi supplies for its type. fromJson collects both values in
 * one pass and skips unknown keys. It builds MeteoForecastWeek only after endObject, so a key that
 * appears twice keeps its last value.
 */
package ch.srf.meteo.data.meteo.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MeteoForecastWeekJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MeteoForecastWeek>() {
    private val options: JsonReader.Options = JsonReader.Options.of("geolocation", "forecast")

    private val meteoGeolocationAdapter: JsonAdapter<MeteoGeolocation> =
        moshi.adapter(
            MeteoGeolocation::class.java,
            emptySet(),
            "geolocation",
        )

    private val meteoForecastWeekForecastAdapter: JsonAdapter<MeteoForecastWeekForecast> =
        moshi.adapter(
            MeteoForecastWeekForecast::class.java,
            emptySet(),
            "forecast",
        )

    override fun fromJson(reader: JsonReader): MeteoForecastWeek {
        var geolocation: MeteoGeolocation? = null
        var forecast: MeteoForecastWeekForecast? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                // An explicit JSON null is rejected here with unexpectedNull. That case is kept
                // apart from an absent key, which is reported after the loop.
                0 -> {
                    geolocation = meteoGeolocationAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "geolocation",
                            "geolocation",
                            reader,
                        )
                }

                1 -> {
                    forecast = meteoForecastWeekForecastAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "forecast",
                            "forecast",
                            reader,
                        )
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Both properties are required, and a missing key fails with missingProperty. Geolocation
        // is checked first, so it is the one reported when both are absent.
        return MeteoForecastWeek(
            geolocation = geolocation ?: throw Util.missingProperty(
                "geolocation",
                "geolocation",
                reader,
            ),
            forecast = forecast ?: throw Util.missingProperty(
                "forecast",
                "forecast",
                reader,
            ),
        )
    }

    /**
     * Writes geolocation and then forecast. A null top-level value is refused, so callers that
     * need null must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: MeteoForecastWeek?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("geolocation")
        meteoGeolocationAdapter.toJson(writer, value.geolocation)
        writer.name("forecast")
        meteoForecastWeekForecastAdapter.toJson(writer, value.forecast)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MeteoForecastWeek)"
}
