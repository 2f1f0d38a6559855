/*
 * Reads and writes MeteoMapMapgroupPatchDto as a JSON object with Moshi, using one adapter per
 * property type fetched at construction. Unlike the MeteoMapMapgroupDto adapter, it has no
 * required property and none rejects JSON null: fromJson stores whatever each adapter returns and
 * clears a mask bit for every key it meets. If all eight keys appeared it calls the primary
 * constructor; otherwise it uses the cached default-argument constructor, which fills the
 * untouched properties with their null defaults. toJson emits all eight keys in a fixed order.
 */
package ch.srf.meteo.data.meteomap.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor
import java.math.BigDecimal

internal class MeteoMapMapgroupPatchDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MeteoMapMapgroupPatchDto>() {
        /**
         * These indices are the branch numbers in fromJson, and their order differs from the Dto
         * adapter's list, so both must change together.
         */
        private val jsonNames: JsonReader.Options =
            JsonReader.Options.of(
                "title",
                "name",
                "preTitle",
                "mapType",
                "maxZoom",
                "maxExtent",
                "teaserImages",
                "teaser",
            )

        /**
         * Serves title, name and preTitle alike, since all three are nullable strings.
         */
        private val titleAdapter:
            com.squareup.moshi.JsonAdapter<String?> =
            moshi.adapter(
                String::class.java,
                emptySet(),
                "title",
            )

        private val mapTypeAdapter:
            com.squareup.moshi.JsonAdapter<MeteoMapMapgroupPatchDto.MapType?> =
            moshi.adapter(
                MeteoMapMapgroupPatchDto.MapType::class.java,
                emptySet(),
                "mapType",
            )

        /**
         * Uses the boxed Integer class, whose Moshi adapter reads a JSON null as null, so maxZoom
         * may be null here.
         */
        private val maxZoomAdapter:
            com.squareup.moshi.JsonAdapter<Int?> =
            moshi.adapter(
                Int::class.javaObjectType,
                emptySet(),
                "maxZoom",
            )

        private val maxExtentAdapter:
            com.squareup.moshi.JsonAdapter<List<List<BigDecimal>>?> =
            moshi.adapter(
                Types.newParameterizedType(
                    List::class.java,
                    Types.newParameterizedType(List::class.java, BigDecimal::class.java),
                ),
                emptySet(),
                "maxExtent",
            )

        private val teaserImagesAdapter:
            com.squareup.moshi.JsonAdapter<MeteoMapTeaserImages?> =
            moshi.adapter(
                MeteoMapTeaserImages::class.java,
                emptySet(),
                "teaserImages",
            )

        private val teaserAdapter:
            com.squareup.moshi.JsonAdapter<MeteoMapTeaser?> =
            moshi.adapter(
                MeteoMapTeaser::class.java,
                emptySet(),
                "teaser",
            )

        /**
         * Filled on first use by the reflective lookup below and read without locking; a race
         * merely repeats the lookup.
         */
        @Volatile
        private var constructorRef: Constructor<MeteoMapMapgroupPatchDto>? =
            null

        override fun toString(): String = "GeneratedJsonAdapter(MeteoMapMapgroupPatchDto)"

