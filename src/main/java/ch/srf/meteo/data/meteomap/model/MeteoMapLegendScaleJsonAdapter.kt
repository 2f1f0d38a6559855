/*
 * Reads and writes MeteoMapLegendScale, three optional strings "colorName", "label" and "color".
 * The key order in options gives selectName indexes 0 to 2, and these match mask bits 0 to 2. Any
 * value the String adapter returns, null included, is kept without a check. When all three keys
 * appear, the mask is 0xfffffff8 and the plain constructor runs. Otherwise the cached reflective
 * constructor fills the missing fields from the class's defaults. toJson always writes all three
 * names.
 */
package ch.srf.meteo.data.meteomap.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class MeteoMapLegendScaleJsonAdapter(moshi: Moshi) : JsonAdapter<MeteoMapLegendScale>() {
    private val options: JsonReader.Options = JsonReader.Options.of("colorName", "label", "color")

    /**
     * One String adapter serves all three keys.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "colorName")

    @Volatile
    private var constructorRef: Constructor<MeteoMapLegendScale>? = null

    /**
     * 41 is the exact length: 21 for the prefix, 19 for "MeteoMapLegendScale" and 1 for the
     * bracket.
     */
    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("MeteoMapLegendScale").append(')')
        }

    override fun fromJson(reader: JsonReader): MeteoMapLegendScale {
        var colorName: String? = null
        var label: String? = null
        var color: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    colorName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    label = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    color = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with only "label" present the mask is 0xfffffffd; bits 0 and 2 stay set, so
        // colorName and color take their defaults through the constructor below.
        if (mask0 == 0xfffffff8.toInt()) {
            return MeteoMapLegendScale(
                colorName = colorName,
                label = label,
                color = color
            )
        }

        // The parameter types are three Strings, the int mask and then the marker, matching the
        // synthetic constructor that applies defaults.
        val localConstructor: Constructor<MeteoMapLegendScale> = this.constructorRef ?:
                MeteoMapLegendScale::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
        return localConstructor.newInstance(
            colorName,
            label,
            color,
            mask0,
            /* DefaultConstructorMarker */ null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: MeteoMapLegendScale?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("colorName")
        stringAdapter.toJson(writer, value_.colorName)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("color")
        stringAdapter.toJson(writer, value_.color)
        writer.endObject()
    }
}
