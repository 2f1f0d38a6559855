/*
 * Reads and writes the OpenImageGallery event as a JSON object that wraps a single payload key,
 * which is decoded through the OpenImageGalleryPayload adapter from Moshi. Names other than
 * payload are skipped with their values. The event is built only once the object has closed, and
 * only if payload was present and non-null. toJson emits the same one-key shape.
 */
package ch.srf.android.webview.bridge.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IncomingEvent_OpenImageGalleryJsonAdapter(moshi: Moshi) : JsonAdapter<IncomingEvent.OpenImageGallery>() {
    private val options = JsonReader.Options.of("payload")
    private val openImageGalleryPayloadAdapter: JsonAdapter<IncomingEvent.OpenImageGalleryPayload> = moshi.adapter(IncomingEvent.OpenImageGalleryPayload::class.java, emptySet<Annotation>(), "payload")

    override fun fromJson(reader: JsonReader): IncomingEvent.OpenImageGallery {
        reader.beginObject()
        var payload: IncomingEvent.OpenImageGalleryPayload? = null as IncomingEvent.OpenImageGalleryPayload?
        while (reader.hasNext()) {
            // selectName gives 0 for payload and -1 for anything else.
            val index = reader.selectName(this.options)
            if (index == -1) {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
            } else if (index == 0 && this.openImageGalleryPayloadAdapter.fromJson(reader).also {
                    payload = it
                } == null) {
                throw Util.unexpectedNull("payload", "payload", reader)
            }
        }
        reader.endObject()
        // An absent payload key reaches this point as null and is reported as a missing property;
        // an explicit null has already failed inside the loop.
        if (payload != null) {
            return IncomingEvent.OpenImageGallery(payload as IncomingEvent.OpenImageGalleryPayload)
        }
        throw Util.missingProperty("payload", "payload", reader)
    }

    override fun toJson(writer: JsonWriter, value_: IncomingEvent.OpenImageGallery?) {
        // A null event is not written as JSON null; callers wrap this adapter with nullSafe() when
        // they need that.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payload")
        this.openImageGalleryPayloadAdapter.toJson(writer, value_.payload)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(52) { append("GeneratedJsonAdapter(IncomingEvent.OpenImageGallery)") }
    }
}
