/*
 * Converts MeteoImage to and from a JSON object whose eleven keys map one-to-one to its
 * properties. fromJson matches keys by index against options. It reads id and url with non-null
 * adapters and the other nine with a nullable string adapter, and it records in a bit mask which
 * optional keys appeared. The mask decides whether the constructor is called directly or the
 * synthetic defaults constructor is called by reflection, with that lookup cached. toJson writes
 * all keys in the same fixed order.
 */
package ch.srf.meteo.data.meteo.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class MeteoImageJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MeteoImage>() {
  /**
   * selectName returns a key's position in this list, so the when branches below depend on this
   * exact order. Keys not in the list yield -1 and are skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "url", "url_dark",
      "url_overview", "url_retina", "url_mobile", "url_responsive", "url_app", "legend", "alt_text",
      "source")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "urlDark")

  @Volatile
  private var constructorRef: Constructor<MeteoImage>? = null

  override fun fromJson(reader: JsonReader): MeteoImage? {
    var id: Int? = null
    var url: String? = null
    var urlDark: String? = null
    var urlOverview: String? = null
    var urlRetina: String? = null
    var urlMobile: String? = null
    var urlResponsive: String? = null
    var urlApp: String? = null
    var legend: String? = null
    var altText: String? = null
    var source: String? = null
    // Bits 2 to 10 stand for the nine optional properties and are cleared when their key is read.
    // Bits 0 and 1 (id, url) are never cleared.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = intAdapter.fromJson(reader)
          // A present but null id fails here, whereas an absent id fails later through
          // missingProperty.
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        1 -> {
          url = stringAdapter.fromJson(reader)
          if (url == null) {
            throw Util.unexpectedNull("url", "url", reader)
          }
        }
        2 -> {
          // If a key repeats in the input it is read again, so the last value wins. The bit is
          // cleared either way, even for an explicit null.
          urlDark = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          urlOverview = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          urlRetina = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          urlMobile = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          urlResponsive = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          urlApp = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          legend = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffeff.toInt()
        }
        9 -> {
          altText = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffdff.toInt()
        }
        10 -> {
          source = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffbff.toInt()
        }
      }
    }
    reader.endObject()
    // This value is -1 with bits 2 to 10 cleared, which means every optional key was present.
    // Example: {"id":1,"url":"a"} leaves mask at -1 and goes to the reflective branch.
    if (mask == 0xfffff803.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return MeteoImage(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader),
        urlDark = urlDark,
        urlOverview = urlOverview,
        urlRetina = urlRetina,
        urlMobile = urlMobile,
        urlResponsive = urlResponsive,
        urlApp = urlApp,
        legend = legend,
        altText = altText,
        source = source
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val constructor = constructorRef ?:
          MeteoImage::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          constructorRef = it
        }
      // Passing the mask lets the synthetic constructor substitute declared defaults for
      // parameters whose bits are still set. The final null fills the marker slot.
      return constructor.newInstance(id ?: throw Util.missingProperty("id", "id", reader),
          url ?: throw Util.missingProperty("url", "url", reader), urlDark, urlOverview, urlRetina, urlMobile,
          urlResponsive, urlApp, legend, altText, source, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: MeteoImage?) {
    // A top-level null is rejected; callers that need null output must wrap the adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("url_dark")
    // Null optional fields go through the writer's null handling, so whether the key is written
    // depends on its serializeNulls setting.
    nullableStringAdapter.toJson(writer, value.urlDark)
    writer.name("url_overview")
    nullableStringAdapter.toJson(writer, value.urlOverview)
    writer.name("url_retina")
    nullableStringAdapter.toJson(writer, value.urlRetina)
    writer.name("url_mobile")
    nullableStringAdapter.toJson(writer, value.urlMobile)
    writer.name("url_responsive")
    nullableStringAdapter.toJson(writer, value.urlResponsive)
    writer.name("url_app")
    nullableStringAdapter.toJson(writer, value.urlApp)
    writer.name("legend")
    nullableStringAdapter.toJson(writer, value.legend)
    writer.name("alt_text")
    nullableStringAdapter.toJson(writer, value.altText)
    writer.name("source")
    nullableStringAdapter.toJson(writer, value.source)
    writer.endObject()
  }

  /**
   * The builder capacity 32 matches the length of the appended text.
   */
  override fun toString(): String = StringBuilder(32).append("GeneratedJsonAdapter(MeteoImage)").toString()
}
