/*
 * Converts a MeteoMapMapDto to and from JSON with Moshi, handing each property to a per-type
 * adapter fetched once at construction. Reading walks the object's names, keeps known values in
 * locals and records in a bit mask which defaulted properties were seen. It then builds the object
 * through the plain constructor, or through a reflective constructor cached in constructorRef when
 * a default must apply. Writing emits all four names in a fixed order.
 */
package ch.srf.meteo.data.meteomap.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class MeteoMapMapDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MeteoMapMapDto>() {
  /**
   * The index in this list is the case number selectName returns below, so reordering names breaks
   * the mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "title", "mapData", "sortOrder",
    "mapStyle",
  )

  private val titleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

  private val mapDataAdapter: JsonAdapter<MeteoMapMapData?> = moshi.adapter(MeteoMapMapData::class.java,
      emptySet(), "mapData")

  private val sortOrderAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "sortOrder")

  private val mapStyleAdapter: JsonAdapter<MeteoMapMapStyle?> = moshi.adapter(MeteoMapMapStyle::class.java,
      emptySet(), "mapStyle")

  /**
   * Cached after the first lookup; it is volatile so other threads see it, and a race at worst
   * repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<MeteoMapMapDto>? = null

  override fun toString(): String {
    return buildString(36) {
      append("GeneratedJsonAdapter(").append("MeteoMapMapDto").append(')')
    }
  }

  override fun fromJson(reader: JsonReader): MeteoMapMapDto {
    var title: String? = null
    var mapData: MeteoMapMapData? = null
    var sortOrder: Int? = null
    var mapStyle: MeteoMapMapStyle? = null
    // Starts as all ones; clearing bit 2 marks sortOrder as read and clearing bit 3 marks
    // mapStyle, since only those two have defaults.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for title or mapData throws here, while a missing key throws only
        // after the object ends.
        0 -> title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        1 -> mapData = mapDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mapData", "mapData",
            reader)
        2 -> {
          sortOrder = sortOrderAdapter.fromJson(reader)
          mask = mask and 0b11111111111111111111111111111011.toInt()
        }
        3 -> {
          mapStyle = mapStyleAdapter.fromJson(reader)
          mask = mask and 0b11111111111111111111111111110111.toInt()
        }
      }
    }
    reader.endObject()
    // This matches when both defaulted fields were seen, leaving bits 2 and 3 clear; for example,
    // JSON without mapStyle leaves mask ending in 1011, so the reflective path below lets mapStyle
    // take its default.
    if (mask == 0b11111111111111111111111111110011.toInt()) {
      return MeteoMapMapDto(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        mapData = mapData ?: throw Util.missingProperty("mapData", "mapData", reader),
        sortOrder = sortOrder,
        mapStyle = mapStyle
      )
    }
    val localConstructor: Constructor<MeteoMapMapDto> = this.constructorRef ?:
        MeteoMapMapDto::class.java.getDeclaredConstructor(String::class.java,
            MeteoMapMapData::class.java, Int::class.javaObjectType, MeteoMapMapStyle::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    return localConstructor.newInstance(
        title ?: throw Util.missingProperty("title", "title", reader),
        mapData ?: throw Util.missingProperty("mapData", "mapData", reader),
        sortOrder,
        mapStyle,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: MeteoMapMapDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    titleAdapter.toJson(writer, value_.title)
    writer.name("mapData")
    mapDataAdapter.toJson(writer, value_.mapData)
    writer.name("sortOrder")
    sortOrderAdapter.toJson(writer, value_.sortOrder)
    writer.name("mapStyle")
    mapStyleAdapter.toJson(writer, value_.mapStyle)
    writer.endObject()
  }
}
