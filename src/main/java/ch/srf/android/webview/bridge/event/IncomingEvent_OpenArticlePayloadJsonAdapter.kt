/*
 * Maps OpenArticlePayload to and from a JSON object with urn, url and title, which are all
 * required and non-null, plus anchor, which may be null or absent. fromJson records in an int mask
 * whether anchor appeared. If it did, the primary constructor is called directly. If it did not, a
 * reflective call to the Kotlin default-arguments constructor lets anchor take the default
 * declared on the class. That constructor is looked up the first time it is needed and cached in
 * constructorRef. toJson writes all four keys in a fixed order.
 */
package ch.srf.android.webview.bridge.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class IncomingEvent_OpenArticlePayloadJsonAdapter(moshi: Moshi) : JsonAdapter<IncomingEvent.OpenArticlePayload>() {
    /**
     * Volatile, so a constructor cached by one thread is visible to others; concurrent first calls
     * may each resolve it, and whichever result is stored is reused afterwards.
     */
    @Volatile
    private var constructorRef: Constructor<IncomingEvent.OpenArticlePayload>? = null

    private val options = JsonReader.Options.of("urn", "url", "title", "anchor")
    /**
     * One String adapter serves urn, url and title; the non-null rule comes from the checks in
     * fromJson, not from the adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "urn")
    /**
     * Same String type as stringAdapter, but its result is stored without a null check, so
     * "anchor": null is accepted.
     */
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "anchor")

    override fun fromJson(reader: JsonReader): IncomingEvent.OpenArticlePayload {
        var urn: String? = null as String?
        var url: String? = null as String?
        var title: String? = null as String?
        var anchor: String? = null as String?
        reader.beginObject()
        // Bit mask of the constructor parameters left at their default value.
        var mask: Int = -1
        while (reader.hasNext()) {
            val index = reader.selectName(this.options)
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            if (index == 3) {
                                anchor = this.nullableStringAdapter.fromJson(reader)
                                // -9 is -1 with bit 3 (value 8) cleared, and bit 3 belongs to
                                // anchor, the fourth constructor parameter; a cleared bit means
                                // the value read here, even a JSON null, is used instead of the
                                // default.
                                mask = -9
                            }
                        } else if (this.stringAdapter.fromJson(reader).also { title = it } == null) {
                            throw Util.unexpectedNull("title", "title", reader)
                        }
                    } else if (this.stringAdapter.fromJson(reader).also { url = it } == null) {
                        throw Util.unexpectedNull("url", "url", reader)
                    }
                } else if (this.stringAdapter.fromJson(reader).also { urn = it } == null) {
                    throw Util.unexpectedNull("urn", "urn", reader)
                }
            } else {
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // For example, {"urn":"u","url":"l","title":"t"} leaves mask at -1 and takes the
        // reflective branch, while adding "anchor":null sets -9 and passes a null anchor through
        // the plain constructor.
        if (mask == -9) {
            if (urn == null) {
                throw Util.missingProperty("urn", "urn", reader)
            } else if (url == null) {
                throw Util.missingProperty("url", "url", reader)
            } else if (title != null) {
                return IncomingEvent.OpenArticlePayload(urn as String, url as String, title as String, anchor as String?)
            } else {
                throw Util.missingProperty("title", "title", reader)
            }
        } else {
            // Defaults are applied through the synthetic default-arguments constructor.
            var constructor: Constructor<IncomingEvent.OpenArticlePayload>? = this.constructorRef
            if (constructor == null) {
                val cls = IncomingEvent.OpenArticlePayload::class.java
                // The synthetic constructor's parameters are the four declared ones, then the int
                // mask, then the marker type Kotlin appends to default-arguments constructors.
                constructor = cls.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    constructorRef = (it as Constructor<IncomingEvent.OpenArticlePayload>?)
                }
            }
            // The constructor is resolved before the required fields are checked, so the lookup
            // also runs for input that then fails as a missing property.
            if (urn == null) {
                throw Util.missingProperty("urn", "urn", reader)
            } else if (url == null) {
                throw Util.missingProperty("url", "url", reader)
            } else if (title != null) {
                // Mask -1 sets every bit, but the default-arguments constructor only reads the
                // bits of parameters that have defaults, so urn, url and title are passed as read
                // and anchor gets its default; the trailing null fills the marker slot.
                return constructor.newInstance(urn as String, url as String, title as String, anchor as String?, Integer.valueOf(mask), null)
            } else {
                throw Util.missingProperty("title", "title", reader)
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: IncomingEvent.OpenArticlePayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("urn")
        this.stringAdapter.toJson(writer, value_.urn)
        writer.name("url")
        this.stringAdapter.toJson(writer, value_.url)
        writer.name("title")
        this.stringAdapter.toJson(writer, value_.title)
        // anchor is written even when null; the writer's serializeNulls setting decides whether
        // that key appears in the output.
        writer.name("anchor")
        this.nullableStringAdapter.toJson(writer, value_.anchor)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(54) { append("GeneratedJsonAdapter(IncomingEvent.OpenArticlePayload)") }
    }
}
