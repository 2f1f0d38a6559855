/*
 * Reads and writes PushStyle JSON by hand, matching field names to option indices and tracking
 * which optional fields appeared in a bit mask. When all three optional fields are present it
 * calls the constructor directly; otherwise it reflectively calls the Kotlin synthetic default
 * constructor, caching it, with the mask marking which defaults to apply. A missing or null type
 * raises a Moshi data exception.
 */
package ch.srf.android.push.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PushStyleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PushStyle>() {
    /**
     * The order of these names fixes the indices matched in fromJson: 0 type, 1 big_picture, 2
     * big_text, 3 inbox.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "big_picture", "big_text",
        "inbox")

    private val pushStyleTypeAdapter: JsonAdapter<PushStyleType> =
        moshi.adapter<PushStyleType>(PushStyleType::class.java, emptySet(), "type")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "bigPicture")

    /**
     * Cached after the first reflective lookup; if two threads look it up at once, each stores the
     * same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<PushStyle>? = null

    override fun toString(): String {
        // "GeneratedJsonAdapter(PushStyle)" is exactly 31 characters, so the builder never grows.
        val sb: StringBuilder = StringBuilder(31)
        sb.append("GeneratedJsonAdapter(").append("PushStyle").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): PushStyle {
        var type: PushStyleType? = null
        var bigPicture: String? = null
        var bigText: String? = null
        var poll: String? = null
        // Bits 1 to 3 stand for big_picture, big_text and inbox; a set bit means the field was
        // absent and its default applies.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    type = pushStyleTypeAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }

                1 -> {
                    bigPicture = nullableStringAdapter.fromJson(reader)
                    // Clears bit 1 even when the value is JSON null, since an explicit null still
                    // counts as present.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    bigText = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    poll = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff1 means bits 1, 2 and 3 were all cleared; with only type and big_picture the
        // mask is 0xfffffffd, so the synthetic constructor is used and bigText and inbox default
        // to null.
        if (mask0 == 0xfffffff1.toInt()) {
            // All parameters present, invoke constructor directly
            return PushStyle(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                bigPicture = bigPicture,
                bigText = bigText,
                inbox = poll
            )
        }

        // Some optional parameters are missing: use the synthetic constructor that
        // applies the defaults for the bits still set in the mask.
        val localConstructor: Constructor<PushStyle>? = constructorRef
        val finalConstructor: Constructor<PushStyle>
        if (localConstructor == null) {
            // The synthetic constructor takes the four fields, the int mask and a marker parameter
            // that is passed as null.
            finalConstructor = PushStyle::class.java.getDeclaredConstructor(
                PushStyleType::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = finalConstructor
        } else {
            finalConstructor = localConstructor
        }
        val result: PushStyle = finalConstructor.newInstance(
            type ?: throw Util.missingProperty("type", "type", reader),
            bigPicture,
            bigText,
            poll,
            mask0,
            null
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value_: PushStyle?) {
        if (value_ == null) {
            // A null value is rejected rather than written, so callers must use nullSafe for
            // nullable values.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        pushStyleTypeAdapter.toJson(writer, value_.type)
        writer.name("big_picture")
        nullableStringAdapter.toJson(writer, value_.bigPicture)
        writer.name("big_text")
        nullableStringAdapter.toJson(writer, value_.bigText)
        writer.name("inbox")
        nullableStringAdapter.toJson(writer, value_.inbox)
        writer.endObject()
    }
}
