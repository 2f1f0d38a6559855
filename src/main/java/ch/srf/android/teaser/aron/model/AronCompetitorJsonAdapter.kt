/*
 * Reads and writes AronCompetitor values as JSON objects through Moshi. fromJson collects the
 * eight properties in one pass and fails on a JSON null for any required one. It tracks in a bit
 * mask whether the two defaulted properties, logoUrl and scores, were seen. When both were seen it
 * calls the primary constructor; otherwise it uses the class's synthetic defaults constructor,
 * found by reflection once and cached, so the Kotlin defaults fill the gaps. toJson emits the
 * eight properties in declaration order.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class AronCompetitorJsonAdapter(moshi: Moshi) : JsonAdapter<AronCompetitor>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "rank", "logoAltText",
      "countryName", "isNationalTeam", "logoUrl", "scores")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isNationalTeam")

  /**
   * Kept separate from stringAdapter because logoUrl may be null, so a JSON null comes back as
   * null instead of raising unexpectedNull.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "logoUrl")

  private val nullableListOfAronScoreAdapter: JsonAdapter<List<AronScore>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AronScore::class.java),
      emptySet(), "scores")

  @Volatile
  private var constructorRef: Constructor<AronCompetitor>? = null

  /**
   * The capacity 36 is the exact result length: 21 for GeneratedJsonAdapter(, 14 for
   * AronCompetitor and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("AronCompetitor").append(')')
  }

  override fun fromJson(reader: JsonReader): AronCompetitor {
    reader.beginObject()
    var id: Int? = null
    var name: String? = null
    var rank: Int? = null
    var logoAltText: String? = null
    var countryName: String? = null
    var isNationalTeam: Boolean? = null
    var logoUrl: String? = null
    var scores: List<AronScore>? = null
    // The mask starts with all bits set; bit 6 (0x40) stands for logoUrl and bit 7 (0x80) for
    // scores, and a set bit means the property was not read and takes its default.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        2 -> {
          rank = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rank", "rank", reader)
        }
        3 -> {
          logoAltText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("logoAltText", "logoAltText", reader)
        }
        4 -> {
          countryName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countryName", "countryName", reader)
        }
        5 -> {
          isNationalTeam = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isNationalTeam", "isNationalTeam", reader)
        }
        6 -> {
          logoUrl = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the JSON value is null, so an explicit null is kept
          // rather than replaced by the default.
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          scores = nullableListOfAronScoreAdapter.fromJson(reader)
          // For example, scores: null in JSON yields a null list, not the empty ArrayList default.
          mask0 = mask0 and 0x80.inv()
        }
      }
    }
    reader.endObject()
    // 0xffffff3f is -1 with bits 6 and 7 cleared, so this branch runs only when both logoUrl and
    // scores appeared; if only logoUrl appeared, mask0 is 0xffffffbf and control falls through.
    if (mask0 == 0xffffff3f.toInt()) {
      // Every property with a default value was read, so the primary constructor can be called
      // directly.
      return AronCompetitor(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          name = name ?: throw Util.missingProperty("name", "name", reader),
          rank = rank ?: throw Util.missingProperty("rank", "rank", reader),
          logoAltText = logoAltText ?: throw Util.missingProperty("logoAltText", "logoAltText", reader),
          countryName = countryName ?: throw Util.missingProperty("countryName", "countryName", reader),
          isNationalTeam = isNationalTeam ?: throw Util.missingProperty("isNationalTeam", "isNationalTeam", reader),
          logoUrl = logoUrl,
          scores = scores
      )
    }
    // Reflectively invoke the synthetic defaults constructor, passing the mask of the properties
    // that were not read.
    val localConstructor: Constructor<AronCompetitor> = this.constructorRef ?:
        AronCompetitor::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
        String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java,
        Boolean::class.javaPrimitiveType, String::class.java, List::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Required properties are still checked before the call. The arguments are the eight
    // properties, the mask that tells the constructor which parameters to default, and null for
    // the marker parameter; with mask0 0xffffffbf, for example, scores becomes an empty list.
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        name ?: throw Util.missingProperty("name", "name", reader),
        rank ?: throw Util.missingProperty("rank", "rank", reader),
        logoAltText ?: throw Util.missingProperty("logoAltText", "logoAltText", reader),
        countryName ?: throw Util.missingProperty("countryName", "countryName", reader),
        isNationalTeam ?: throw Util.missingProperty("isNationalTeam", "isNationalTeam", reader),
        logoUrl,
        scores,
        mask0,
        null
    )
  }

  /**
   * Like the other adapter, this throws on a null value, so a nullable AronCompetitor is handled
   * only by a nullSafe wrapper.
   */
  override fun toJson(writer: JsonWriter, value_: AronCompetitor?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("rank")
    intAdapter.toJson(writer, value_.rank)
    writer.name("logoAltText")
    stringAdapter.toJson(writer, value_.logoAltText)
    writer.name("countryName")
    stringAdapter.toJson(writer, value_.countryName)
    writer.name("isNationalTeam")
    booleanAdapter.toJson(writer, value_.isNationalTeam)
    writer.name("logoUrl")
    nullableStringAdapter.toJson(writer, value_.logoUrl)
    writer.name("scores")
    nullableListOfAronScoreAdapter.toJson(writer, value_.scores)
    writer.endObject()
  }
}
