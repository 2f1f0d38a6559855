/*
 * Reads and writes MeteoMapMapStyle, a JSON object with light and dark strings, through one String
 * adapter shared by both keys. fromJson notes each key it sees in a bit mask. When both keys are
 * present it calls the constructor directly; otherwise it passes the mask to a reflectively found
 * constructor, cached after the first lookup, so that absent keys take the class's defaults.
 */
package ch.srf.meteo.data.meteomap.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

public class MeteoMapMapStyleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MeteoMapMapStyle>() {
  /**
   * The option order fixes the when branches: light is 0 and dark is 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("light", "dark")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "light")

  @Volatile
  private var cachedConstructor: Constructor<MeteoMapMapStyle>? = null

  override fun fromJson(reader: JsonReader): MeteoMapMapStyle {
    var light: String? = null
    var dark: String? = null
    // Bit 0 is cleared for light and bit 1 for dark.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          light = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          dark = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reading both keys gives 0xfffffffc, which is -1 with its two low bits cleared.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return MeteoMapMapStyle(
          light = light!!,
          dark = dark!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<MeteoMapMapStyle> =
          this.cachedConstructor ?:
            MeteoMapMapStyle::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java).also { this.cachedConstructor = it }
      // Example: if only dark is present, mask0 is 0xfffffffd, so bit 0 stays set and marks light
      // for its default value.
      return localConstructor.newInstance(
          light,
          dark,
          mask0,
          null
      )
    }
  }

  /**
   * Writes light before dark. A null input throws instead of producing JSON null.
   */
  override fun toJson(writer: JsonWriter, `value`: MeteoMapMapStyle?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("light")
    stringAdapter.toJson(writer, `value`.light)
    writer.name("dark")
    stringAdapter.toJson(writer, `value`.dark)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("MeteoMapMapStyle").append(')') }
}
