/*
 * Reads and writes the JSON object form of MeteoMapMapgroupDto with Moshi, passing each property
 * value to a per-type adapter fetched once from the Moshi instance at construction. fromJson
 * collects the eight properties into locals and records in a bit mask which optional ones
 * appeared. It rejects JSON null for title, mapType and maxZoom, and fails if any of those three
 * is absent. When all five optional properties were present it calls the primary constructor;
 * otherwise it calls the Kotlin default-argument constructor, found by reflection and cached in
 * constructorRef. toJson writes all eight keys in a fixed order and rejects a null root value.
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

internal class MeteoMapMapgroupDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MeteoMapMapgroupDto>() {
        /**
         * Positions in this list are the indices that selectName returns in fromJson, so
         * reordering or inserting a name means renumbering the branches of the when there.
         */
        private val jsonNames: JsonReader.Options =
            JsonReader.Options.of(
                "title",
                "mapType",
                "maxZoom",
                "name",
                "preTitle",
                "maxExtent",
                "teaserImages",
                "teaser",
            )

        private val titleAdapter: com.squareup.moshi.JsonAdapter<String> =
            moshi.adapter(
                String::class.java,
                emptySet(),
                "title",
            )

        private val mapTypeAdapter: com.squareup.moshi.JsonAdapter<MeteoMapMapgroupDto.MapType> =
            moshi.adapter(
                MeteoMapMapgroupDto.MapType::class.java,
                emptySet(),
                "mapType",
            )

        /**
         * Built for the primitive Int type, so in fromJson a JSON null for maxZoom ends in an
         * error rather than being treated as an absent value.
         */
        private val maxZoomAdapter: com.squareup.moshi.JsonAdapter<Int> =
            moshi.adapter(
                Int::class.java,
                emptySet(),
                "maxZoom",
            )

        /**
         * Typed as nullable String and shared by name and preTitle, which both hold optional
         * strings; a JSON null read here is stored as null and still counts as present.
         */
        private val nameAdapter: com.squareup.moshi.JsonAdapter<String?> =
            moshi.adapter(
                String::class.java,
                emptySet(),
                "name",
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

        @Volatile
        private var constructorRef: Constructor<MeteoMapMapgroupDto>? =
            null

        override fun toString(): String = "GeneratedJsonAdapter(MeteoMapMapgroupDto)"

        override fun fromJson(reader: JsonReader): MeteoMapMapgroupDto {
            // mask0 starts with all 32 bits set. Reading name, preTitle, maxExtent, teaserImages
            // or teaser clears bit 3, 4, 5, 6 or 7, while bits 0 to 2 for the required title,
            // mapType and maxZoom are never cleared. For example, an object with only title,
            // mapType, maxZoom and name leaves 0xFFFFFFF7, which differs from 0xFFFFFF07, so the
            // default-argument constructor is used.
            var title1: String?
            var mapType1: MeteoMapMapgroupDto.MapType?
            var maxZoom1: Int?
            var name1: String?
            var preTitle1: String?
            var maxExtent1: List<List<BigDecimal>>?
            var teaserImages1: MeteoMapTeaserImages?
            var teaser1: MeteoMapTeaser?

            var mask0 = -1
            title1 = null
            mapType1 = null
            maxZoom1 = null
            name1 = null
            preTitle1 = null
            maxExtent1 = null
            teaserImages1 = null
            teaser1 = null

            reader.beginObject()
            while (reader.hasNext()) {
                // A key that appears twice is read twice and the later value wins; its mask bit
                // stays cleared.
                when (reader.selectName(jsonNames)) {
                    // An explicit null for a required property fails here with unexpectedNull,
                    // while a missing key is only detected after the loop by missingProperty.
                    0 -> {
                        title1 =
                            titleAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull("title", "title", reader)
                    }
                    1 -> {
                        mapType1 =
                            mapTypeAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull(
                                    "mapType",
                                    "mapType",
                                    reader,
                                )
                    }
                    2 -> {
                        maxZoom1 =
                            maxZoomAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull(
                                    "maxZoom",
                                    "maxZoom",
                                    reader,
                                )
                    }
                    3 -> {
                        name1 =
                            nameAdapter.fromJson(
                                reader,
                            )
                        mask0 = mask0 and 8.inv()
                    }
                    4 -> {
                        preTitle1 =
                            nameAdapter.fromJson(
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
                        // Both the name and its value, including any nested object or array, must
                        // be consumed so the reader lands on the next key.
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()
            // All properties with defaults were read, so the primary constructor suffices.
            if (mask0 == 0xffffff07.toInt()) {
                // The required values are checked again because they stay null when their keys
                // never appeared.
                return MeteoMapMapgroupDto(
                    title =
                        title1 ?: throw Util.missingProperty("title", "title", reader),
                    mapType =
                        mapType1 ?: throw Util.missingProperty("mapType", "mapType", reader),
                    maxZoom =
                        maxZoom1 ?: throw Util.missingProperty("maxZoom", "maxZoom", reader),
                    name = name1,
                    preTitle = preTitle1,
                    maxExtent = maxExtent1,
                    teaserImages = teaserImages1,
                    teaser = teaser1,
                )
            } else {
                // The parameter list matches the synthetic Kotlin constructor: the eight
                // properties, then the Int mask whose set bits tell it which parameters take their
                // defaults, then the DefaultConstructorMarker.
                @Suppress("UNCHECKED_CAST")
                val localConstructor:
                    Constructor<
                        MeteoMapMapgroupDto,
                        > =
                    constructorRef
                        ?: MeteoMapMapgroupDto::class.java.getDeclaredConstructor(
                            String::class.java,
                            MeteoMapMapgroupDto.MapType::class.java,
                            Int::class.javaPrimitiveType,
                            String::class.java,
                            String::class.java,
                            List::class.java,
                            MeteoMapTeaserImages::class.java,
                            MeteoMapTeaser::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER,
                        ).also {
                            constructorRef = it
                        }
                // Passing mask0 means every optional property whose bit is still set, meaning its
                // key never appeared, gets its declared default instead of the null held in its
                // local; the trailing null fills the marker slot.
                return localConstructor.newInstance(
                    title1 ?: throw Util.missingProperty("title", "title", reader),
                    mapType1 ?: throw Util.missingProperty("mapType", "mapType", reader),
                    maxZoom1 ?: throw Util.missingProperty("maxZoom", "maxZoom", reader),
                    name1,
                    preTitle1,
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
            value_: MeteoMapMapgroupDto?,
        ) {
            // This adapter is not null-safe by itself, so callers that may pass null must wrap it
            // with nullSafe, as the message says.
            if (value_ == null) {
                throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.",
                )
            }
            // Keys go out in this fixed order whatever order they had in the input, and each value
            // is written through the same adapter that reads it.
            writer.beginObject()
            writer.name("title")
            titleAdapter.toJson(writer, value_.title)
            writer.name("mapType")
            mapTypeAdapter.toJson(writer, value_.mapType)
            writer.name("maxZoom")
            maxZoomAdapter.toJson(writer, value_.maxZoom)
            writer.name("name")
            nameAdapter.toJson(writer, value_.name)
            writer.name("preTitle")
            nameAdapter.toJson(writer, value_.preTitle)
            writer.name("maxExtent")
            maxExtentAdapter.toJson(writer, value_.maxExtent)
            writer.name("teaserImages")
            teaserImagesAdapter.toJson(writer, value_.teaserImages)
            writer.name("teaser")
            teaserAdapter.toJson(writer, value_.teaser)
            writer.endObject()
        }
}
