/*
 * Converts a MeteoMapMapMinimalResponse to and from JSON with Moshi. Every property has a default,
 * so fromJson never fails for a missing key: it clears one mask bit per property read. Only when
 * all five were seen does it call the plain constructor; otherwise it passes the mask to a
 * reflective constructor cached in constructorRef, so unseen properties take their defaults.
 * toJson writes all five names in a fixed order.
 */
package ch.srf.meteo.data.meteomap.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class MeteoMapMapMinimalResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MeteoMapMapMinimalResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("urn", "created", "updated",
      "sortOrder", "title")

  /**
   * Shared by urn and title, which are both plain nullable strings.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "urn")

  /**
   * Serves both created and updated; the Moshi instance must supply an OffsetDateTime adapter for
   * this lookup.
   */
  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "created")

  private val sortOrderAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "sortOrder")

  @Volatile
  private var constructorRef: Constructor<MeteoMapMapMinimalResponse>? = null

  override fun toString(): String {
    return buildString(48) {
      append("GeneratedJsonAdapter(").append("MeteoMapMapMinimalResponse").append(')')
    }
  }

  override fun fromJson(reader: JsonReader): MeteoMapMapMinimalResponse {
    var urn: String? = null
    var created: OffsetDateTime? = null
    var updated: OffsetDateTime? = null
    var sortOrder: Int? = null
    var title: String? = null
    // Bit i stays set until option i is read; a JSON null still clears it, so an explicit null and
    // a missing key both end as null here.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          urn = stringAdapter.fromJson(reader)
          mask = mask and 0b11111111111111111111111111111110.toInt()
        }
        1 -> {
          created = offsetDateTimeAdapter.fromJson(reader)
          mask = mask and 0b11111111111111111111111111111101.toInt()
        }
        2 -> {
          updated = offsetDateTimeAdapter.fromJson(reader)
          mask = mask and 0b11111111111111111111111111111011.toInt()
        }
        3 -> {
          sortOrder = sortOrderAdapter.fromJson(reader)
          mask = mask and 0b11111111111111111111111111110111.toInt()
        }
        4 -> {
          title = stringAdapter.fromJson(reader)
          mask = mask and 0b11111111111111111111111111101111.toInt()
        }
      }
    }
    reader.endObject()
    // This matches when all five bits are clear, giving a value ending in 11100000; for example, a
    // body with only urn and title leaves mask ending in 11101110 and goes to the reflective path.
    if (mask == 0b11111111111111111111111111100000.toInt()) {
      return MeteoMapMapMinimalResponse(
          urn = urn,
          created = created,
          updated = updated,
          sortOrder = sortOrder,
          title = title
      )
    }
    val localConstructor: Constructor<MeteoMapMapMinimalResponse> = this.constructorRef ?:
        MeteoMapMapMinimalResponse::class.java.getDeclaredConstructor(String::class.java,
            OffsetDateTime::class.java, OffsetDateTime::class.java, Int::class.javaObjectType,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // The mask tells the constructor which arguments to replace with defaults, and the trailing
    // null fills its marker slot.
    return localConstructor.newInstance(
        urn,
        created,
        updated,
        sortOrder,
        title,
        mask,
        null
    )
  }

  /**
   * Null values are handed to the writer as nulls; whether their name is emitted then depends on
   * the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: MeteoMapMapMinimalResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("urn")
    stringAdapter.toJson(writer, value_.urn)
    writer.name("created")
    offsetDateTimeAdapter.toJson(writer, value_.created)
    writer.name("updated")
    offsetDateTimeAdapter.toJson(writer, value_.updated)
    writer.name("sortOrder")
    sortOrderAdapter.toJson(writer, value_.sortOrder)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }
}
