/*
 * Converts AronSharingInfo to and from a JSON object holding one boolean flag and five required
 * string links. Two adapters taken from the Moshi instance do the value work: booleanAdapter
 * handles isEnabled, and a single stringAdapter serves all five URL fields. toJson writes every
 * field in a fixed order. fromJson accepts names in any order, skips unknown ones, and builds the
 * object after the closing brace only once all six fields have been seen.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AronSharingInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AronSharingInfo>() {
  /**
   * The order of names here fixes the indices that selectName returns in fromJson, so reordering
   * these entries means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "isEnabled",
      "seoUrl",
      "facebookUrl",
      "twitterUrl",
      "whatsappUrl",
      "mailUrl"
  )

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
      Boolean::class.javaPrimitiveType!!, emptySet(), "isEnabled")

  /**
   * One adapter serves all five URL fields; the last argument only labels it for Moshi's error
   * reporting.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java, emptySet(), "seoUrl")

  override fun toJson(writer: JsonWriter, `value_`: AronSharingInfo?) {
    // A null object cannot be written here; a caller that wants to emit JSON null must wrap this
    // adapter with nullSafe().
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isEnabled")
    booleanAdapter.toJson(writer, `value_`.isEnabled)
    writer.name("seoUrl")
    stringAdapter.toJson(writer, `value_`.seoUrl)
    writer.name("facebookUrl")
    stringAdapter.toJson(writer, `value_`.facebookUrl)
    writer.name("twitterUrl")
    stringAdapter.toJson(writer, `value_`.twitterUrl)
    writer.name("whatsappUrl")
    stringAdapter.toJson(writer, `value_`.whatsappUrl)
    writer.name("mailUrl")
    stringAdapter.toJson(writer, `value_`.mailUrl)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): AronSharingInfo {
    var isEnabled: Boolean? = null
    var seoUrl: String? = null
    var facebookUrl: String? = null
    var twitterUrl: String? = null
    var whatsappUrl: String? = null
    var mailUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the index into options, or -1 for an unrecognized name; a repeated name
      // simply overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for any field fails at once with a JsonDataException instead of
          // being treated as absent.
          isEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isEnabled",
              "isEnabled", reader)
        }
        1 -> {
          seoUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seoUrl", "seoUrl",
              reader)
        }
        2 -> {
          facebookUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("facebookUrl",
              "facebookUrl", reader)
        }
        3 -> {
          twitterUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("twitterUrl",
              "twitterUrl", reader)
        }
        4 -> {
          whatsappUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("whatsappUrl",
              "whatsappUrl", reader)
        }
        5 -> {
          mailUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mailUrl", "mailUrl",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any of the six names missing from the object ends here with a missingProperty
    // JsonDataException; for example, an object without mailUrl fails on the last argument.
    return AronSharingInfo(
        isEnabled = isEnabled ?: throw Util.missingProperty("isEnabled", "isEnabled", reader),
        seoUrl = seoUrl ?: throw Util.missingProperty("seoUrl", "seoUrl", reader),
        facebookUrl = facebookUrl ?: throw Util.missingProperty("facebookUrl", "facebookUrl", reader),
        twitterUrl = twitterUrl ?: throw Util.missingProperty("twitterUrl", "twitterUrl", reader),
        whatsappUrl = whatsappUrl ?: throw Util.missingProperty("whatsappUrl", "whatsappUrl", reader),
        mailUrl = mailUrl ?: throw Util.missingProperty("mailUrl", "mailUrl", reader)
    )
  }

  /**
   * 37 is the exact length of the returned text, so the builder never has to grow.
   */
  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("AronSharingInfo").append(')')
  }
}
