/*
 * Maps MeteoMapMapgroupWithMapsResponse to a JSON object and back through Moshi. Reading goes key
 * by key: selectName turns each name into an index, the matching delegate adapter decodes the
 * value into a local, and the bit for that key is cleared in mask0. After the object closes, the
 * mask decides between the plain constructor and a cached reflective call to the synthetic
 * defaults constructor, which fills missing keys with the class's null defaults. Writing emits all
 * eight keys, in options order, on every call.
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

class MeteoMapMapgroupWithMapsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MeteoMapMapgroupWithMapsResponse>() {
    /**
     * The when branches in fromJson depend on the index of each name in this list; names not
     * listed yield -1 and are skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "name", "preTitle",
        "mapType", "maxZoom", "maxExtent", "teaserImages", "teaser")

    /**
     * One String adapter serves title, name and preTitle alike.
     */
    private val titleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "title")

    private val mapTypeAdapter: JsonAdapter<MeteoMapMapgroupWithMapsResponse.MapType?> =
        moshi.adapter(MeteoMapMapgroupWithMapsResponse.MapType::class.java, emptySet(), "mapType")

    private val maxZoomAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "maxZoom")

    /**
     * Built from a nested parameterized type so that each element of every inner list is read as a
     * BigDecimal.
     */
    private val maxExtentAdapter: JsonAdapter<List<List<BigDecimal>>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            Types.newParameterizedType(List::class.java, BigDecimal::class.java)), emptySet(),
            "maxExtent")

    private val teaserImagesAdapter: JsonAdapter<MeteoMapTeaserImages?> =
        moshi.adapter(MeteoMapTeaserImages::class.java, emptySet(), "teaserImages")

    private val teaserAdapter: JsonAdapter<MeteoMapTeaser?> = moshi.adapter(MeteoMapTeaser::class.java,
        emptySet(), "teaser")

    /**
     * Starts null and is set on the first decode that misses a key; later decodes reuse it instead
     * of repeating the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<MeteoMapMapgroupWithMapsResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(MeteoMapMapgroupWithMapsResponse)"

    override fun fromJson(reader: JsonReader): MeteoMapMapgroupWithMapsResponse {
        var title: String? = null
        var name: String? = null
        var preTitle: String? = null
        var mapType: MeteoMapMapgroupWithMapsResponse.MapType? = null
        var maxZoom: Int? = null
        var maxExtent: List<List<BigDecimal>>? = null
        var teaserImages: MeteoMapTeaserImages? = null
        var teaser: MeteoMapTeaser? = null
        reader.beginObject()
        // -1 means every bit is set; bits 0 to 7 follow the option indexes, and clearing one
        // records that the key was present even when its value was JSON null.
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
        // Only bits 0 to 7 are touched, so the mask equals 0xffffff00 exactly when all eight keys
        // were seen. If only maxZoom is missing, bit 4 stays set, giving 0xffffff10, and the
        // reflective path defaults maxZoom to null.
        if (mask0 == 0xffffff00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return MeteoMapMapgroupWithMapsResponse(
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
            val localConstructor: Constructor<MeteoMapMapgroupWithMapsResponse> =
                this.constructorRef ?:
        MeteoMapMapgroupWithMapsResponse::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java,
                MeteoMapMapgroupWithMapsResponse.MapType::class.java,
                Int::class.javaObjectType, List::class.java, MeteoMapTeaserImages::class.java,
                MeteoMapTeaser::class.java, Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java).also {
            this.constructorRef = it }
            // The argument order must match the getDeclaredConstructor list: the eight properties,
            // the Int mask, and null for the DefaultConstructorMarker.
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

    override fun toJson(writer: JsonWriter, value_: MeteoMapMapgroupWithMapsResponse?) {
        // Writing a null top-level value is not supported here; it has to be handled by a
        // nullSafe() wrapper around this adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Key names and order mirror the options list, and a name is written for every property
        // whether or not it is null.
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
