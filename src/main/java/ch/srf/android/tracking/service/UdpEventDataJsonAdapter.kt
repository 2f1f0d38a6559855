package ch.srf.android.tracking.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A `@Generated` adapter for [UdpEventData].
 */
class UdpEventDataJsonAdapter(moshi: Moshi) : JsonAdapter<UdpEventData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("actionName", "actionSource",
            "actionType", "actionElement", "actionValue", "actionLocation", "itemUrn", "showName",
            "episodeName")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "actionName")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "actionSource")

    @Volatile
    private var constructorRef: Constructor<UdpEventData>? = null

    override fun fromJson(reader: JsonReader): UdpEventData? {
        var actionName: String? = null
        var actionSource: String? = null
        var actionType: String? = null
        var actionElement: String? = null
        var actionValue: String? = null
        var actionLocation: String? = null
        var itemUrn: String? = null
        var showName: String? = null
        var episodeName: String? = null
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
                    // actionName won't be null
                    actionName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "actionName", "actionName", reader)
                }
                1 -> {
                    actionSource = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    actionType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    actionElement = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    actionValue = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    actionLocation = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    itemUrn = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    showName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    episodeName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xfffffe01.toInt()) {
            // All parameters with defaults are provided, so we can use the all-args constructor.
            return UdpEventData(
                    actionName = actionName ?: throw Util.missingProperty("actionName",
                            "actionName", reader),
                    actionSource = actionSource,
                    actionType = actionType,
                    actionElement = actionElement,
                    actionValue = actionValue,
                    actionLocation = actionLocation,
                    itemUrn = itemUrn,
                    showName = showName,
                    episodeName = episodeName
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor. Use the cached one if
            // we've already used it before.
            @Suppress("UNCHECKED_CAST")
            var localConstructor: Constructor<UdpEventData>? = this.constructorRef
            if (localConstructor == null) {
                localConstructor = UdpEventData::class.java.getDeclaredConstructor(
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            return localConstructor.newInstance(
                    actionName ?: throw Util.missingProperty("actionName", "actionName", reader),
                    actionSource,
                    actionType,
                    actionElement,
                    actionValue,
                    actionLocation,
                    itemUrn,
                    showName,
                    episodeName,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: UdpEventData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actionName")
        stringAdapter.toJson(writer, value_.actionName)
        writer.name("actionSource")
        nullableStringAdapter.toJson(writer, value_.actionSource)
        writer.name("actionType")
        nullableStringAdapter.toJson(writer, value_.actionType)
        writer.name("actionElement")
        nullableStringAdapter.toJson(writer, value_.actionElement)
        writer.name("actionValue")
        nullableStringAdapter.toJson(writer, value_.actionValue)
        writer.name("actionLocation")
        nullableStringAdapter.toJson(writer, value_.actionLocation)
        writer.name("itemUrn")
        nullableStringAdapter.toJson(writer, value_.itemUrn)
        writer.name("showName")
        nullableStringAdapter.toJson(writer, value_.showName)
        writer.name("episodeName")
        nullableStringAdapter.toJson(writer, value_.episodeName)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("UdpEventData").append(')')
    }
}
