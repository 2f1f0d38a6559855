/*
 * Converts AronVisualRadioSlideshow values to and from a JSON object with the single key slides.
 * The list is read through a List<AronVisualRadioSlide> adapter obtained from Moshi. fromJson
 * records whether slides appeared, so that the constructor default is kept when it did not.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Moshi adapter for [AronVisualRadioSlideshow].
 */
class AronVisualRadioSlideshowJsonAdapter(moshi: Moshi) : JsonAdapter<AronVisualRadioSlideshow>() {

    private val options = JsonReader.Options.of("slides")

    /**
     * Types.newParameterizedType gives Moshi the element type, so it resolves an adapter for a
     * list of slides rather than for a raw List.
     */
    private val nullableListOfAronVisualRadioSlideAdapter = moshi.adapter<List<AronVisualRadioSlide>?>(
        Types.newParameterizedType(List::class.java, AronVisualRadioSlide::class.java),
        emptySet(),
        "slides"
    )

    override fun fromJson(reader: JsonReader): AronVisualRadioSlideshow {
        var slides: List<AronVisualRadioSlide>? = null
        // For example, {} yields the default empty list, {"slides":[]} yields an empty list read
        // from the JSON, and {"slides":null} yields null.
        var slidesSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    slides = nullableListOfAronVisualRadioSlideAdapter.fromJson(reader)
                    slidesSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value of any key other than slides is skipped entirely, so the loop
                    // moves on to the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An explicit null is kept; only a missing "slides" falls back to the default.
        if (slidesSet) {
            return AronVisualRadioSlideshow(
                slides = slides
            )
        }
        return AronVisualRadioSlideshow()
    }

    override fun toJson(writer: JsonWriter, value_: AronVisualRadioSlideshow?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("slides")
        nullableListOfAronVisualRadioSlideAdapter.toJson(writer, value_.slides)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AronVisualRadioSlideshow)"
}
