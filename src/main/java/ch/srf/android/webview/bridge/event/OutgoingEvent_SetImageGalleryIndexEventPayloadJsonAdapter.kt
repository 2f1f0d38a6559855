/*
 * Converts an OutgoingEvent.SetImageGalleryIndexEventPayload to and from JSON with a nullable
 * galleryId and a required integer index. fromJson uses mask0 to record whether galleryId
 * appeared. If it did, the primary constructor is called directly; otherwise a reflective
 * constructor that takes the mask applies the class's own default for galleryId. That constructor
 * is looked up lazily and kept in constructorRef.
 */
package ch.srf.android.webview.bridge.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

internal class OutgoingEvent_SetImageGalleryIndexEventPayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<OutgoingEvent.SetImageGalleryIndexEventPayload>() {
  @Volatile
  private var constructorRef: Constructor<OutgoingEvent.SetImageGalleryIndexEventPayload>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("galleryId", "index")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
      String::class.java,
      emptySet(),
      "galleryId",
  )

  /**
   * Fetched for the primitive int type, so a JSON null for index is caught explicitly below
   * instead of being boxed.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
      emptySet(), "index")

  override fun toString(): String = buildString(68) {
      append("GeneratedJsonAdapter(").append("OutgoingEvent.SetImageGalleryIndexEventPayload").append(')')
  }

  override fun fromJson(reader: JsonReader): OutgoingEvent.SetImageGalleryIndexEventPayload {
    var galleryId: String? = null
    var index: Int? = null
    // bit 0 stays set while galleryId is absent, so its default value is used
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          galleryId = nullableStringAdapter.fromJson(reader)
          // An explicit "galleryId": null also clears the bit, so a null that was sent is kept
          // instead of being replaced by the default.
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          index = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("index", "index", reader)
        }
      }
    }
    reader.endObject()
    // Example: {"galleryId":"g","index":2} clears bit 0, making mask0 equal to -2 and taking the
    // direct call. {"index":2} keeps mask0 at -1 and falls through.
    if (mask0 == -2) {
      return OutgoingEvent.SetImageGalleryIndexEventPayload(
          galleryId = galleryId,
          index = index ?: throw Util.missingProperty("index", "index", reader)
      )
    }
    // galleryId was missing: go through the synthetic defaults constructor
    val localConstructor: Constructor<OutgoingEvent.SetImageGalleryIndexEventPayload> =
        this.constructorRef ?: OutgoingEvent.SetImageGalleryIndexEventPayload::class.java.getDeclaredConstructor(
            String::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { this.constructorRef = it }
    // The trailing null fills the marker parameter. A missing index throws before the constructor
    // is reached.
    return localConstructor.newInstance(
        galleryId,
        index ?: throw Util.missingProperty("index", "index", reader),
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: OutgoingEvent.SetImageGalleryIndexEventPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both keys are always written in this order, galleryId first, even when galleryId is null.
    writer.beginObject()
    writer.name("galleryId")
    nullableStringAdapter.toJson(writer, value_.galleryId)
    writer.name("index")
    intAdapter.toJson(writer, value_.index)
    writer.endObject()
  }
}
