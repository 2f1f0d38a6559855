/*
 * Converts AronRadioEpisodePartSharingInfo to and from JSON objects with Moshi's streaming reader
 * and writer. fromJson collects each known key into a nullable local, skips unknown keys, and
 * builds the data class only after the object is closed, so every field must appear with a
 * non-null value. toJson writes all six fields in a fixed order through the same two delegate
 * adapters that reading uses.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class AronRadioEpisodePartSharingInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AronRadioEpisodePartSharingInfo>() {
    /**
     * Index order here must match the when branches in fromJson: selectName returns the position
     * of a matched key, so "twitterUrl" yields 3, and it returns -1 for any other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("isEnabled", "seoUrl", "facebookUrl", "twitterUrl", "whatsappUrl", "mailUrl")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isEnabled")
    /**
     * One string adapter serves all five URL fields; the name passed in only labels errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "seoUrl")

    override fun fromJson(reader: JsonReader): AronRadioEpisodePartSharingInfo {
        var isEnabled: Boolean? = null
        var seoUrl: String? = null
        var facebookUrl: String? = null
        var twitterUrl: String? = null
        var whatsappUrl: String? = null
        var mailUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws at once instead of leaving the local unset, while a repeated
                // key simply overwrites the earlier value.
                0 -> isEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isEnabled",
                    "isEnabled",
                    reader
                )

                1 -> seoUrl =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seoUrl", "seoUrl", reader)

                2 -> facebookUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "facebookUrl",
                    "facebookUrl",
                    reader
                )

                3 -> twitterUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "twitterUrl",
                    "twitterUrl",
                    reader
                )

                4 -> whatsappUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "whatsappUrl",
                    "whatsappUrl",
                    reader
                )

                5 -> mailUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mailUrl", "mailUrl", reader)

                -1 -> {
                    // Both the name and the value must be consumed so the reader stays positioned
                    // at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys absent from the object leave their local null and raise a missing-property error
        // here.
        return AronRadioEpisodePartSharingInfo(
            isEnabled = isEnabled ?: throw Util.missingProperty("isEnabled", "isEnabled", reader),
            seoUrl = seoUrl ?: throw Util.missingProperty("seoUrl", "seoUrl", reader),
            facebookUrl = facebookUrl ?: throw Util.missingProperty("facebookUrl", "facebookUrl", reader),
            twitterUrl = twitterUrl ?: throw Util.missingProperty("twitterUrl", "twitterUrl", reader),
            whatsappUrl = whatsappUrl ?: throw Util.missingProperty("whatsappUrl", "whatsappUrl", reader),
            mailUrl = mailUrl ?: throw Util.missingProperty("mailUrl", "mailUrl", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: AronRadioEpisodePartSharingInfo?) {
        // Null is rejected rather than written as JSON null; callers who want null written must
        // wrap the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isEnabled")
        booleanAdapter.toJson(writer, value_.isEnabled)
        writer.name("seoUrl")
        stringAdapter.toJson(writer, value_.seoUrl)
        writer.name("facebookUrl")
        stringAdapter.toJson(writer, value_.facebookUrl)
        writer.name("twitterUrl")
        stringAdapter.toJson(writer, value_.twitterUrl)
        writer.name("whatsappUrl")
        stringAdapter.toJson(writer, value_.whatsappUrl)
        writer.name("mailUrl")
        stringAdapter.toJson(writer, value_.mailUrl)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 53 only presizes the builder; the result is the fixed label around the model's
        // class name.
        return buildString(53) {
            append("GeneratedJsonAdapter")
            append('(')
            append("AronRadioEpisodePartSharingInfo")
            append(')')
        }
    }
}
