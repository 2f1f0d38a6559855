/*
 * Converts article teasers between JSON objects and AronMobileTeaserContainerArticle using Moshi's
 * streaming reader and writer. Per-type adapters are fetched from the Moshi instance once, at
 * construction, and reused for every field of that type. fromJson collects values by key into
 * locals and records in a bit mask which optional fields appeared. It then calls either the
 * primary constructor or a reflective constructor that fills in defaults, and that constructor is
 * looked up once and cached. toJson writes the ten keys in a fixed order.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class AronMobileTeaserContainerArticleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AronMobileTeaserContainerArticle>() {
  /**
   * Key order matters: selectName returns the position of the matched key in this list, and the
   * branches 0 to 9 in fromJson depend on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("urn", "title", "kicker",
      "shortLead", "url", "isBreaking", "publishedAt", "modifiedAt", "mediaIcon", "image")

  /**
   * One adapter serves urn, title, kicker, shortLead and url, and the OffsetDateTime adapter below
   * likewise serves both timestamps.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "urn")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isBreaking")

  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "publishedAt")

  private val nullableAronMediaIconAdapter: JsonAdapter<AronMediaIcon?> =
      moshi.adapter(AronMediaIcon::class.java, emptySet(), "mediaIcon")

  private val nullableAronMobileImageAdapter: JsonAdapter<AronMobileImage?> =
      moshi.adapter(AronMobileImage::class.java, emptySet(), "image")

  @Volatile
  private var constructorRef: Constructor<AronMobileTeaserContainerArticle>? = null

  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("AronMobileTeaserContainerArticle").append(')')
    }

  /**
   * Each local stays null until its key is read, a repeated key overwrites the earlier value, and
   * unknown keys are skipped.
   */
  override fun fromJson(reader: JsonReader): AronMobileTeaserContainerArticle {
    var urn: String? = null
    var title: String? = null
    var kicker: String? = null
    var shortLead: String? = null
    var url: String? = null
    var isBreaking: Boolean? = null
    var publishedAt: OffsetDateTime? = null
    var modifiedAt: OffsetDateTime? = null
    var mediaIcon: AronMediaIcon? = null
    var image: AronMobileImage? = null
    // All bits start set. Bit 8 is cleared when mediaIcon is read and bit 9 when image is read, so
    // a bit that is still set marks a parameter whose default should apply.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required field fails at once with unexpectedNull, whereas a key that
        // never appears fails later with missingProperty.
        0 -> urn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("urn", "urn", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        2 -> kicker = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kicker", "kicker",
            reader)
        3 -> shortLead = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shortLead",
            "shortLead", reader)
        4 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        5 -> isBreaking = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("isBreaking", "isBreaking", reader)
        6 -> publishedAt = offsetDateTimeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("publishedAt", "publishedAt", reader)
        7 -> modifiedAt = offsetDateTimeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("modifiedAt", "modifiedAt", reader)
        8 -> {
          mediaIcon = nullableAronMediaIconAdapter.fromJson(reader)
          // The bit is cleared even when the value is an explicit null, so the constructor
          // receives that null instead of the default.
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          image = nullableAronMobileImageAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If both optional keys were seen, the mask is 0xfffffcff (bits 8 and 9 cleared), and the
    // primary constructor is called without reflection.
    if (mask0 == 0xfffffcff.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AronMobileTeaserContainerArticle(
        urn = urn ?: throw Util.missingProperty("urn", "urn", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        kicker = kicker ?: throw Util.missingProperty("kicker", "kicker", reader),
        shortLead = shortLead ?: throw Util.missingProperty("shortLead", "shortLead", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader),
        isBreaking = isBreaking ?: throw Util.missingProperty("isBreaking", "isBreaking", reader),
        publishedAt = publishedAt ?: throw Util.missingProperty("publishedAt", "publishedAt", reader),
        modifiedAt = modifiedAt ?: throw Util.missingProperty("modifiedAt", "modifiedAt", reader),
        mediaIcon = mediaIcon,
        image = image
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AronMobileTeaserContainerArticle> =
          this.constructorRef ?:
          AronMobileTeaserContainerArticle::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Boolean::class.javaPrimitiveType, OffsetDateTime::class.java, OffsetDateTime::class.java,
          AronMediaIcon::class.java, AronMobileImage::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Example: JSON with mediaIcon but no image gives a mask0 of 0xfffffeff, so bit 9 stays set
      // and image takes its declared default. Required fields are still checked for absence here,
      // and the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          urn ?: throw Util.missingProperty("urn", "urn", reader),
          title ?: throw Util.missingProperty("title", "title", reader),
          kicker ?: throw Util.missingProperty("kicker", "kicker", reader),
          shortLead ?: throw Util.missingProperty("shortLead", "shortLead", reader),
          url ?: throw Util.missingProperty("url", "url", reader),
          isBreaking ?: throw Util.missingProperty("isBreaking", "isBreaking", reader),
          publishedAt ?: throw Util.missingProperty("publishedAt", "publishedAt", reader),
          modifiedAt ?: throw Util.missingProperty("modifiedAt", "modifiedAt", reader),
          mediaIcon,
          image,
          mask0,
          null
      )
    }
  }

  /**
   * Rejects a null value instead of writing JSON null; callers that need null output must wrap the
   * adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: AronMobileTeaserContainerArticle?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("urn")
    stringAdapter.toJson(writer, value_.urn)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("kicker")
    stringAdapter.toJson(writer, value_.kicker)
    writer.name("shortLead")
    stringAdapter.toJson(writer, value_.shortLead)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("isBreaking")
    booleanAdapter.toJson(writer, value_.isBreaking)
    writer.name("publishedAt")
    offsetDateTimeAdapter.toJson(writer, value_.publishedAt)
    writer.name("modifiedAt")
    offsetDateTimeAdapter.toJson(writer, value_.modifiedAt)
    // Optional properties are passed to their adapters even when null, leaving it to those
    // adapters and the writer to decide how a null is written.
    writer.name("mediaIcon")
    nullableAronMediaIconAdapter.toJson(writer, value_.mediaIcon)
    writer.name("image")
    nullableAronMobileImageAdapter.toJson(writer, value_.image)
    writer.endObject()
  }
}
