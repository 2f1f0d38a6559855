/*
 * Converts AronTime to and from JSON, where both fields are nullable and have defaults. fromJson
 * records in a bitmask which fields appeared. When both did, it calls the normal constructor.
 * Otherwise it uses a cached reflective lookup of Kotlin's defaults constructor, so that missing
 * fields take their declared defaults.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class AronTimeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AronTime>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "seconds",
      "time"
  )

  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(
      Float::class.javaObjectType, emptySet(), "seconds")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
      String::class.java, emptySet(), "time")

  /**
   * Looked up once and shared across threads; a race between threads only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<AronTime>? = null

  override fun toJson(writer: JsonWriter, `value_`: AronTime?) {
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("seconds")
    nullableFloatAdapter.toJson(writer, `value_`.seconds)
    writer.name("time")
    nullableStringAdapter.toJson(writer, `value_`.time)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): AronTime {
    var seconds: Float? = null
    var time: String? = null
    // Starts with all bits set; clearing bit 0 marks seconds as supplied and clearing bit 1 marks
    // time, so an explicit JSON null counts as supplied and stays null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          seconds = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          time = nullableStringAdapter.fromJson(reader)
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
    // For {"seconds": 1.5} the mask is 0xfffffffe rather than 0xfffffffc, so this path is skipped
    // and the defaults constructor sets time to "".
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return AronTime(
          seconds = seconds,
          time = time
      )
    }
    val localConstructor: Constructor<AronTime> = this.constructorRef ?: AronTime::class.java.getDeclaredConstructor(Float::class.javaObjectType, String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        seconds,
        time,
        mask0,
        null
    )
  }

  override fun toString(): String = buildString(30) {
    append("GeneratedJsonAdapter(").append("AronTime").append(')')
  }
}
