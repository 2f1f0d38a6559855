/*
 * Reads and writes MeteoRainLayerItem as a JSON object with five required keys, each value passed
 * to the adapter Moshi resolves for its declared type. The two list fields use parameterized
 * types, so element conversion goes to the BigDecimal adapter and to the generated
 * MeteoRainLayerData adapter. Reading accepts keys in any order, ignores unknown ones and throws
 * on a null value or a missing key; writing emits the keys in declaration order.
 */
package ch.srf.meteo.data.source.rainapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.io.IOException
import java.math.BigDecimal

@Suppress("unused")
internal class MeteoRainLayerItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MeteoRainLayerItem>() {
  /**
   * Index in this list is the case number selectName returns: type is 0 through data at 4.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("type", "extent", "disableSmoothing", "opacity",
      "data")

  private val typeAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "type")

  /**
   * The parameterized List<BigDecimal> type carries the element type at runtime, so Moshi builds a
   * list adapter whose elements go through the BigDecimal adapter.
   */
  private val extentAdapter: JsonAdapter<List<BigDecimal>> =
      moshi.adapter<List<BigDecimal>>(Types.newParameterizedType(List::class.java,
      BigDecimal::class.java), emptySet(), "extent")

  private val disableSmoothingAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "disableSmoothing")

  private val opacityAdapter: JsonAdapter<BigDecimal> =
      moshi.adapter<BigDecimal>(BigDecimal::class.java, emptySet(), "opacity")

  private val dataAdapter: JsonAdapter<List<MeteoRainLayerData>> =
      moshi.adapter<List<MeteoRainLayerData>>(Types.newParameterizedType(List::class.java,
      MeteoRainLayerData::class.java), emptySet(), "data")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): MeteoRainLayerItem {
    var type: String? = null
    var extent: List<BigDecimal>? = null
    // Boolean? lets null mark an unseen key, since a plain Boolean could not tell absent from
    // false.
    var disableSmoothing: Boolean? = null
    var opacity: BigDecimal? = null
    var data_: List<MeteoRainLayerData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = typeAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("type", "type", reader)
        1 -> extent = extentAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("extent", "extent", reader)
        2 -> disableSmoothing = disableSmoothingAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("disableSmoothing", "disableSmoothing", reader)
        3 -> opacity = opacityAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("opacity", "opacity", reader)
        // Error messages for this field name the property data_ and the JSON key data.
        4 -> data_ = dataAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("data_", "data", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each missing key throws naming both property and JSON key; a duplicate key keeps its last
    // value.
    return MeteoRainLayerItem(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        extent = extent ?: throw Util.missingProperty("extent", "extent", reader),
        disableSmoothing = disableSmoothing ?: throw Util.missingProperty("disableSmoothing",
            "disableSmoothing", reader),
        opacity = opacity ?: throw Util.missingProperty("opacity", "opacity", reader),
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: MeteoRainLayerItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("extent")
    extentAdapter.toJson(writer, value_.extent)
    writer.name("disableSmoothing")
    disableSmoothingAdapter.toJson(writer, value_.disableSmoothing)
    writer.name("opacity")
    opacityAdapter.toJson(writer, value_.opacity)
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  /**
   * Capacity 40 is the exact length: 21 + 18 + 1 characters.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("MeteoRainLayerItem").append(')')
    }
}
