/*
 * Reads and writes IncomingEvent.TrackingPayload as a JSON object whose only key is "webtrekk",
 * holding nullable MappEventData. The property has a default, so fromJson keeps a bit mask of
 * which keys it saw. When every defaulted key was present it calls the plain constructor.
 * Otherwise it calls Kotlin's defaults constructor, which it finds once by reflection and then
 * caches.
 */
package ch.srf.android.webview.bridge.event

import ch.srf.android.tracking.service.MappEventData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class IncomingEvent_TrackingPayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IncomingEvent.TrackingPayload>() {
    private val options: JsonReader.Options = JsonReader.Options.of("webtrekk")

    private val nullableMappEventDataAdapter: JsonAdapter<MappEventData?> =
            moshi.adapter<MappEventData?>(MappEventData::class.java, emptySet(), "webtrekk")

    @Volatile
    private var constructorRef: Constructor<IncomingEvent.TrackingPayload>? = null

    override fun toString(): String = "GeneratedJsonAdapter(IncomingEvent.TrackingPayload)"

    override fun fromJson(reader: JsonReader): IncomingEvent.TrackingPayload {
        var webtrekk: MappEventData? = null
        // Starts with all bits set. Bit 0 stands for webtrekk and is cleared once that key is
        // read, so a value of -1 after the loop means the default must be used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is accepted and still counts as present, so it
                    // replaces the default with null.
                    webtrekk = nullableMappEventDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            IncomingEvent.TrackingPayload(
                    webtrekk = webtrekk
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<IncomingEvent.TrackingPayload> =
                    this.constructorRef ?:
                    IncomingEvent.TrackingPayload::class.java.getDeclaredConstructor(
                            MappEventData::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // For input {} the mask is still -1, so bit 0 tells the defaults constructor to ignore
            // the passed null and apply the declared default. The trailing null fills the marker
            // parameter.
            localConstructor.newInstance(
                    webtrekk,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: IncomingEvent.TrackingPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("webtrekk")
        nullableMappEventDataAdapter.toJson(writer, value_.webtrekk)
        writer.endObject()
    }
}
