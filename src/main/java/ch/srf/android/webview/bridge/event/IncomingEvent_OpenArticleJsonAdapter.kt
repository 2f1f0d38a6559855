/*
 * Reads and writes the OpenArticle event as a JSON object whose only recognized key, payload, is
 * decoded by the OpenArticlePayload adapter fetched from Moshi. Other keys are skipped. An
 * explicit null payload fails while the object is being parsed, and a missing one fails after the
 * object closes. Serialization nests the payload under the same key.
 */
package ch.srf.android.webview.bridge.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IncomingEvent_OpenArticleJsonAdapter(moshi: Moshi) : JsonAdapter<IncomingEvent.OpenArticle>() {
    private val options = JsonReader.Options.of("payload")
    private val openArticlePayloadAdapter: JsonAdapter<IncomingEvent.OpenArticlePayload> = moshi.adapter(IncomingEvent.OpenArticlePayload::class.java, emptySet<Annotation>(), "payload")

    override fun fromJson(reader: JsonReader): IncomingEvent.OpenArticle {
        reader.beginObject()
        var payload: IncomingEvent.OpenArticlePayload? = null as IncomingEvent.OpenArticlePayload?
        while (reader.hasNext()) {
            // Index 0 means payload, and -1 means a name that is not in options.
            val index = reader.selectName(this.options)
            if (index == -1) {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
            } else if (index == 0 && this.openArticlePayloadAdapter.fromJson(reader).also {
                    payload = it
                } == null) {
                throw Util.unexpectedNull("payload", "payload", reader)
            }
        }
        reader.endObject()
        // If payload appears twice, the value parsed last is the one used.
        if (payload != null) {
            return IncomingEvent.OpenArticle(payload as IncomingEvent.OpenArticlePayload)
        }
        throw Util.missingProperty("payload", "payload", reader)
    }

    override fun toJson(writer: JsonWriter, value_: IncomingEvent.OpenArticle?) {
        // A null event is refused rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payload")
        this.openArticlePayloadAdapter.toJson(writer, value_.payload)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(47) { append("GeneratedJsonAdapter(IncomingEvent.OpenArticle)") }
    }
}
