/*
 * Converts Rect to and from a JSON object with keys height, width, x and y, all read and written
 * through one Moshi Double adapter. Reading accepts the keys in any order and skips unknown ones.
 * All four keys must be present and non-null. Writing always emits them in the fixed order height,
 * width, x, y.
 */
package ch.srf.android.webview.bridge.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RectJsonAdapter(moshi: Moshi) : JsonAdapter<Rect>() {
    /**
     * Positions 0 to 3 correspond to the when branches below. Reordering these names without also
     * reordering the branches would swap fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("height", "width", "x", "y")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
            "height")

    /**
     * 26 = 21 for the prefix + 4 for "Rect" + 1 for the parenthesis.
     */
    public override fun toString(): String = buildString(26) {
            append("GeneratedJsonAdapter(").append("Rect").append(')')
        }

    public override fun fromJson(reader: JsonReader): Rect {
        // Each local stays null until its key appears, which is how a missing key is detected. For
        // example, {"height":1,"width":2,"x":0} leaves y null and throws at construction.
        var height: Double? = null
        var width: Double? = null
        var x: Double? = null
        var y: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    height = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height", reader)
                }
                1 -> {
                    width = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width", reader)
                }
                2 -> {
                    x = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("x", "x", reader)
                }
                3 -> {
                    y = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("y", "y", reader)
                }
                -1 -> {
                    // An unknown key's value is skipped whole, even when it is a nested object or
                    // array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Rect(height = height ?: throw Util.missingProperty("height", "height", reader), width =
                width ?: throw Util.missingProperty("width", "width", reader), x = x ?:
                throw Util.missingProperty("x", "x", reader), y = y ?: throw Util.missingProperty("y", "y",
                reader))
    }

    public override fun toJson(writer: JsonWriter, value_: Rect?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("height")
        doubleAdapter.toJson(writer, value_.height)
        writer.name("width")
        doubleAdapter.toJson(writer, value_.width)
        writer.name("x")
        doubleAdapter.toJson(writer, value_.x)
        writer.name("y")
        doubleAdapter.toJson(writer, value_.y)
        writer.endObject()
    }
}
