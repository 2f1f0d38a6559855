/*
 * Converts AronLink to and from a JSON object with four named fields. A shared String adapter
 * handles symbol, title and link, and a separate adapter handles the variety enum. Reading walks
 * the object's names once and keeps each recognised value in a local. The link is built only after
 * the object closes, so the fields may arrive in any order.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
@OptIn(ExperimentalStdlibApi::class)
public class AronLinkJsonAdapter(moshi: Moshi) : JsonAdapter<AronLink>() {
  /**
   * The index order here must match the when branches in fromJson: 0 is variety, 1 symbol, 2
   * title, 3 link.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("variety", "symbol", "title",
      "link")

  private val aronLinkVarietyAdapter: JsonAdapter<AronLinkVariety> =
      moshi.adapter(AronLinkVariety::class.java, emptySet(), "variety")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "symbol")

  public override fun toJson(writer: JsonWriter, value_: AronLink?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("variety")
    aronLinkVarietyAdapter.toJson(writer, value_.variety)
    writer.name("symbol")
    stringAdapter.toJson(writer, value_.symbol)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("link")
    stringAdapter.toJson(writer, value_.link)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): AronLink {
    var variety: AronLinkVariety? = null
    var symbol: String? = null
    var title: String? = null
    var link: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any name that is not in options.
      when (reader.selectName(options)) {
        // A field that is present but explicitly null fails at once, while a field that is absent
        // fails only after the loop.
        0 -> variety = aronLinkVarietyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("variety",
            "variety", reader)

        1 -> symbol = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("symbol", "symbol",
            reader)

        2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)

        3 -> link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link",
            reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unknown key is dropped together with its whole value, so extra fields in the
          // payload don't break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field seen twice keeps its last value, and any field never seen throws a missing-property
    // error.
    return AronLink(
        variety = variety ?: throw Util.missingProperty("variety", "variety", reader),
        symbol = symbol ?: throw Util.missingProperty("symbol", "symbol", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        link = link ?: throw Util.missingProperty("link", "link", reader)
    )
  }

  public override fun toString(): String = buildString(30) {
    append("GeneratedJsonAdapter(").append("AronLink").append(')')
  }
}
