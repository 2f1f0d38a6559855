/*
 * Reads and writes AronMobileTeaserImage as a JSON object with the keys id and provider, accepting
 * them in any order on input and writing them in that order. Both are required: JSON null for
 * either fails as soon as it is read, a missing key fails after the object closes, and any other
 * key is skipped together with its value. How the provider value is encoded is left to whatever
 * adapter Moshi supplies for AronImageProvider.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AronMobileTeaserImageJsonAdapter(moshi: Moshi) : JsonAdapter<AronMobileTeaserImage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "provider")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val aronImageProviderAdapter: JsonAdapter<AronImageProvider> =
        moshi.adapter(AronImageProvider::class.java, emptySet(), "provider")

    override fun fromJson(reader: JsonReader): AronMobileTeaserImage {
        reader.beginObject()
        var id: String? = null
        var provider: AronImageProvider? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The value is assigned first and then checked, so a JSON null raises its error
                // while the reader is still positioned at this field.
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) throw Util.unexpectedNull("id", "id", reader)
                }

                1 -> {
                    provider = aronImageProviderAdapter.fromJson(reader)
                    if (provider == null) throw Util.unexpectedNull("provider", "provider", reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If both keys are absent, the id check runs first and is the one reported.
        return AronMobileTeaserImage(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            provider = provider ?: throw Util.missingProperty("provider", "provider", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: AronMobileTeaserImage?) {
        // A null value is refused; wrap the adapter with nullSafe() to emit JSON null instead.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("provider")
        aronImageProviderAdapter.toJson(writer, value.provider)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("AronMobileTeaserImage").append(')')
    }
}
