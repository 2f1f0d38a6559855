/*
 * Converts AronVisualRadioSlide values to and from JSON objects with eight keys, where only urn is
 * required and the other seven may be absent or null. A nested urn object goes to the AronUrn
 * adapter obtained from Moshi. The five text values share one nullable String adapter, and the two
 * validity times share one nullable OffsetDateTime adapter. fromJson gathers values into locals
 * while it walks the keys in any order, and builds the slide once the object has closed. toJson
 * names every key in the order of options.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.time.OffsetDateTime

/**
 * Moshi adapter for [AronVisualRadioSlide].
 */
class AronVisualRadioSlideJsonAdapter(moshi: Moshi) : JsonAdapter<AronVisualRadioSlide>() {

    /**
     * The position of each name is the index that the when branches in fromJson match, so 0 is urn
     * and 7 is validUntil.
     */
    private val options = JsonReader.Options.of(
        "urn",
        "imageUrl",
        "title",
        "description",
        "text1",
        "text2",
        "validFrom",
        "validUntil"
    )

    private val aronUrnAdapter = moshi.adapter<AronUrn>(AronUrn::class.java, emptySet(), "urn")
    /**
     * This adapter is shared by imageUrl, title, description, text1 and text2.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "imageUrl")
    private val nullableOffsetDateTimeAdapter = moshi.adapter<OffsetDateTime?>(OffsetDateTime::class.java, emptySet(), "validFrom")

    override fun fromJson(reader: JsonReader): AronVisualRadioSlide {
        var urn: AronUrn? = null
        var imageUrl: String? = null
        var title: String? = null
        var description: String? = null
        var text1: String? = null
        var text2: String? = null
        // Optional values start as null, which matches their constructor defaults, so no set flags
        // are needed. An absent key and an explicit null produce the same slide.
        var validFrom: OffsetDateTime? = null
        var validUntil: OffsetDateTime? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null urn fails here with the reader's path, while a missing urn fails later in
                // missingProperty.
                0 -> urn = aronUrnAdapter.fromJson(reader)
                    ?: throw unexpectedNull("urn", "urn", reader)
                1 -> imageUrl = nullableStringAdapter.fromJson(reader)
                2 -> title = nullableStringAdapter.fromJson(reader)
                3 -> description = nullableStringAdapter.fromJson(reader)
                4 -> text1 = nullableStringAdapter.fromJson(reader)
                5 -> text2 = nullableStringAdapter.fromJson(reader)
                6 -> validFrom = nullableOffsetDateTimeAdapter.fromJson(reader)
                7 -> validUntil = nullableOffsetDateTimeAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The whole value of an unrecognised key is dropped, so extra keys in the
                    // payload do not stop parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return AronVisualRadioSlide(
            urn = urn ?: throw missingProperty("urn", "urn", reader),
            imageUrl = imageUrl,
            title = title,
            description = description,
            text1 = text1,
            text2 = text2,
            validFrom = validFrom,
            validUntil = validUntil
        )
    }

    override fun toJson(writer: JsonWriter, value_: AronVisualRadioSlide?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("urn")
        aronUrnAdapter.toJson(writer, value_.urn)

        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value_.imageUrl)

        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)

        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)

        writer.name("text1")
        nullableStringAdapter.toJson(writer, value_.text1)

        writer.name("text2")
        nullableStringAdapter.toJson(writer, value_.text2)

        writer.name("validFrom")
        nullableOffsetDateTimeAdapter.toJson(writer, value_.validFrom)

        writer.name("validUntil")
        nullableOffsetDateTimeAdapter.toJson(writer, value_.validUntil)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AronVisualRadioSlide)"
}
