/*
 * Reads and writes MeteoGetWarningCount200Response as a JSON object with a single warning_count
 * key, and leaves the number itself to Moshi's Integer adapter. fromJson records in a bit mask
 * whether that key was seen. If it was, the Kotlin constructor is called directly. If not, a
 * synthetic constructor, found once by reflection, lets the class apply its own default.
 */
package ch.srf.meteo.data.meteo.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class MeteoGetWarningCount200ResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MeteoGetWarningCount200Response>() {
  private val options: JsonReader.Options = JsonReader.Options.of("warning_count")

  private val warningCountAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "warningCount")

  @Volatile
  private var constructorRef: Constructor<MeteoGetWarningCount200Response>? = null

  override fun fromJson(reader: JsonReader): MeteoGetWarningCount200Response? {
    var warningCount: Int? = null
    // Bit 0 stays set until warning_count is read. For example, an empty object {} leaves mask at
    // -1 and takes the reflective path below.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          warningCount = warningCountAdapter.fromJson(reader)
          // The bit is cleared even when the value is JSON null, so an explicit null reaches the
          // constructor as null and the default does not replace it.
          mask = mask and 0x01.inv()
        }
      }
    }
    reader.endObject()
    if (mask == 0xfffffffe.toInt()) {
      return MeteoGetWarningCount200Response(
        warningCount = warningCount
      )
    }
    // The lookup result is kept in constructorRef for later calls. The trailing int parameter
    // receives the mask, and the marker slot is filled with null.
    val constructor = constructorRef ?:
        MeteoGetWarningCount200Response::class.java.getDeclaredConstructor(Int::class.javaObjectType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
      }
    return constructor.newInstance(warningCount,
        mask,
        null)
  }

  override fun toJson(writer: JsonWriter, value: MeteoGetWarningCount200Response?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("warning_count")
    warningCountAdapter.toJson(writer, value.warningCount)
    writer.endObject()
  }

  override fun toString(): String = StringBuilder(53).append("GeneratedJsonAdapter(MeteoGetWarningCount200Response)").toString()
}
