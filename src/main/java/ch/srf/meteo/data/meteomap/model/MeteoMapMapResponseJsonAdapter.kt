/*
 * Reads and writes MeteoMapMapResponse as a JSON object through Moshi. title and mapData are
 * required: a JSON null for either fails at once while reading, and a missing key fails after the
 * object ends. sortOrder and mapStyle are optional and tracked in a bit mask, which picks either
 * the plain constructor or a reflectively found one that fills the absent keys with their declared
 * null defaults.
 */
package ch.srf.meteo.data.meteomap.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

public class MeteoMapMapResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MeteoMapMapResponse>() {
  /**
   * Indexes 0 to 3 drive the when in fromJson. title and mapData take indexes 0 and 1, so the mask
   * bits for the optional keys are 2 and 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "mapData", "sortOrder",
      "mapStyle")

  private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val mapDataAdapter: JsonAdapter<MeteoMapMapData> =
      moshi.adapter(MeteoMapMapData::class.java, emptySet(), "mapData")

  private val sortOrderAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "sortOrder")

  private val mapStyleAdapter: JsonAdapter<MeteoMapMapStyle?> =
      moshi.adapter(MeteoMapMapStyle::class.java, emptySet(), "mapStyle")

  /**
   * Looked up only when an optional key is absent, then reused by later reads.
   */
  @Volatile
  private var cachedConstructor: Constructor<MeteoMapMapResponse>? = null

  override fun fromJson(reader: JsonReader): MeteoMapMapResponse {
    var title: String? = null
    var mapData: MeteoMapMapData? = null
    var sortOrder: Int? = null
    var mapStyle: MeteoMapMapStyle? = null
    // Only bits 2 and 3 are ever cleared, because the required keys have no defaults to mark.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A title that is present but JSON null throws here, naming the key, before the rest of
          // the object is read.
          title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
        }
        1 -> {
          mapData = mapDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mapData",
              "mapData", reader)
        }
        2 -> {
          sortOrder = sortOrderAdapter.fromJson(reader)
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
    // Reading both optional keys gives -1 with bits 2 and 3 cleared, which is 0xfffffff3. The
    // required checks still run on this path, so a missing title throws even when both optional
    // keys are present.
    if (mask0 == 0xfffffff3.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return MeteoMapMapResponse(
          title = title ?: throw Util.missingProperty("title", "title", reader),
          mapData = mapData ?: throw Util.missingProperty("mapData", "mapData", reader),
          sortOrder = sortOrder,
          mapStyle = mapStyle
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<MeteoMapMapResponse> =
          this.cachedConstructor ?:
            MeteoMapMapResponse::class.java.getDeclaredConstructor(String::class.java,
                MeteoMapMapData::class.java, Int::class.javaObjectType, MeteoMapMapStyle::class.java,
                Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.cachedConstructor = it }
      // Example: a response with only title and mapData leaves mask0 at 0xffffffff, so bits 2 and
      // 3 are set and the constructor uses null for sortOrder and mapStyle. The required values
      // are checked before the call, so the constructor never receives null for them.
      return localConstructor.newInstance(
          title ?: throw Util.missingProperty("title", "title", reader),
          mapData ?: throw Util.missingProperty("mapData", "mapData", reader),
          sortOrder,
          mapStyle,
          mask0,
          null
      )
    }
  }

  /**
   * title and mapData are non-null properties, so only sortOrder and mapStyle can put null values
   * into the output.
   */
  override fun toJson(writer: JsonWriter, `value`: MeteoMapMapResponse?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    titleAdapter.toJson(writer, `value`.title)
    writer.name("mapData")
    mapDataAdapter.toJson(writer, `value`.mapData)
    writer.name("sortOrder")
    sortOrderAdapter.toJson(writer, `value`.sortOrder)
    writer.name("mapStyle")
    mapStyleAdapter.toJson(writer, `value`.mapStyle)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("MeteoMapMapResponse").append(')') }
}
