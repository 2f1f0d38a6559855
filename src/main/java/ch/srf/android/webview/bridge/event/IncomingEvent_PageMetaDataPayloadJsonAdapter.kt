/*
 * Converts IncomingEvent.PageMetaDataPayload to and from a JSON object. "title" and "weburl" are
 * required strings, "shortLead" is an optional nullable string, "subscriptionLists" is an optional
 * non-null string list, and "webtrekk" is an optional nullable object read as MappMetaData.
 * fromJson fills local variables in one pass while a bit mask tracks which of the three optional
 * keys appeared. If all three appeared, it calls the constructor directly. Otherwise it gives the
 * mask to the reflective defaults constructor, cached in constructorRef, so that missing keys take
 * declared defaults. toJson writes all five names in a fixed order.
 */
package ch.srf.android.webview.bridge.event

import ch.srf.android.tracking.mapp.MappMetaData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class IncomingEvent_PageMetaDataPayloadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<IncomingEvent.PageMetaDataPayload>() {
    /**
     * Indexes 0 to 4 from selectName follow this order and must line up with the when branches
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "weburl", "shortLead", "subscriptionLists",
            "webtrekk")

    /**
     * Shared by "title" and "weburl"; a JSON null for either is rejected right after reading.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "shortLead")

    /**
     * Built from the parameterized type List<String> so that each element is read as a string.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "subscriptionLists")

    private val nullableMappMetaDataAdapter: JsonAdapter<MappMetaData?> =
        moshi.adapter(MappMetaData::class.java, emptySet(), "webtrekk")

    @Volatile
    private var constructorRef: Constructor<IncomingEvent.PageMetaDataPayload>? = null

    override fun fromJson(reader: JsonReader): IncomingEvent.PageMetaDataPayload {
        var title: String? = null
        var weburl: String? = null
        var shortLead: String? = null
        var subscriptionLists: List<String>? = null
        var webtrekk: MappMetaData? = null
        // Bits 0x4, 0x8 and 0x10 stand for shortLead, subscriptionLists and webtrekk, the third to
        // fifth constructor parameters; no bit is cleared for title or weburl.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                            "title", reader)
                }
                1 -> {
                    weburl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weburl",
                            "weburl", reader)
                }
                2 -> {
                    shortLead = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x4u.inv()).toInt()
                }
                3 -> {
                    // A null list throws before its bit is cleared, so a cleared 0x8 bit always
                    // means a non-null list was stored.
                    subscriptionLists = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subscriptionLists",
                            "subscriptionLists", reader)
                    mask0 = mask0 and (0x8u.inv()).toInt()
                }
                4 -> {
                    webtrekk = nullableMappMetaDataAdapter.fromJson(reader)
                    mask0 = mask0 and (0x10u.inv()).toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Removing 0x4, 0x8 and 0x10 (together 0x1c) from -1 gives 0xffffffe3; any other value
        // means at least one optional key was absent.
        return if (mask0 == 0xffffffe3.toInt()) {
            // The cast cannot fail on this branch, because reaching it requires bit 0x8 cleared,
            // which only happens after a non-null list was read.
            @Suppress("UNCHECKED_CAST")
            IncomingEvent.PageMetaDataPayload(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                weburl = weburl ?: throw Util.missingProperty("weburl", "weburl", reader),
                shortLead = shortLead,
                subscriptionLists = subscriptionLists as List<String>,
                webtrekk = webtrekk
            )
        } else {
            // These parameter types must follow the constructor's declaration order, followed by
            // the Int mask and the marker; changing the class's parameters requires the same
            // change here.
            val localConstructor: Constructor<IncomingEvent.PageMetaDataPayload> =
                this.constructorRef ?:
            IncomingEvent.PageMetaDataPayload::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, List::class.java, MappMetaData::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
            // title and weburl are checked again on this path, because an absent required key
            // leaves them null here too.
            localConstructor.newInstance(
                title ?: throw Util.missingProperty("title", "title", reader),
                weburl ?: throw Util.missingProperty("weburl", "weburl", reader),
                shortLead,
                subscriptionLists,
                webtrekk,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: IncomingEvent.PageMetaDataPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("weburl")
        stringAdapter.toJson(writer, value_.weburl)
        writer.name("shortLead")
        nullableStringAdapter.toJson(writer, value_.shortLead)
        writer.name("subscriptionLists")
        listOfStringAdapter.toJson(writer, value_.subscriptionLists)
        writer.name("webtrekk")
        // Whether a null shortLead or webtrekk appears as an explicit null depends on the writer's
        // serializeNulls setting.
        nullableMappMetaDataAdapter.toJson(writer, value_.webtrekk)
        writer.endObject()
    }

    override fun toString(): String = buildString(55) {
            append("GeneratedJsonAdapter(").append("IncomingEvent.PageMetaDataPayload").append(')')
            }
}
