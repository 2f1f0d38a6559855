/*
 * Converts between JSON objects and AronCompetitionInfo values using Moshi's streaming reader and
 * writer. fromJson matches each JSON name against a fixed option table and hands the value to a
 * shared String or Int adapter. It builds the object only after the closing brace, so all eight
 * properties must be present and non-null. toJson writes the same eight names in a fixed order,
 * using the JSON name live_widget_head for the liveWidgetHead property.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class AronCompetitionInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AronCompetitionInfo>() {
  /**
   * The position of each name here is the index selectName returns, so the list must stay in step
   * with the when branches in fromJson; for example live_widget_head is index 6 and fills
   * liveWidgetHead.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "name", "link", "detailLink", "venue",
      "description", "live_widget_head", "eventId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "eventId")

  /**
   * The capacity 41 is the exact length of the result: 21 characters for GeneratedJsonAdapter(, 19
   * for AronCompetitionInfo and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("AronCompetitionInfo").append(')')
  }

  override fun fromJson(reader: JsonReader): AronCompetitionInfo {
    reader.beginObject()
    var key: String? = null
    var name: String? = null
    var link: String? = null
    var detailLink: String? = null
    var venue: String? = null
    var description: String? = null
    var liveWidgetHead: String? = null
    var eventId: Int? = null
    // Unknown names give -1 and are skipped together with their value; a name that appears twice
    // overwrites the earlier value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for any field fails here with unexpectedNull, while an absent field is only
        // caught after the loop by missingProperty.
        0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        2 -> link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link", reader)
        3 -> detailLink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("detailLink", "detailLink", reader)
        4 -> venue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("venue", "venue", reader)
        5 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
        6 -> liveWidgetHead = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("liveWidgetHead", "live_widget_head", reader)
        7 -> eventId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventId", "eventId", reader)
      }
    }
    reader.endObject()
    return AronCompetitionInfo(
        key = key ?: throw Util.missingProperty("key", "key", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        link = link ?: throw Util.missingProperty("link", "link", reader),
        detailLink = detailLink ?: throw Util.missingProperty("detailLink", "detailLink", reader),
        venue = venue ?: throw Util.missingProperty("venue", "venue", reader),
        description = description ?: throw Util.missingProperty("description", "description", reader),
        liveWidgetHead = liveWidgetHead ?: throw Util.missingProperty("liveWidgetHead", "live_widget_head", reader),
        eventId = eventId ?: throw Util.missingProperty("eventId", "eventId", reader)
    )
  }

  /**
   * This adapter cannot write null itself; callers that need null output must use the nullSafe
   * wrapper named in the message.
   */
  override fun toJson(writer: JsonWriter, value_: AronCompetitionInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("link")
    stringAdapter.toJson(writer, value_.link)
    writer.name("detailLink")
    stringAdapter.toJson(writer, value_.detailLink)
    writer.name("venue")
    stringAdapter.toJson(writer, value_.venue)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("live_widget_head")
    stringAdapter.toJson(writer, value_.liveWidgetHead)
    writer.name("eventId")
    intAdapter.toJson(writer, value_.eventId)
    writer.endObject()
  }
}
