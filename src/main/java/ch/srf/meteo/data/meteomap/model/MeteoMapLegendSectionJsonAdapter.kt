package ch.srf.meteo.data.meteomap.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class MeteoMapLegendSectionJsonAdapter(moshi: Moshi) : JsonAdapter<MeteoMapLegendSection>() {
    /**
     * The order of these names fixes the selectName indexes 0 to 3. The mask bits follow the
     * constructor's parameter order instead, so scale is bit 0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "unit", "description",
        "scale")

    /**
     * One String adapter serves title, unit and description.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    private val scaleAdapter: JsonAdapter<List<MeteoMapLegendScale>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, MeteoMapLegendScale::class.java),
            emptySet(), "scale")

    @Volatile
    private var constructorRef: Constructor<MeteoMapLegendSection>? = null

    /**
     * 43 = 21 + 21 + 1 characters.
     */
    override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("MeteoMapLegendSection").append(')')
        }

    override fun fromJson(reader: JsonReader): MeteoMapLegendSection {
        var title: String? = null
        var unit: String? = null
        var description: String? = null
        var scale: List<MeteoMapLegendScale>? = null
        // Bits 0 to 3 stand for scale, title, unit and description, and each stays set until its
        // key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                1 -> {
                    unit = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                2 -> {
                    description = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                3 -> {
                    scale = scaleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("scale", "scale", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means all four keys were seen. For example, with only title and scale present
        // the mask is 0xfffffffc, so unit and description take their defaults.
        if (mask0 == 0xfffffff0.toInt()) {
            return MeteoMapLegendSection(
                title = title,
                unit = unit,
                description = description,
                scale = scale!!
            )
        }

        // Parameter types follow constructor order: List, then three Strings, then the mask, then
        // the marker.
        val localConstructor: Constructor<MeteoMapLegendSection> = this.constructorRef ?:
                MeteoMapLegendSection::class.java.getDeclaredConstructor(List::class.java,
                String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
            scale ?: throw Util.missingProperty("scale", "scale", reader),
            title,
            unit,
            description,
            mask0,
            /* DefaultConstructorMarker */ null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: MeteoMapLegendSection?) {
        // Throws instead of writing JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("unit")
        stringAdapter.toJson(writer, value_.unit)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("scale")
        scaleAdapter.toJson(writer, value_.scale)
        writer.endObject()
    }
}