        override fun fromJson(reader: JsonReader): MeteoMapMapgroupPatchDto {
            // Each key clears one bit of mask0, from bit 0 for title through bit 7 for teaser, in
            // the same order as jsonNames. With {"title":"x","maxZoom":5}, mask0 goes from -1 to
            // 0xFFFFFFFE and then to 0xFFFFFFEE, so the reflective path runs with the other six
            // bits still set.
            var title1: String?
            var name1: String?
            var preTitle1: String?
            var mapType1: MeteoMapMapgroupPatchDto.MapType?
            var maxZoom1: Int?
            var maxExtent1: List<List<BigDecimal>>?
            var teaserImages1: MeteoMapTeaserImages?
            var teaser1: MeteoMapTeaser?

            var mask0 = -1
            title1 = null
            name1 = null
            preTitle1 = null
            mapType1 = null
            maxZoom1 = null
            maxExtent1 = null
            teaserImages1 = null
            teaser1 = null

            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.selectName(jsonNames)) {
                    // A JSON null is stored as null and the bit is still cleared; because every
                    // default in this class is null, the result is the same as leaving the key
                    // out.
                    0 -> {
                        title1 =
                            titleAdapter.fromJson(
                                reader,
                            )
                        mask0 = mask0 and 1.inv()
                    }
                    // name reuses titleAdapter; the variable assigned, not the adapter, decides
                    // which property receives the value.
                    1 -> {
                        name1 =
                            titleAdapter.fromJson(
                                reader,
                            )
                        mask0 = mask0 and 2.inv()
                    }
                    2 -> {
                        preTitle1 =
                            titleAdapter.fromJson(
                                reader,
                            )
                        mask0 = mask0 and 4.inv()
                    }
                    3 -> {
                        mapType1 =
                            mapTypeAdapter.fromJson(
                                reader,
                            )
                        mask0 = mask0 and 8.inv()
                    }
                    4 -> {
                        maxZoom1 =
                            maxZoomAdapter.fromJson(
                                reader,
                            )
                        mask0 = mask0 and 16.inv()
                    }
                    5 -> {
                        maxExtent1 =
                            maxExtentAdapter.fromJson(
                                reader,
                            )
                        mask0 = mask0 and 32.inv()
                    }
                    6 -> {
                        teaserImages1 =
                            teaserImagesAdapter.fromJson(
                                reader,
                            )
                        mask0 = mask0 and 64.inv()
                    }
                    7 -> {
                        teaser1 =
                            teaserAdapter.fromJson(
                                reader,
                            )
                        mask0 = mask0 and 128.inv()
                    }
                    -1 -> {
                        // Unknown name, skip it.
                        reader.skipName()
                        // Skipping the value too, including any nested structure, keeps the reader
                        // aligned on the next key.
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()
            // All properties with defaults were read, so the primary constructor suffices.
            if (mask0 == 0xffffff00.toInt()) {
                // Reached only when mask0 is 0xFFFFFF00, meaning all eight low bits were cleared
                // because each key was present at least once.
                return MeteoMapMapgroupPatchDto(
                    title = title1,
                    name = name1,
                    preTitle = preTitle1,
                    mapType = mapType1,
                    maxZoom = maxZoom1,
                    maxExtent = maxExtent1,
                    teaserImages = teaserImages1,
                    teaser = teaser1,
                )
            } else {
                // Looks up the synthetic Kotlin constructor that takes the eight properties, with
                // maxZoom as boxed Integer to match its nullable type, then the Int mask and the
                // DefaultConstructorMarker.
                @Suppress("UNCHECKED_CAST")
                val localConstructor:
                    Constructor<
                        MeteoMapMapgroupPatchDto,
                        > =
                    constructorRef
                        ?: MeteoMapMapgroupPatchDto::class.java.getDeclaredConstructor(
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            MeteoMapMapgroupPatchDto.MapType::class.java,
                            Int::class.javaObjectType,
                            List::class.java,
                            MeteoMapTeaserImages::class.java,
                            MeteoMapTeaser::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER,
                        ).also {
                            constructorRef = it
                        }
                // Set bits in mask0 make the constructor use each parameter's default, null in
                // this class, in place of the passed local; an empty object {} leaves mask0 at -1
                // and yields an instance with every property null.
                return localConstructor.newInstance(
                    title1,
                    name1,
                    preTitle1,
                    mapType1,
                    maxZoom1,
                    maxExtent1,
                    teaserImages1,
                    teaser1,
                    mask0,
                    null,
                )
            }
        }

        override fun toJson(
            writer: JsonWriter,
            value_: MeteoMapMapgroupPatchDto?,
        ) {
            // A null root value is refused; wrapping this adapter with nullSafe handles that case
            // instead.
            if (value_ == null) {
                throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.",
                )
            }
            // Every key is written even for null properties; whether a null property shows up as a
            // key with null depends on the writer's serializeNulls setting.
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
