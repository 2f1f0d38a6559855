/*
 * Serializes and deserializes the OpenLandingPage event as a JSON object holding one key, payload,
 * whose contents are handled by the OpenLandingPagePayload adapter obtained from Moshi. fromJson
 * ignores any other keys. It rejects a null payload right away and an absent payload after reading
 * the closing brace. toJson writes the wrapper and then lets the delegate write the inner object.
 */
package ch.srf.android.webview.bridge.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IncomingEvent_OpenLandingPageJsonAdapter(moshi: Moshi) : JsonAdapter<IncomingEvent.OpenLandingPage>() {
    private val options = JsonReader.Options.of("payload")
    private val openLandingPagePayloadAdapter: JsonAdapter<IncomingEvent.OpenLandingPagePayload> = moshi.adapter(IncomingEvent.OpenLandingPagePayload::class.java, emptySet<Annotation>(), "payload")

    override fun fromJson(reader: JsonReader): IncomingEvent.OpenLandingPage {
        reader.beginObject()
        var payload: IncomingEvent.OpenLandingPagePayload? = null as IncomingEvent.OpenLandingPagePayload?
        while (reader.hasNext()) {
            // Index 0 is payload; -1 marks a name to skip.
            val index = reader.selectName(this.options)
            if (index == -1) {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
            } else if (index == 0 && this.openLandingPagePayloadAdapter.fromJson(reader).also {
                    payload = it
                } == null) {
                throw Util.unexpectedNull("payload", "payload", reader)
            }
        }
        reader.endObject()
        // A payload given more than once keeps its last parsed value.
        if (payload != null) {
            return IncomingEvent.OpenLandingPage(payload as IncomingEvent.OpenLandingPagePayload)
        }
        throw Util.missingProperty("payload", "payload", reader)
    }

    override fun toJson(writer: JsonWriter, value_: IncomingEvent.OpenLandingPage?) {
        // A null value is refused instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payload")
        this.openLandingPagePayloadAdapter.toJson(writer, value_.payload)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(51) { append("GeneratedJsonAdapter(IncomingEvent.OpenLandingPage)") }
    }
}
