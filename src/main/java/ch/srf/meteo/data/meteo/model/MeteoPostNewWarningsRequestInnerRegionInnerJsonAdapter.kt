/*
 * Reads and writes MeteoPostNewWarningsRequestInnerRegionInner with the same mask scheme as
 * MeteoPostNewWarningsRequestInnerJsonAdapter, for three string keys. Each matched key stores its
 * value and clears one bit of mask0, and unknown keys are skipped. The direct constructor runs
 * only when all three keys were seen. Every other combination goes through the cached reflective
 * defaults constructor.
 */
package ch.srf.meteo.data.meteo.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MeteoPostNewWarningsRequestInnerRegionInnerJsonAdapter(moshi: Moshi) :
    JsonAdapter<MeteoPostNewWarningsRequestInnerRegionInner>() {

    /**
     * Indices 0–2 match the when branches and bits 0–2 of mask0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "geoJson",
    )

    /**
     * One String adapter serves all three properties.
     */
    private val stringAdapter: JsonAdapter<kotlin.String?> = moshi.adapter(kotlin.String::class.java, emptySet(), "id")

    /**
     * Filled on the first read that lacks a key and reused afterwards. Volatile makes a stored
     * constructor visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<MeteoPostNewWarningsRequestInnerRegionInner>? = null

    override fun fromJson(reader: JsonReader): MeteoPostNewWarningsRequestInnerRegionInner {
        var mask0 = -1

        reader.beginObject()

        var id: kotlin.String? = null
        var name: kotlin.String? = null
        var geoJson: kotlin.String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    name = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    geoJson = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // 0xfffffff8 is -1 with bits 0–2 cleared, meaning id, name and geoJson were all present.
        // Example: only name present gives 0xfffffffd, so the reflective path defaults id and
        // geoJson to null.
        return if (mask0 == 0xfffffff8.toInt()) {
            MeteoPostNewWarningsRequestInnerRegionInner(
                id = id,
                name = name,
                geoJson = geoJson,
            )
        } else {
            // Parameter list is three Strings, the primitive int mask, then the marker. If it does
            // not match the class's constructor, getDeclaredConstructor throws
            // NoSuchMethodException.
            val localConstructor: Constructor<MeteoPostNewWarningsRequestInnerRegionInner> =
                this.constructorRef ?: MeteoPostNewWarningsRequestInnerRegionInner::class.java.getDeclaredConstructor(
                    kotlin.String::class.java,
                    kotlin.String::class.java,
                    kotlin.String::class.java,
                    kotlin.Int::class.javaPrimitiveType!!,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                id,
                name,
                geoJson,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MeteoPostNewWarningsRequestInnerRegionInner?) {
        // Null input throws instead of writing JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("geoJson")
        stringAdapter.toJson(writer, value_.geoJson)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(MeteoPostNewWarningsRequestInnerRegionInner)".toString()
}
