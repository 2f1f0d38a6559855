/*
 * Turns a JSON object with "light" and "dark" keys into MeteoMapTeaserImages and back, reading
 * both values through one String adapter. fromJson records in a bit mask which keys appeared, and
 * calls the plain constructor only when both did. Otherwise it uses a reflective constructor that
 * takes the mask, cached in constructorRef after the first lookup.
 */
package ch.srf.meteo.data.meteomap.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MeteoMapTeaserImagesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MeteoMapTeaserImages>() {

  private val options: JsonReader.Options = JsonReader.Options.of("light", "dark")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java,
      emptySet(),
      "light"
 )

  @Volatile
  private var constructorRef: Constructor<MeteoMapTeaserImages>? = null

  override fun toString(): String = "GeneratedJsonAdapter(MeteoMapTeaserImages)"

  override fun fromJson(reader: JsonReader): MeteoMapTeaserImages {
    var light: String? = null
    var dark: String? = null
    // Bit n is cleared once the n-th property has been read.
    var mask0 = -1
    // Reading light clears bit 0 (value 1) and reading dark clears bit 1 (value 2). Both together
    // give -1 & ~1 & ~2 = -4, and light alone gives -2.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // There is no null check here, so a JSON null is stored as null, and a repeated key
          // overwrites the earlier value.
          light = stringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          dark = stringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4: both properties were present.
    if (mask0 == -4) {
      return MeteoMapTeaserImages(
          light = light,
          dark = dark
      )
    } else {
      // Missing properties take the constructor defaults.
      val localConstructor: Constructor<MeteoMapTeaserImages> = this.constructorRef
          ?: MeteoMapTeaserImages::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask fills the Int parameter and null fills the marker parameter. Two threads may both
      // do the lookup, and each one just rewrites the cache.
      return localConstructor.newInstance(light, dark, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: MeteoMapTeaserImages?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("light")
    stringAdapter.toJson(writer, value.light)
    writer.name("dark")
    stringAdapter.toJson(writer, value.dark)
    writer.endObject()
  }
}
