/*
 * Reads and writes MeteoMapImage as a JSON object whose "light" and "dark" strings are both
 * required. Each key read clears its own mask bit, bit 0 for light and bit 1 for dark. Unknown
 * keys are skipped, and a JSON null for either key throws at once. After the object closes,
 * fromJson builds the value directly when both bits are clear; otherwise it throws for the first
 * missing key. toJson writes both keys, light first.
 */
package ch.srf.meteo.data.meteomap.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class MeteoMapImageJsonAdapter(moshi: Moshi) : JsonAdapter<MeteoMapImage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("light", "dark")

    /**
     * One String adapter serves both keys.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "light")

    @Volatile
    private var constructorRef: Constructor<MeteoMapImage>? = null

    /**
     * 35 is the exact length: 21 for the prefix, 13 for "MeteoMapImage" and 1 for the bracket.
     */
    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("MeteoMapImage").append(')')
        }

    override fun fromJson(reader: JsonReader): MeteoMapImage {
        var light: String? = null
        var dark: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    light = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("light",
                        "light", reader)
                    // Example: {"light":"a"} ends with mask0 at 0xfffffffe, so bit 1 is still set
                    // and dark is reported missing below.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    dark = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dark",
                        "dark", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc has bits 0 and 1 cleared, so both keys were seen. MeteoMapImage has no
        // defaults, so a missing key is a data error before the constructor lookup below.
        if (mask0 == 0xfffffffc.toInt()) {
            return MeteoMapImage(
                light = light!!,
                dark = dark!!
            )
        }

        // A key that was read always leaves a non-null value, so these throw only for an absent
        // key, with light checked before dark.
        light ?: throw Util.missingProperty("light", "light", reader)
        dark ?: throw Util.missingProperty("dark", "dark", reader)

        val localConstructor: Constructor<MeteoMapImage> = this.constructorRef ?:
                MeteoMapImage::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
            light,
            dark,
            mask0,
            /* DefaultConstructorMarker */ null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: MeteoMapImage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("light")
        stringAdapter.toJson(writer, value_.light)
        writer.name("dark")
        stringAdapter.toJson(writer, value_.dark)
        writer.endObject()
    }
}
