/*
 * Converts TimelinePoint to and from a JSON object, sharing one String adapter for label and type.
 * Reading matches keys by their index in the options list, skips unknown keys, and throws if any
 * field is null or absent. Writing always emits all three fields in a fixed order.
 */
package ch.srf.meteo.data.rain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.OffsetDateTime

/**
 * Moshi adapter for [TimelinePoint]; all three properties are required and non-null.
 */
internal class TimelinePointJsonAdapter(moshi: Moshi) : JsonAdapter<TimelinePoint>() {

    /**
     * selectName returns indices 0, 1 and 2 for these names in this order, so reordering them must
     * be matched in the when branches of fromJson.
     */
    private val options = JsonReader.Options.of("label", "dateTime", "type")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "label")
    private val dateTimeAdapter = moshi.adapter<OffsetDateTime>(OffsetDateTime::class.java, emptySet(), "dateTime")

    override fun fromJson(reader: JsonReader): TimelinePoint {
        var label: String? = null
        var dateTime: OffsetDateTime? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label", reader)
                1 -> dateTime = dateTimeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("dateTime", "dateTime", reader)
                2 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                -1 -> {
                    // For an unknown key (-1), both the name and its value must be skipped so the
                    // reader stops at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Nulls are already rejected for each entry above, so a null here means the key never
        // appeared.
        return TimelinePoint(
            label = label ?: throw Util.missingProperty("label", "label", reader),
            dateTime = dateTime ?: throw Util.missingProperty("dateTime", "dateTime", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: TimelinePoint?) {
        val v = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, v.label)
        writer.name("dateTime")
        dateTimeAdapter.toJson(writer, v.dateTime)
        writer.name("type")
        stringAdapter.toJson(writer, v.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TimelinePoint)"
}
