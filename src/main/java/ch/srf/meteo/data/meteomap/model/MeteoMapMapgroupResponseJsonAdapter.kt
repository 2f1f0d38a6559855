/*
 * Converts MeteoMapMapgroupResponse to and from a JSON object with eight keys using Moshi.
 * fromJson reads the object once and hands each known key to a delegate adapter that the Moshi
 * instance supplies at construction. It also records in a bit mask which keys appeared. With every
 * key present it calls the primary constructor; otherwise it passes the mask to Kotlin's synthetic
 * defaults constructor, which is looked up by reflection and cached in constructorRef, so absent
 * properties take the class's defaults. toJson writes all eight keys in a fixed order.
 */
package ch.srf.meteo.data.meteomap.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor
import java.math.BigDecimal

class MeteoMapMapgroupResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MeteoMapMapgroupResponse>() {
    /**
     * selectName returns each name's position in this list, so the when branches in fromJson
     * depend on this exact order; reordering the names would send values into the wrong
     * properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "name", "preTitle",
        "mapType", "maxZoom", "maxExtent", "teaserImages", "teaser")

    /**
     * Shared by title, name and preTitle, which are all nullable strings.
     */
    private val titleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "title")

    private val mapTypeAdapter: JsonAdapter<MeteoMapMapgroupResponse.MapType?> =
        moshi.adapter(MeteoMapMapgroupResponse.MapType::class.java, emptySet(), "mapType")

    private val maxZoomAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "maxZoom")

    private val maxExtentAdapter: JsonAdapter<List<List<BigDecimal>>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            Types.newParameterizedType(List::class.java, BigDecimal::class.java)), emptySet(),
            "maxExtent")

    private val teaserImagesAdapter: JsonAdapter<MeteoMapTeaserImages?> =
        moshi.adapter(MeteoMapTeaserImages::class.java, emptySet(), "teaserImages")

    private val teaserAdapter: JsonAdapter<MeteoMapTeaser?> = moshi.adapter(MeteoMapTeaser::class.java,
        emptySet(), "teaser")

    @Volatile
    private var constructorRef: Constructor<MeteoMapMapgroupResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(MeteoMapMapgroupResponse)"

    override fun fromJson(reader: JsonReader): MeteoMapMapgroupResponse {
        var title: String? = null
        var name: String? = null
        var preTitle: String? = null
        var mapType: MeteoMapMapgroupResponse.MapType? = null
        var maxZoom: Int? = null
        var maxExtent: List<List<BigDecimal>>? = null
        var teaserImages: MeteoMapTeaserImages? = null
        var teaser: MeteoMapTeaser? = null
        reader.beginObject()
        // Starts with all 32 bits set, and each known key clears its own bit (title bit 0 through
        // teaser bit 7), so a bit still set later means use the default. A key sent with a JSON
        // null still clears its bit, and a repeated key just overwrites the earlier value.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = titleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    name = titleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    preTitle = titleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    mapType = mapTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    maxZoom = maxZoomAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    maxExtent = maxExtentAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    teaserImages = teaserImagesAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    teaser = teaserAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the low 8 bits are ever cleared, so 0xffffff00 means all eight keys were read. For
        // example, an object holding only title and mapType leaves 0xfffffff6, which takes the
        // reflective branch with bits 1, 2 and 4 to 7 asking for defaults.
        if (mask0 == 0xffffff00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return MeteoMapMapgroupResponse(
                title = title,
                name = name,
                preTitle = preTitle,
                mapType = mapType,
                maxZoom = maxZoom,
                maxExtent = maxExtent,
                teaserImages = teaserImages,
                teaser = teaser
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (path is slower & allocates an array)
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<MeteoMapMapgroupResponse> =
                this.constructorRef ?:
        MeteoMapMapgroupResponse::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, MeteoMapMapgroupResponse.MapType::class.java,
                Int::class.javaObjectType, List::class.java, MeteoMapTeaserImages::class.java,
                MeteoMapTeaser::class.java, Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java).also {
            this.constructorRef = it }
            // The trailing arguments are the mask, which the synthetic constructor reads to choose
            // which parameters to default, and null for the DefaultConstructorMarker parameter it
            // requires.
            return localConstructor.newInstance(
                title,
                name,
                preTitle,
                mapType,
                maxZoom,
                maxExtent,
                teaserImages,
                teaser,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: MeteoMapMapgroupResponse?) {
        // Null is refused here, so any nullable use of this adapter has to go through the
        // nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // writer.name is called for every key on each call, null properties included, in the same
        // order as the options list.
        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, value_.title)
        writer.name("name")
        titleAdapter.toJson(writer, value_.name)
        writer.name("preTitle")
        titleAdapter.toJson(writer, value_.preTitle)
        writer.name("mapType")
        mapTypeAdapter.toJson(writer, value_.mapType)
        writer.name("maxZoom")
        maxZoomAdapter.toJson(writer, value_.maxZoom)
        writer.name("maxExtent")
        maxExtentAdapter.toJson(writer, value_.maxExtent)
        writer.name("teaserImages")
        teaserImagesAdapter.toJson(writer, value_.teaserImages)
        writer.name("teaser")
        teaserAdapter.toJson(writer, value_.teaser)
        writer.endObject()
    }
}
