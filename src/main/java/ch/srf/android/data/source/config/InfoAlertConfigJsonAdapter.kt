/*
 * Reads and writes InfoAlertConfig as a JSON object with six named properties, using Moshi
 * adapters for the String, nullable String and Boolean fields. fromJson walks the object once and
 * records in a bitmask which optional properties appeared. It then picks between the plain
 * constructor and a cached reflective constructor that fills in defaults for the absent ones.
 * toJson writes every property back in a fixed order. Apart from the lazily cached constructor,
 * the adapter keeps no state between calls.
 */
package ch.srf.android.data.source.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class InfoAlertConfigJsonAdapter(moshi: Moshi): JsonAdapter<InfoAlertConfig>() {

    /**
     * The position of each name here is the index that selectName returns, so the branch numbers
     * in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title", "message", "openUrlText", "url", "dismissText", "quitsApp"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "title"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "openUrlText"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(), "quitsApp"
    )

    /**
     * Set after the first reflective lookup and reused from then on; volatile so a constructor
     * stored by one thread is visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<InfoAlertConfig>? = null


    override fun fromJson(reader: JsonReader): InfoAlertConfig {
        var title: String? = null
        var message: String? = null
        var openUrlText: String? = null
        var url: String? = null
        var dismissText: String? = null
        // Starts as false, so the quitsApp!! below cannot fail even when the property is absent.
        var quitsApp: Boolean? = false

        // Each optional property that is present clears its bit; the rest get their defaults
        var mask0 = -1
        reader.beginObject()

        while(reader.hasNext()) {
            when(reader.selectName(options)) {
                -1 -> {
                    // Unknown names are skipped together with their values rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for a required string fails here, while an absent one fails later
                // through missingProperty.
                0 -> title = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("title", "title", reader)

                1 -> message = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("message", "message", reader)

                2 -> {
                    openUrlText = nullableStringAdapter.fromJson(reader)
                    // Clearing the bit for parameter index 2 (value 4) marks openUrlText as
                    // supplied; the other branches clear 8, 16 and 32 for indexes 3 to 5.
                    mask0 = mask0 and -5
                }
                3 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -9
                }
                4 -> {
                    dismissText = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -17
                }
                5 -> {
                    quitsApp = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("quitsApp", "quitsApp", reader)
                    mask0 = mask0 and -33
                }
            } // ends switch
        } // ends while

        reader.endObject()

        // -1 with 4, 8, 16 and 32 cleared is -61, so this branch runs only when all four optional
        // properties were present and no defaults are needed; if only url is missing, mask0 is -53
        // and the else branch runs.
        if (mask0 == -61) {
            return InfoAlertConfig(
                title ?: throw Util.missingProperty("title", "title", reader),
                message ?: throw Util.missingProperty("message", "message", reader),
                openUrlText,
                url,
                dismissText,
                quitsApp!!
            )
        } else {
            // The synthetic constructor takes the six values plus the mask and a marker; each
            // parameter whose bit is still set gets its default value, so whatever is passed for
            // it here is ignored.
            val localConstructor = this.constructorRef ?: InfoAlertConfig::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }

            return localConstructor.newInstance(
                title ?: throw Util.missingProperty("title", "title", reader),
                message ?: throw Util.missingProperty("message", "message", reader),
                openUrlText,
                url,
                dismissText,
                quitsApp!!,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: InfoAlertConfig?) {
        if (value_ == null) {
            // Null is rejected here; callers that need to write null must wrap this adapter with
            // nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("title")
            this.stringAdapter.toJson(writer, value_.title)
            writer.name("message")
            this.stringAdapter.toJson(writer, value_.message)
            writer.name("openUrlText")
            this.nullableStringAdapter.toJson(writer, value_.openUrlText)
            writer.name("url")
            this.nullableStringAdapter.toJson(writer, value_.url)
            writer.name("dismissText")
            this.nullableStringAdapter.toJson(writer, value_.dismissText)
            writer.name("quitsApp")
            this.booleanAdapter.toJson(writer, value_.quitsApp)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "InfoAlertConfig" + ')'
    }
}
