/*
 * Converts the rain layer response JSON object to RainLayerResponse and back. The eight keys are
 * read in any order through options. Strings go through one shared adapter, the timeline and
 * layers lists through list adapters, and autoRefresh through a boolean adapter. Every key must be
 * present and non-null. A null fails as soon as its key is read, while an absent key fails only
 * after the object is closed. Nested layers are decoded by the adapter Moshi supplies for Layer,
 * so one bad layer fails the whole response.
 */
package ch.srf.meteo.data.rain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RainLayerResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RainLayerResponse>() {

  /**
   * Positions 0 to 7 here are the branch numbers in fromJson and also the order of the missing-key
   * checks and of the keys written by toJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("timelineType",
      "timeline",
      "layers",
      "legendType",
      "validUntil",
      "autoRefresh",
      "sourcesHtml",
      "articleLink")

  /**
   * One instance serves timelineType, legendType, validUntil, sourcesHtml and articleLink.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java,
      emptySet(),
      "timelineType"
 )

  private val timelineAdapter: JsonAdapter<List<TimelinePoint>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      TimelinePoint::class.java), emptySet(), "timeline")

  /**
   * Each element is decoded by the adapter Moshi provides for Layer, and an error in any element
   * propagates out of this fromJson.
   */
  private val layersAdapter: JsonAdapter<List<Layer>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, Layer::class.java), emptySet(), "layers")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
      Boolean::class.javaPrimitiveType,
      emptySet(),
      "autoRefresh"
 )

  override fun toString(): String = "GeneratedJsonAdapter(RainLayerResponse)"

  override fun fromJson(reader: JsonReader): RainLayerResponse {
    var timelineType: String? = null
    var timeline: List<TimelinePoint>? = null
    var layers: List<Layer>? = null
    var legendType: String? = null
    var validUntil: String? = null
    var autoRefresh: Boolean? = null
    var sourcesHtml: String? = null
    var articleLink: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A name that is not in options yields -1, and both its name and its value are skipped, so
      // extra fields in the JSON are ignored.
      when (reader.selectName(options)) {
        0 -> timelineType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timelineType",
            "timelineType", reader)
        1 -> timeline = timelineAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeline", "timeline",
            reader)
        2 -> layers = layersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("layers", "layers", reader)
        3 -> legendType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("legendType", "legendType",
            reader)
        4 -> validUntil = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("validUntil", "validUntil",
            reader)
        5 -> autoRefresh = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("autoRefresh",
            "autoRefresh", reader)
        6 -> sourcesHtml = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourcesHtml", "sourcesHtml",
            reader)
        // A repeated key overwrites the earlier value, so only the last one reaches the result.
        7 -> articleLink =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("articleLink", "articleLink", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The elvis checks run in argument order, so when several keys are absent the error names the
    // first of them, for example timeline before layers.
    return RainLayerResponse(
        timelineType = timelineType ?: throw Util.missingProperty("timelineType", "timelineType", reader),
        timeline = timeline ?: throw Util.missingProperty("timeline", "timeline", reader),
        layers = layers ?: throw Util.missingProperty("layers", "layers", reader),
        legendType = legendType ?: throw Util.missingProperty("legendType", "legendType", reader),
        validUntil = validUntil ?: throw Util.missingProperty("validUntil", "validUntil", reader),
        autoRefresh = autoRefresh ?: throw Util.missingProperty("autoRefresh", "autoRefresh", reader),
        sourcesHtml = sourcesHtml ?: throw Util.missingProperty("sourcesHtml", "sourcesHtml", reader),
        articleLink = articleLink ?: throw Util.missingProperty("articleLink", "articleLink", reader)
    )
  }

  /**
   * Keys are written in the same order as options, and a null response throws instead of writing
   * JSON null.
   */
  override fun toJson(writer: JsonWriter, value: RainLayerResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("timelineType")
    stringAdapter.toJson(writer, value.timelineType)
    writer.name("timeline")
    timelineAdapter.toJson(writer, value.timeline)
    writer.name("layers")
    layersAdapter.toJson(writer, value.layers)
    writer.name("legendType")
    stringAdapter.toJson(writer, value.legendType)
    writer.name("validUntil")
    stringAdapter.toJson(writer, value.validUntil)
    writer.name("autoRefresh")
    booleanAdapter.toJson(writer, value.autoRefresh)
    writer.name("sourcesHtml")
    stringAdapter.toJson(writer, value.sourcesHtml)
    writer.name("articleLink")
    stringAdapter.toJson(writer, value.articleLink)
    writer.endObject()
  }
}
