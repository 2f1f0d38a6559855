/*
 * Converts a JSON object with "image", "label" and "extent" keys to MeteoMapTeaser and back. It
 * uses separate adapters for the image object, the label string and the nested extent numbers.
 * fromJson tracks the keys it has seen in a mask and uses the plain constructor only when all
 * three appeared. Otherwise it falls back to a cached reflective constructor that receives the
 * mask.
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

class MeteoMapTeaserJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MeteoMapTeaser>() {

  private val options: JsonReader.Options = JsonReader.Options.of("image", "label", "extent")

  private val imageAdapter: JsonAdapter<MeteoMapImage> = moshi.adapter(
      MeteoMapImage::class.java,
      emptySet(),
      "image"
 )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java,
      emptySet(),
      "label"
 )

  /**
   * Extent is a two-level list whose inner lists hold BigDecimal values, decoded by the adapter
   * this Moshi instance supplies for BigDecimal.
   */
  private val extentAdapter: JsonAdapter<List<List<BigDecimal>>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Types.newParameterizedType(List::class.java, BigDecimal::class.java)), emptySet(), "extent")

  @Volatile
  private var constructorRef: Constructor<MeteoMapTeaser>? = null

  override fun toString(): String = "GeneratedJsonAdapter(MeteoMapTeaser)"

  override fun fromJson(reader: JsonReader): MeteoMapTeaser {
    var image: MeteoMapImage? = null
    var label: String? = null
    var extent: List<List<BigDecimal>>? = null
    // Bit n is cleared once the n-th property has been read.
    var mask0 = -1
    // Image, label and extent clear bits 0, 1 and 2, so all three together give -1 & ~1 & ~2 & ~4
    // = -8. A teaser without a label ends at -6, which leaves bit 1 set.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // There is no null check here, so a JSON null for any of the three keys is stored as
          // null and still counts as present in the mask.
          image = imageAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          label = stringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          extent = extentAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -8: all three properties were present.
    if (mask0 == -8) {
      return MeteoMapTeaser(
          image = image,
          label = label,
          extent = extent
      )
    } else {
      // Missing properties take the constructor defaults.
      val localConstructor: Constructor<MeteoMapTeaser> = this.constructorRef
          ?: MeteoMapTeaser::class.java.getDeclaredConstructor(MeteoMapImage::class.java,
              String::class.java, List::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask fills the Int parameter and null fills the marker parameter. constructorRef is
      // set after the first fallback, so later objects with missing keys skip
      // getDeclaredConstructor.
      return localConstructor.newInstance(image, label, extent, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: MeteoMapTeaser?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("image")
    imageAdapter.toJson(writer, value.image)
    writer.name("label")
    stringAdapter.toJson(writer, value.label)
    writer.name("extent")
    extentAdapter.toJson(writer, value.extent)
    writer.endObject()
  }
}
