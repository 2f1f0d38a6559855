/*
 * Reads and writes MeteoMapMapSourceElement as a JSON object with the keys type, text and url, all
 * treated as optional. One String adapter from Moshi serves both text and url, and type goes
 * through the adapter Moshi supplies for the nested Type. A bit mask of the keys seen while
 * reading selects either the direct constructor or the cached reflective one, which applies
 * defaults for the missing keys.
 */
package ch.srf.meteo.data.meteomap.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

public class MeteoMapMapSourceElementJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MeteoMapMapSourceElement>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "text", "url")

  private val typeAdapter: JsonAdapter<MeteoMapMapSourceElement.Type> =
      moshi.adapter(MeteoMapMapSourceElement.Type::class.java, emptySet(), "type")

  /**
   * Shared by text and url, which are both nullable strings.
   */
  private val textAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "text")

  @Volatile
  private var cachedConstructor: Constructor<MeteoMapMapSourceElement>? = null

  override fun fromJson(reader: JsonReader): MeteoMapMapSourceElement {
    var type: MeteoMapMapSourceElement.Type? = null
    var text: String? = null
    var url: String? = null
    // Bits 0, 1 and 2 stand for type, text and url, in option order.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = typeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          text = textAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          url = textAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reading all three keys gives -1 with its low three bits cleared, which is 0xfffffff8.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return MeteoMapMapSourceElement(
          type = type,
          text = text,
          url = url
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<MeteoMapMapSourceElement> =
          this.cachedConstructor ?:
            MeteoMapMapSourceElement::class.java.getDeclaredConstructor(MeteoMapMapSourceElement.Type::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java).also { this.cachedConstructor = it }
      // Example: JSON with only type and url yields 0xfffffffa. Bit 1 stays set, so text takes the
      // class's default.
      return localConstructor.newInstance(
          type,
          text,
          url,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all three keys in option order, with url going through the same adapter as text.
   */
  override fun toJson(writer: JsonWriter, `value`: MeteoMapMapSourceElement?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, `value`.type)
    writer.name("text")
    textAdapter.toJson(writer, `value`.text)
    writer.name("url")
    textAdapter.toJson(writer, `value`.url)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("MeteoMapMapSourceElement").append(')') }
}
