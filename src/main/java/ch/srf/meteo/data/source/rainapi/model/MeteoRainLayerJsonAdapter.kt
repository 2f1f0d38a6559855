/*
 * Reads and writes the top-level MeteoRainLayer object, whose only required key layers holds a
 * list decoded item by item through the generated MeteoRainLayerItem adapter. Unknown keys are
 * skipped; a null or absent layers value throws.
 */
package ch.srf.meteo.data.source.rainapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.io.IOException

@Suppress("unused")
internal class MeteoRainLayerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MeteoRainLayer>() {
  private val options: JsonReader.Options = JsonReader.Options.of("layers")

  /**
   * Built from the parameterized List<MeteoRainLayerItem> type so each element goes to the item
   * adapter.
   */
  private val layersAdapter: JsonAdapter<List<MeteoRainLayerItem>> =
      moshi.adapter<List<MeteoRainLayerItem>>(Types.newParameterizedType(List::class.java,
      MeteoRainLayerItem::class.java), emptySet(), "layers")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): MeteoRainLayer {
    var layers: List<MeteoRainLayerItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array passes and yields an empty list; only JSON null throws here.
        0 -> layers = layersAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("layers", "layers", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MeteoRainLayer(
        layers = layers ?: throw Util.missingProperty("layers", "layers", reader)
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: MeteoRainLayer?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("layers")
    layersAdapter.toJson(writer, value_.layers)
    writer.endObject()
  }

  /**
   * Capacity 36 is exact: 21 + 14 + 1 characters.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("MeteoRainLayer").append(')')
    }
}
