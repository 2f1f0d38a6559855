/*
 * Converts MeteoMapMapPatchDto to and from a JSON object with Moshi, reading each of the four keys
 * through its own delegate adapter taken from the Moshi instance at construction. fromJson records
 * in a bit mask which keys appeared and uses it to choose between the plain constructor and a
 * reflectively found one that fills the absent keys with the class's own defaults. toJson writes
 * all four keys in a fixed order.
 */
package ch.srf.meteo.data.meteomap.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

public class MeteoMapMapPatchDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MeteoMapMapPatchDto>() {
  /**
   * The order here must match the when branches in fromJson: selectName returns 0 for title
   * through 3 for mapStyle, and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "sortOrder", "mapData",
      "mapStyle")

  private val titleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val sortOrderAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "sortOrder")

  private val mapDataAdapter: JsonAdapter<MeteoMapMapData?> =
      moshi.adapter(MeteoMapMapData::class.java, emptySet(), "mapData")

  private val mapStyleAdapter: JsonAdapter<MeteoMapMapStyle?> =
      moshi.adapter(MeteoMapMapStyle::class.java, emptySet(), "mapStyle")

  /**
   * Filled on the first read that lacks a key. Concurrent first reads may each look it up, and the
   * field keeps one of the results.
   */
  @Volatile
  private var cachedConstructor: Constructor<MeteoMapMapPatchDto>? = null

  override fun fromJson(reader: JsonReader): MeteoMapMapPatchDto {
    var title: String? = null
    var sortOrder: Int? = null
    var mapData: MeteoMapMapData? = null
    var mapStyle: MeteoMapMapStyle? = null
    // Bit i is cleared when the key with option index i is read, even if its value is JSON null. A
    // value of -1 means no key has been seen yet.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = titleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          sortOrder = sortOrderAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          mapData = mapDataAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          mapStyle = mapStyleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When all four keys are read, the mask is -1 with bits 0 to 3 cleared, which is 0xfffffff0. A
    // JSON null still counts as present and is passed on as null.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return MeteoMapMapPatchDto(
          title = title,
          sortOrder = sortOrder,
          mapData = mapData,
          mapStyle = mapStyle
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<MeteoMapMapPatchDto> =
          this.cachedConstructor ?:
            MeteoMapMapPatchDto::class.java.getDeclaredConstructor(String::class.java,
                Int::class.javaObjectType, MeteoMapMapData::class.java, MeteoMapMapStyle::class.java,
                Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.cachedConstructor = it }
      // Set bits tell the constructor which arguments to replace with defaults. For example, if
      // only title and mapData are read, the mask is 0xfffffffa, so sortOrder and mapStyle take
      // the class defaults. The trailing null fills the marker parameter.
      return localConstructor.newInstance(
          title,
          sortOrder,
          mapData,
          mapStyle,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, `value`: MeteoMapMapPatchDto?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every key is always written, even for null properties. The writer's serializeNulls setting
    // decides whether a null pair reaches the output.
    writer.name("title")
    titleAdapter.toJson(writer, `value`.title)
    writer.name("sortOrder")
    sortOrderAdapter.toJson(writer, `value`.sortOrder)
    writer.name("mapData")
    mapDataAdapter.toJson(writer, `value`.mapData)
    writer.name("mapStyle")
    mapStyleAdapter.toJson(writer, `value`.mapStyle)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("MeteoMapMapPatchDto").append(')') }
}
