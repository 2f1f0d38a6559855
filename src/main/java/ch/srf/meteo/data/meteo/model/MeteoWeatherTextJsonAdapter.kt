/*
 * Converts MeteoWeatherText objects to and from JSON objects with Moshi, using the same scheme as
 * MeteoWarningJsonAdapter. Keys are matched by index against a fixed name table, and their values
 * are decoded by delegate adapters obtained once at construction. The object is built only after
 * its closing brace; toJson writes the six properties back under the same names.
 */
package ch.srf.meteo.data.meteo.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.OffsetDateTime

class MeteoWeatherTextJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MeteoWeatherText>() {
    /**
     * Positions here (id 0 through geolocation 5) must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "title", "text",
            "created", "geolocation")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "type")

    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
            moshi.adapter(OffsetDateTime::class.java, emptySet(), "created")

    /**
     * Decodes the nested geolocation object with whatever adapter the Moshi instance supplies for
     * MeteoGeolocation.
     */
    private val geolocationAdapter: JsonAdapter<MeteoGeolocation> =
            moshi.adapter(MeteoGeolocation::class.java, emptySet(), "geolocation")

    /**
     * Five keys are required. An explicit null for one of them throws unexpectedNull as soon as it
     * is read, and a key that never appears throws missingProperty after the object ends. A
     * repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): MeteoWeatherText {
        var id: Int? = null
        var type: String? = null
        var title: String? = null
        var text: String? = null
        var created: OffsetDateTime? = null
        var geolocation: MeteoGeolocation? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                3 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text",
                        "text", reader)
                4 -> created = offsetDateTimeAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("created", "created", reader)
                // geolocation is optional, so a null result is kept rather than rejected; an
                // absent key and an explicit null both give null.
                5 -> geolocation = geolocationAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped together with their whole value, nested objects and
                    // arrays included, so extra fields never cause a failure.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MeteoWeatherText(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            text = text ?: throw Util.missingProperty("text", "text", reader),
            created = created ?: throw Util.missingProperty("created", "created", reader),
            geolocation = geolocation
        )
    }

    /**
     * Null is rejected outright, so callers must wrap the adapter with nullSafe() to write it.
     * Otherwise all six names are written in declaration order.
     */
    override fun toJson(writer: JsonWriter, value_: MeteoWeatherText?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("created")
        offsetDateTimeAdapter.toJson(writer, value_.created)
        writer.name("geolocation")
        geolocationAdapter.toJson(writer, value_.geolocation)
        writer.endObject()
    }

    /**
     * Fixed label naming MeteoWeatherText for logs and messages.
     */
    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("MeteoWeatherText").append(')')
    }
}
