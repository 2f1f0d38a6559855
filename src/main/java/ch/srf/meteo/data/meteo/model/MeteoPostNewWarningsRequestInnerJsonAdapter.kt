/*
 * Converts MeteoPostNewWarningsRequestInner to and from JSON with Moshi, using one delegate
 * adapter per value type. fromJson walks the object key by key, matches each name against options,
 * stores the value in a local and clears that key's bit in mask0. At the end it calls the plain
 * constructor when every key was seen, or else Kotlin's defaults constructor through reflection,
 * passing the mask. toJson writes all twelve keys in a fixed order. The cached constructor is the
 * only state kept between calls.
 */
package ch.srf.meteo.data.meteo.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class MeteoPostNewWarningsRequestInnerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MeteoPostNewWarningsRequestInner>() {

    /**
     * Position in this list is the index selectName returns, which is both the when branch and the
     * bit cleared in mask0. Adding or reordering keys means updating the branches, the full-mask
     * constant and both constructor calls together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "region_id",
        "canton",
        "type",
        "priority",
        "start",
        "end",
        "title",
        "paragraph",
        "flashtext",
        "push",
        "region",
    )

    /**
     * One String adapter serves id, regionId, canton, title, paragraph and flashtext.
     */
    private val stringAdapter: JsonAdapter<kotlin.String?> = moshi.adapter(kotlin.String::class.java, emptySet(), "id")
    /**
     * javaObjectType asks for the boxed Integer type to match the nullable Int? fields; shared by
     * type and priority.
     */
    private val intAdapter: JsonAdapter<kotlin.Int?> = moshi.adapter(kotlin.Int::class.javaObjectType, emptySet(), "type")
    /**
     * Shared by start and end. Moshi has no built-in adapter for java.time types, so the Moshi
     * passed in needs one registered for OffsetDateTime.
     */
    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "start")
    private val booleanAdapter: JsonAdapter<kotlin.Boolean?> =
        moshi.adapter(kotlin.Boolean::class.javaObjectType, emptySet(), "push")
    /**
     * Types.newParameterizedType builds List<RegionInner> at runtime, so Moshi returns a list
     * adapter that hands each element to the RegionInner adapter.
     */
    private val regionListAdapter: JsonAdapter<kotlin.collections.List<MeteoPostNewWarningsRequestInnerRegionInner>?> =
        moshi.adapter(
            Types.newParameterizedType(
                kotlin.collections.List::class.java,
                MeteoPostNewWarningsRequestInnerRegionInner::class.java,
            ),
            emptySet(),
            "region",
        )

    /**
     * Looked up lazily on the first read that lacks a key. Volatile makes a stored constructor
     * visible to other threads. Concurrent first calls may each do the lookup and store an
     * equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<MeteoPostNewWarningsRequestInner>? = null

    override fun fromJson(reader: JsonReader): MeteoPostNewWarningsRequestInner {
        // Starts with all 32 bits set. Each key read clears its own bit, so a bit still set
        // afterwards marks a property that was absent and should take its default.
        var mask0 = -1

        reader.beginObject()

        var id: kotlin.String? = null
        var regionId: kotlin.String? = null
        var canton: kotlin.String? = null
        var type: kotlin.Int? = null
        var priority: kotlin.Int? = null
        var start: OffsetDateTime? = null
        var end: OffsetDateTime? = null
        var title: kotlin.String? = null
        var paragraph: kotlin.String? = null
        var flashtext: kotlin.String? = null
        var push: kotlin.Boolean? = null
        var region: kotlin.collections.List<MeteoPostNewWarningsRequestInnerRegionInner>? = null

        while (reader.hasNext()) {
            // Returns the key's index in options, or -1 for a name not listed there.
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, so an explicit JSON
                    // null counts as present. A repeated key overwrites the earlier value and
                    // clears the same bit again.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    regionId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    canton = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    type = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    priority = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    start = offsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    end = offsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    title = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                8 -> {
                    paragraph = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                9 -> {
                    flashtext = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }

                10 -> {
                    push = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }

                11 -> {
                    region = regionListAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }

                -1 -> {
                    // An unmatched name is left unread by selectName, so both the name and its
                    // value are skipped, whatever shape the value has.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // If all twelve low bits were cleared, every key was present and no default is needed. -1
        // with bits 0–11 cleared is 0xfffff000.
        return if (mask0 == 0xfffff000.toInt()) {
            MeteoPostNewWarningsRequestInner(
                id = id,
                regionId = regionId,
                canton = canton,
                type = type,
                priority = priority,
                start = start,
                end = end,
                title = title,
                paragraph = paragraph,
                flashtext = flashtext,
                push = push,
                region = region,
            )
        } else {
            // Kotlin's defaults constructor takes the twelve properties, then the mask as a
            // primitive int, then a DefaultConstructorMarker. Each set bit makes that parameter
            // take its declared default.
            val localConstructor: Constructor<MeteoPostNewWarningsRequestInner> =
                this.constructorRef ?: MeteoPostNewWarningsRequestInner::class.java.getDeclaredConstructor(
                    kotlin.String::class.java,
                    kotlin.String::class.java,
                    kotlin.String::class.java,
                    kotlin.Int::class.javaObjectType,
                    kotlin.Int::class.javaObjectType,
                    OffsetDateTime::class.java,
                    OffsetDateTime::class.java,
                    kotlin.String::class.java,
                    kotlin.String::class.java,
                    kotlin.String::class.java,
                    kotlin.Boolean::class.javaObjectType,
                    kotlin.collections.List::class.java,
                    kotlin.Int::class.javaPrimitiveType!!,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Example: JSON with only id and type leaves mask0 = 0xfffffff6 (bits 0 and 3
            // cleared), so the other ten properties get their defaults, all null here. The
            // trailing null fills the marker slot.
            localConstructor.newInstance(
                id,
                regionId,
                canton,
                type,
                priority,
                start,
                end,
                title,
                paragraph,
                flashtext,
                push,
                region,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MeteoPostNewWarningsRequestInner?) {
        // A null value is rejected. Callers that need null support wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, including those whose value is null. Whether null entries reach
        // the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("region_id")
        stringAdapter.toJson(writer, value_.regionId)
        writer.name("canton")
        stringAdapter.toJson(writer, value_.canton)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("priority")
        intAdapter.toJson(writer, value_.priority)
        writer.name("start")
        offsetDateTimeAdapter.toJson(writer, value_.start)
        writer.name("end")
        offsetDateTimeAdapter.toJson(writer, value_.end)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("paragraph")
        stringAdapter.toJson(writer, value_.paragraph)
        writer.name("flashtext")
        stringAdapter.toJson(writer, value_.flashtext)
        writer.name("push")
        booleanAdapter.toJson(writer, value_.push)
        writer.name("region")
        regionListAdapter.toJson(writer, value_.region)
        writer.endObject()
    }

    /**
     * Fixed label naming the target class.
     */
    override fun toString(): String =
        "GeneratedJsonAdapter(MeteoPostNewWarningsRequestInner)".toString()
}
