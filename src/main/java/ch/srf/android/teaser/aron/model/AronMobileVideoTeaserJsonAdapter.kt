/*
 * Converts AronMobileVideoTeaser to and from a JSON object with Moshi. fromJson walks the object's
 * keys and matches each one by index against the options table. It decodes each value with one of
 * four child adapters, which are fetched once when the adapter is built, and it skips unknown
 * keys. A field still null after the loop means its key never appeared, which raises
 * missingProperty, while an explicit JSON null raises unexpectedNull at once. toJson writes all
 * ten keys in one fixed order and rejects a null teaser.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.OffsetDateTime

class AronMobileVideoTeaserJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AronMobileVideoTeaser>() {
  /**
   * Each name's position here is its branch number in fromJson's when, so a reorder or insert must
   * be matched there; for example "publishedAt" is index 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("urn", "title", "showTitle",
      "kicker", "shortLead", "publishedAt", "modifiedAt", "duration", "image", "mediaAspectRatio")

  /**
   * Serves all five String properties, not just urn.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "urn")

  /**
   * Also serves modifiedAt; Moshi has no built-in OffsetDateTime support, so an adapter for it
   * must be registered on the Moshi instance or this lookup fails.
   */
  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "publishedAt")

  /**
   * Duration is held as a Float, so a JSON number like 123.456789 keeps only about seven
   * significant digits.
   */
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java,
      emptySet(), "duration")

  private val aronMobileImageAdapter: JsonAdapter<AronMobileImage> =
      moshi.adapter(AronMobileImage::class.java, emptySet(), "image")

  @Suppress("UNCHECKED_CAST", "DEPRECATION")
  override fun fromJson(reader: JsonReader) = run {
    reader.beginObject()
    // Null here means "not seen yet"; the loop only ever assigns non-null values, because every
    // decode is guarded by unexpectedNull.
    var urn: String? = null
    var title: String? = null
    var showTitle: String? = null
    var kicker: String? = null
    var shortLead: String? = null
    var publishedAt: OffsetDateTime? = null
    var modifiedAt: OffsetDateTime? = null
    var duration: Float? = null
    var image: AronMobileImage? = null
    var mediaAspectRatio: String? = null
    // If a key repeats, the last value wins, because each branch just reassigns its local.
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for an unlisted key, which falls
      // through to else.
      when (reader.selectName(options)) {
        // A key that is present with a JSON null value fails here and is not treated as absent.
        0 -> urn = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("urn", "urn", reader)
        1 -> title = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("title", "title", reader)
        2 -> showTitle = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("showTitle", "showTitle", reader)
        3 -> kicker = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("kicker", "kicker", reader)
        4 -> shortLead = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("shortLead", "shortLead", reader)
        5 -> publishedAt = offsetDateTimeAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("publishedAt", "publishedAt", reader)
        6 -> modifiedAt = offsetDateTimeAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("modifiedAt", "modifiedAt", reader)
        7 -> duration = floatAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("duration", "duration", reader)
        8 -> image = aronMobileImageAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("image", "image", reader)
        9 -> mediaAspectRatio = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("mediaAspectRatio", "mediaAspectRatio", reader)
        else -> {
          // Consumes the unknown name and then its value, leaving the reader at the next key; for
          // example an extra "id": 7 is dropped silently.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys are checked in parameter order, so the exception names the first missing one in
    // this list.
    AronMobileVideoTeaser(
        urn = urn ?: throw Util.missingProperty("urn", "urn", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        showTitle = showTitle ?: throw Util.missingProperty("showTitle", "showTitle", reader),
        kicker = kicker ?: throw Util.missingProperty("kicker", "kicker", reader),
        shortLead = shortLead ?: throw Util.missingProperty("shortLead", "shortLead", reader),
        publishedAt = publishedAt ?: throw Util.missingProperty("publishedAt", "publishedAt",
            reader),
        modifiedAt = modifiedAt ?: throw Util.missingProperty("modifiedAt", "modifiedAt", reader),
        duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
        image = image ?: throw Util.missingProperty("image", "image", reader),
        mediaAspectRatio = mediaAspectRatio ?: throw Util.missingProperty("mediaAspectRatio",
            "mediaAspectRatio", reader)
    )
  }

  /**
   * The parameter is nullable only because JsonAdapter's signature requires it; a null is
   * rejected, not written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: AronMobileVideoTeaser?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All ten keys are written every time, in the same order as options, because none of the
    // properties can be null.
    writer.beginObject()
    writer.name("urn")
    stringAdapter.toJson(writer, value_.urn)

    writer.name("title")
    stringAdapter.toJson(writer, value_.title)

    writer.name("showTitle")
    stringAdapter.toJson(writer, value_.showTitle)

    writer.name("kicker")
    stringAdapter.toJson(writer, value_.kicker)

    writer.name("shortLead")
    stringAdapter.toJson(writer, value_.shortLead)

    writer.name("publishedAt")
    offsetDateTimeAdapter.toJson(writer, value_.publishedAt)

    writer.name("modifiedAt")
    offsetDateTimeAdapter.toJson(writer, value_.modifiedAt)

    writer.name("duration")
    floatAdapter.toJson(writer, value_.duration)

    writer.name("image")
    aronMobileImageAdapter.toJson(writer, value_.image)

    writer.name("mediaAspectRatio")
    stringAdapter.toJson(writer, value_.mediaAspectRatio)

    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(AronMobileVideoTeaser)"
}
