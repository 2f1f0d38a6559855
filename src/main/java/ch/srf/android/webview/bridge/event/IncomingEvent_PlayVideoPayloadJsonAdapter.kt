/*
 * Converts a PlayVideoPayload JSON object to IncomingEvent.PlayVideoPayload and back. Reading
 * matches each key against a fixed name table and passes each value to a type-specific adapter
 * taken from Moshi at construction. The results are held in local variables until the object is
 * closed, and then the payload is built. Only imageUrl is optional: a bit mask records whether its
 * key appeared, and that decides between the plain constructor and a reflective one that lets the
 * Kotlin default apply. The reflective constructor is looked up once and cached in a field that
 * all reads share.
 */
package ch.srf.android.webview.bridge.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

internal class IncomingEvent_PlayVideoPayloadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<IncomingEvent.PlayVideoPayload>() {
  /**
   * Each name's index in this list is its branch number in fromJson's when, so reordering the list
   * means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("urn", "startTime", "url", "title",
      "showTitle", "duration", "imageUrl", "publishedDate", "aspectRatio")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "urn")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!,
      emptySet(), "startTime")

  /**
   * Used only for imageUrl, the one property whose value may be null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "imageUrl")

  private val videoAspectRatioAdapter: JsonAdapter<VideoAspectRatio> = moshi.adapter(VideoAspectRatio::class.java,
      emptySet(), "aspectRatio")

  /**
   * Starts null and is filled the first time a read lacks imageUrl, then reused. Concurrent first
   * reads may each do the lookup and store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<IncomingEvent.PlayVideoPayload>? = null

  override fun toString(): String = "GeneratedJsonAdapter(IncomingEvent.PlayVideoPayload)"

  /**
   * Keys may arrive in any order, and unknown keys are skipped. A repeated key keeps its last
   * value. A null for a required property fails at once, while a required property that never
   * appears fails only after the whole object is read.
   */
  override fun fromJson(reader: JsonReader): IncomingEvent.PlayVideoPayload {
    var urn: String? = null
    var startTime: Double? = null
    var url: String? = null
    var title: String? = null
    var showTitle: String? = null
    var duration: Double? = null
    var imageUrl: String? = null
    var publishedDate: String? = null
    var aspectRatio: VideoAspectRatio? = null
    // All bits start set, and bit 6 stands for imageUrl. For example, -1 with bit 6 cleared gives
    // -65, the value tested after the loop.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // selectName gave -1 for a key outside the table, so both the name and its value are
          // consumed, leaving the reader at the next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          urn = stringAdapter.fromJson(reader)
          if (urn == null) {
            throw Util.unexpectedNull("urn", "urn", reader)
          }
        }
        1 -> {
          startTime = doubleAdapter.fromJson(reader)
          if (startTime == null) {
            throw Util.unexpectedNull("startTime", "startTime", reader)
          }
        }
        2 -> {
          url = stringAdapter.fromJson(reader)
          if (url == null) {
            throw Util.unexpectedNull("url", "url", reader)
          }
        }
        3 -> {
          title = stringAdapter.fromJson(reader)
          if (title == null) {
            throw Util.unexpectedNull("title", "title", reader)
          }
        }
        4 -> {
          showTitle = stringAdapter.fromJson(reader)
          if (showTitle == null) {
            throw Util.unexpectedNull("showTitle", "showTitle", reader)
          }
        }
        5 -> {
          duration = doubleAdapter.fromJson(reader)
          if (duration == null) {
            throw Util.unexpectedNull("duration", "duration", reader)
          }
        }
        6 -> {
          // A JSON null stored here still counts as present, so in that case imageUrl ends up null
          // rather than taking its default.
          imageUrl = nullableStringAdapter.fromJson(reader)
          // imageUrl was present, so its default value is not needed
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          publishedDate = stringAdapter.fromJson(reader)
          if (publishedDate == null) {
            throw Util.unexpectedNull("publishedDate", "publishedDate", reader)
          }
        }
        8 -> {
          aspectRatio = videoAspectRatioAdapter.fromJson(reader)
          if (aspectRatio == null) {
            throw Util.unexpectedNull("aspectRatio", "aspectRatio", reader)
          }
        }
      }
    }
    reader.endObject()
    // A mask of exactly -65 means imageUrl was read, so the ordinary constructor is used. Any
    // unread required property throws missingProperty, which names the property along with the
    // reader path.
    if (mask0 == (1 shl 6).inv()) {
      return IncomingEvent.PlayVideoPayload(
          urn = urn ?: throw Util.missingProperty("urn", "urn", reader),
          startTime = startTime ?: throw Util.missingProperty("startTime", "startTime",
              reader),
          url = url ?: throw Util.missingProperty("url", "url", reader),
          title = title ?: throw Util.missingProperty("title", "title", reader),
          showTitle = showTitle ?: throw Util.missingProperty("showTitle", "showTitle", reader),
          duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
          imageUrl = imageUrl,
          publishedDate = publishedDate ?: throw Util.missingProperty("publishedDate", "publishedDate",
              reader),
          aspectRatio = aspectRatio ?: throw Util.missingProperty("aspectRatio", "aspectRatio", reader)
      )
    }
    // imageUrl was absent: use the synthetic defaults constructor so its default value applies
    val localConstructor: Constructor<IncomingEvent.PlayVideoPayload> = this.constructorRef
        ?: IncomingEvent.PlayVideoPayload::class.java.getDeclaredConstructor(
            String::class.java, Double::class.javaPrimitiveType, String::class.java,
            String::class.java, String::class.java, Double::class.javaPrimitiveType,
            String::class.java, String::class.java, VideoAspectRatio::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // Arguments follow the constructor's parameters: the nine properties, then mask0 with bit 6
    // still set so imageUrl takes its default instead of the passed null, then null for the marker
    // slot. Missing required values throw before the reflective call.
    return localConstructor.newInstance(
        urn ?: throw Util.missingProperty("urn", "urn", reader),
        startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
        url ?: throw Util.missingProperty("url", "url", reader),
        title ?: throw Util.missingProperty("title", "title", reader),
        showTitle ?: throw Util.missingProperty("showTitle", "showTitle", reader),
        duration ?: throw Util.missingProperty("duration", "duration", reader),
        imageUrl,
        publishedDate ?: throw Util.missingProperty("publishedDate", "publishedDate", reader),
        aspectRatio ?: throw Util.missingProperty("aspectRatio", "aspectRatio", reader),
        mask0,
        null
    )
  }

  /**
   * Writes all nine keys in the options order. Whether imageUrl's name and a null value reach the
   * output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: IncomingEvent.PlayVideoPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("urn")
    stringAdapter.toJson(writer, value_.urn)
    writer.name("startTime")
    doubleAdapter.toJson(writer, value_.startTime)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("showTitle")
    stringAdapter.toJson(writer, value_.showTitle)
    writer.name("duration")
    doubleAdapter.toJson(writer, value_.duration)
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.name("publishedDate")
    stringAdapter.toJson(writer, value_.publishedDate)
    writer.name("aspectRatio")
    videoAspectRatioAdapter.toJson(writer, value_.aspectRatio)
    writer.endObject()
  }
}
