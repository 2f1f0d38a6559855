/*
 * Converts IncomingEvent.InformViewModePayload to and from a JSON object with one required
 * boolean, isCompact, read through Moshi's primitive boolean adapter.
 */
package ch.srf.android.webview.bridge.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IncomingEvent_InformViewModePayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IncomingEvent.InformViewModePayload>() {

    private val options: JsonReader.Options = JsonReader.Options.of("isCompact")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "isCompact")

    /**
     * Example: {"isCompact":true,"x":1} yields isCompact = true with x skipped. {} throws a
     * missing-property error once the object is closed, and a null value throws as soon as it is
     * read.
     */
    override fun fromJson(reader: JsonReader): IncomingEvent.InformViewModePayload {
        var isCompact: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    isCompact = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("isCompact", "isCompact", reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return IncomingEvent.InformViewModePayload(
            isCompact = isCompact ?: throw Util.missingProperty("isCompact", "isCompact", reader)
        )
    }

    /**
     * Writes exactly one key; a null value argument throws instead of producing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: IncomingEvent.InformViewModePayload?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isCompact")
        booleanAdapter.toJson(writer, value.isCompact)
        writer.endObject()
    }

    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("IncomingEvent.InformViewModePayload").append(')')
    }
}
