/*
 * Converts the PageMetaData event between JSON and IncomingEvent.PageMetaData, using an object
 * whose "payload" key holds the page metadata. The payload value is parsed and written by the
 * PageMetaDataPayload adapter taken from Moshi. Other keys are skipped on input. A null or absent
 * payload makes parsing throw.
 */
package ch.srf.android.webview.bridge.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IncomingEvent_PageMetaDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<IncomingEvent.PageMetaData>() {
    /**
     * Only "payload" is matched (index 0); every other name returns -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("payload")

    private val pageMetaDataPayloadAdapter: JsonAdapter<IncomingEvent.PageMetaDataPayload> =
        moshi.adapter(
            IncomingEvent.PageMetaDataPayload::class.java,
            emptySet(),
            "payload"
        )

    override fun fromJson(reader: JsonReader): IncomingEvent.PageMetaData {
        var payload: IncomingEvent.PageMetaDataPayload? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // JSON null for the payload is an error rather than a missing value; duplicate
                    // keys keep the last value.
                    payload = pageMetaDataPayloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payload",
                            "payload", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Throws when the object had no "payload" key at all.
        return IncomingEvent.PageMetaData(
            payload = payload ?: throw Util.missingProperty("payload", "payload", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: IncomingEvent.PageMetaData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payload")
        pageMetaDataPayloadAdapter.toJson(writer, value_.payload)
        writer.endObject()
    }

    /**
     * 48 covers 21 prefix characters, the 26-character type name and the closing parenthesis.
     */
    override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter(").append("IncomingEvent.PageMetaData").append(')') }
}
