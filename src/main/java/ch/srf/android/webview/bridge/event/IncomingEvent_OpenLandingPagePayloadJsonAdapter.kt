/*
 * Converts OpenLandingPagePayload to and from a JSON object with three required, non-null strings:
 * urn, url and title. No parameter has a default, so once all three are present fromJson calls the
 * constructor directly, with no mask and no reflection. A single String adapter from Moshi reads
 * and writes each value, and unknown keys are skipped.
 */
package ch.srf.android.webview.bridge.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IncomingEvent_OpenLandingPagePayloadJsonAdapter(moshi: Moshi) : JsonAdapter<IncomingEvent.OpenLandingPagePayload>() {
    private val options = JsonReader.Options.of("urn", "url", "title")
    /**
     * The same adapter is reused for url and title; the "urn" argument does not limit it to that
     * key.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "urn")

    override fun fromJson(reader: JsonReader): IncomingEvent.OpenLandingPagePayload {
        reader.beginObject()
        var urn: String? = null as String?
        var url: String? = null as String?
        var title: String? = null as String?
        while (reader.hasNext()) {
            // selectName maps urn, url and title to 0, 1 and 2, following the order in options.
            val index = reader.selectName(this.options)
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        // An explicit null for any of the three fails immediately with
                        // unexpectedNull, and a repeated key overwrites the earlier value.
                        if (index == 2 && (this.stringAdapter.fromJson(reader).also { title = it }) == null) {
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
        // Missing keys are checked in the order urn, url, title, so an object lacking all three
        // reports only urn.
        if (urn == null) {
            throw Util.missingProperty("urn", "urn", reader)
        } else if (url == null) {
            throw Util.missingProperty("url", "url", reader)
        } else if (title != null) {
            return IncomingEvent.OpenLandingPagePayload(urn as String, url as String, title as String)
        } else {
            throw Util.missingProperty("title", "title", reader)
        }
    }

    override fun toJson(writer: JsonWriter, value_: IncomingEvent.OpenLandingPagePayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The three keys are written in the same order as options, so fromJson can read toJson's
        // output back.
        writer.beginObject()
        writer.name("urn")
        this.stringAdapter.toJson(writer, value_.urn)
        writer.name("url")
        this.stringAdapter.toJson(writer, value_.url)
        writer.name("title")
        this.stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(58) { append("GeneratedJsonAdapter(IncomingEvent.OpenLandingPagePayload)") }
    }
}
