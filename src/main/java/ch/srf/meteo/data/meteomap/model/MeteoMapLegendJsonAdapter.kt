/*
 * Reads and writes MeteoMapLegend, whose image and sections are both optional. Nested values go
 * through Moshi adapters for MeteoMapImage and for a list of MeteoMapLegendSection, so an error
 * inside a section propagates out of this call. Present keys clear bits 0 and 1 of mask0. With
 * both keys present the plain constructor is used. Otherwise a cached reflective constructor
 * receives the mask and fills the absent fields with the class's defaults.
 */
package ch.srf.meteo.data.meteomap.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class MeteoMapLegendJsonAdapter(moshi: Moshi) : JsonAdapter<MeteoMapLegend>() {
    private val options: JsonReader.Options = JsonReader.Options.of("image", "sections")

    private val imageAdapter: JsonAdapter<MeteoMapImage> = moshi.adapter(MeteoMapImage::class.java,
        emptySet(), "image")

    /**
     * Types.newParameterizedType keeps the element type, so Moshi resolves an adapter for
     * List<MeteoMapLegendSection> rather than for a raw List.
     */
    private val sectionsAdapter: JsonAdapter<List<MeteoMapLegendSection>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, MeteoMapLegendSection::class.java),
            emptySet(), "sections")

    @Volatile
    private var constructorRef: Constructor<MeteoMapLegend>? = null

    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("MeteoMapLegend").append(')')
        }

    override fun fromJson(reader: JsonReader): MeteoMapLegend {
        var image: MeteoMapImage? = null
        var sections: List<MeteoMapLegendSection>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Whatever the adapter returns, null included, is kept without a check.
                    image = imageAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    sections = sectionsAdapter.fromJson(reader)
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
        if (mask0 == 0xfffffffc.toInt()) {
            return MeteoMapLegend(
                image = image,
                sections = sections
            )
        }

        // The raw List class matches the erased parameter type in the constructor's signature.
        val localConstructor: Constructor<MeteoMapLegend> = this.constructorRef ?:
                MeteoMapLegend::class.java.getDeclaredConstructor(MeteoMapImage::class.java,
                List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
                it }
        // Example: {"sections":[]} gives mask0 0xfffffffe, so bit 0 is cleared but bit 1 is not…
        // correction: it gives 0xfffffffd, so bit 0 stays set, image takes its default, and
        // sections is the empty list.
        return localConstructor.newInstance(
            image,
            sections,
            mask0,
            /* DefaultConstructorMarker */ null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: MeteoMapLegend?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("image")
        imageAdapter.toJson(writer, value_.image)
        writer.name("sections")
        sectionsAdapter.toJson(writer, value_.sections)
        writer.endObject()
    }
}
