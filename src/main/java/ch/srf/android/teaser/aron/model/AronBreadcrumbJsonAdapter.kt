/*
 * Reads and writes AronBreadcrumb JSON objects through Moshi. fromJson matches keys against a
 * fixed option list, keeps values in locals and records in a bit mask whether the defaulted urn
 * key appeared. It then calls the plain constructor, or, when urn was absent, a reflectively found
 * synthetic defaults constructor that is cached after first use. toJson writes name, url and urn
 * in that fixed order.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AronBreadcrumbJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AronBreadcrumb>() {
    /**
     * selectName returns the index in this list: 0 is name, 1 is url, 2 is urn, so reordering it
     * breaks the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "url", "urn")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableAronRadioEpisodeAssetUrnAdapter: JsonAdapter<AronRadioEpisodeAssetUrn?> =
        moshi.adapter(AronRadioEpisodeAssetUrn::class.java, emptySet(), "urn")

    @Volatile
    private var constructorRef: Constructor<AronBreadcrumb>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("AronBreadcrumb").append(')')
    }

    override fun fromJson(reader: JsonReader): AronBreadcrumb {
        var name: String? = null
        var url: String? = null
        var urn: AronRadioEpisodeAssetUrn? = null

        // A set bit i means parameter i was absent; only bit 2 (urn) is ever cleared, since urn is
        // the sole parameter with a default. Starting at -1 sets every bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                2 -> {
                    urn = nullableAronRadioEpisodeAssetUrnAdapter.fromJson(reader)
                    // 0xfffffffb is -1 with bit 2 off, so mask0 goes from -1 to -5; this marks urn
                    // as present even when its JSON value was null.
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
        // Example: an object with name, url and urn leaves mask0 at -5 and takes this branch; a
        // missing name or url still throws missingProperty in either branch.
        if (mask0 == 0xfffffffb.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return AronBreadcrumb(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                url = url ?: throw Util.missingProperty("url", "url", reader),
                urn = urn
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<AronBreadcrumb> = this.constructorRef ?: AronBreadcrumb::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                AronRadioEpisodeAssetUrn::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
                // Here mask0 is still -1, so bit 2 tells the synthetic constructor to apply urn's
                // declared default of null; the trailing null fills the marker parameter.
                return localConstructor.newInstance(
                name ?: throw Util.missingProperty("name", "name", reader),
                url ?: throw Util.missingProperty("url", "url", reader),
                urn,
                mask0,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: AronBreadcrumb?,
    ) {
        // A null breadcrumb is rejected instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("url")
        stringAdapter.toJson(writer, value_.url)

        writer.name("urn")
        nullableAronRadioEpisodeAssetUrnAdapter.toJson(writer, value_.urn)

        writer.endObject()
    }
}
