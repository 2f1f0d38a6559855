/*
 * Converts IncomingEvent.OpenLinkPayload to and from a JSON object with a required "url" string
 * and an optional "title" string. While reading, fromJson records in a bit mask whether "title"
 * appeared. When it did, fromJson calls the constructor directly. Otherwise it uses Kotlin's
 * defaults constructor, looked up by reflection and cached in constructorRef, so that title takes
 * its declared default.
 */
package ch.srf.android.webview.bridge.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class IncomingEvent_OpenLinkPayloadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<IncomingEvent.OpenLinkPayload>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url", "title")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "url")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "title")

    @Volatile
    private var constructorRef: Constructor<IncomingEvent.OpenLinkPayload>? = null

    override fun fromJson(reader: JsonReader): IncomingEvent.OpenLinkPayload {
        var url: String? = null
        var title: String? = null
        // Starts with all bits set; reading "title" clears bit 0x2, and a bit still set tells the
        // defaults constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
                            reader)
                }
                1 -> {
                    // An explicit JSON null is kept as null and still counts as present, so the
                    // declared default is not applied.
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x2u.inv()).toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with only 0x2 cleared is 0xfffffffd, meaning "title" was read; {"url":"a"} leaves
        // mask0 at -1 and takes the reflective branch.
        return if (mask0 == 0xfffffffd.toInt()) {
            IncomingEvent.OpenLinkPayload(
                url = url ?: throw Util.missingProperty("url", "url", reader),
                title = title
            )
        } else {
            val localConstructor: Constructor<IncomingEvent.OpenLinkPayload> =
                this.constructorRef ?:
            IncomingEvent.OpenLinkPayload::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the marker parameter, and mask0 selects which arguments are
            // replaced by defaults.
            localConstructor.newInstance(
                url ?: throw Util.missingProperty("url", "url", reader),
                title,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: IncomingEvent.OpenLinkPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    override fun toString(): String = buildString(51) {
            append("GeneratedJsonAdapter(").append("IncomingEvent.OpenLinkPayload").append(')') }
}
