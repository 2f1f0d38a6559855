/*
 * Converts MeteoSymbolsGet200Response to and from JSON, using a single Map<String, String> adapter
 * for both keys. fromJson records in mask0 which of symbol24_text and symbol_text appeared and
 * skips all other keys. It then uses the direct constructor when both keys were present, or the
 * cached defaults constructor otherwise. toJson writes both keys in a fixed order.
 */
package ch.srf.meteo.data.meteo.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MeteoSymbolsGet200ResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MeteoSymbolsGet200Response>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "symbol24_text",
        "symbol_text",
    )

    /**
     * Types.newParameterizedType builds Map<String, String> at runtime, so Moshi returns a map
     * adapter for JSON objects. Shared by both properties.
     */
    private val mapAdapter: JsonAdapter<kotlin.collections.Map<kotlin.String, kotlin.String>?> = moshi.adapter(
        Types.newParameterizedType(kotlin.collections.Map::class.java, kotlin.String::class.java, kotlin.String::class.java),
        emptySet(),
        "symbol24Text",
    )

    @Volatile
    private var constructorRef: Constructor<MeteoSymbolsGet200Response>? = null

    override fun fromJson(reader: JsonReader): MeteoSymbolsGet200Response {
        // All bits start set. Bit 0 tracks symbol24_text and bit 1 tracks symbol_text.
        var mask0 = -1

        reader.beginObject()

        var symbol24Text: kotlin.collections.Map<kotlin.String, kotlin.String>? = null
        var symbolText: kotlin.collections.Map<kotlin.String, kotlin.String>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    symbol24Text = mapAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    symbolText = mapAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                -1 -> {
                    // An unmatched name stays unread after selectName, so the name and its value
                    // are both skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // 0xfffffffc is -1 with bits 0 and 1 cleared, meaning both keys were present. Example:
        // only symbol_text present leaves 0xfffffffd, so symbol24Text takes its default, null.
        return if (mask0 == 0xfffffffc.toInt()) {
            MeteoSymbolsGet200Response(
                symbol24Text = symbol24Text,
                symbolText = symbolText,
            )
        } else {
            // Two Map parameters, the primitive int mask, then the marker, matching Kotlin's
            // defaults constructor. Looked up once and cached in constructorRef.
            val localConstructor: Constructor<MeteoSymbolsGet200Response> =
                this.constructorRef ?: MeteoSymbolsGet200Response::class.java.getDeclaredConstructor(
                    kotlin.collections.Map::class.java,
                    kotlin.collections.Map::class.java,
                    kotlin.Int::class.javaPrimitiveType!!,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // The trailing null fills the DefaultConstructorMarker slot.
            localConstructor.newInstance(
                symbol24Text,
                symbolText,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MeteoSymbolsGet200Response?) {
        // Null input throws. Callers that need null support wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("symbol24_text")
        mapAdapter.toJson(writer, value_.symbol24Text)
        writer.name("symbol_text")
        mapAdapter.toJson(writer, value_.symbolText)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MeteoSymbolsGet200Response)".toString()
}
