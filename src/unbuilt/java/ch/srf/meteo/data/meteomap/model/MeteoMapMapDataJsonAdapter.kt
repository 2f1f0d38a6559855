/*
 * Converts MeteoMapMapData to and from JSON with Moshi, where all eleven properties are optional.
 * fromJson reads each known name into a local, skips unknown ones and clears one mask bit per
 * property seen. The plain constructor is used only when all eleven were seen. Otherwise a
 * reflective constructor, looked up once and cached in constructorRef, receives the mask so that
 * unseen properties take their declared defaults. toJson writes the eleven names in a fixed order,
 * each through the adapter resolved for its type in the constructor.
 */
package ch.srf.meteo.data.meteomap.model

import com.squareup.moshi.internal.Util as AdapterUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import java.time.LocalDate

class MeteoMapMapDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MeteoMapMapData>() {
  /**
   * The position here equals the case number in fromJson and the mask bit that case clears; for
   * example, legend is 6 and clears bit 6.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "timelineType", "timeline", "layers",
    "hiddenLayers", "locations", "locationView",
    "legend", "validUntil", "autoRefresh", "sources",
    "article",
  )

  private val timelineTypeAdapter: JsonAdapter<MeteoMapMapData.TimelineType?> =
      moshi.adapter(MeteoMapMapData.TimelineType::class.java, emptySet(), "timelineType")

  /**
   * One adapter serves timeline, layers, hiddenLayers and locations; the elements are typed as
   * Any, so Moshi yields its untyped forms such as maps, lists, strings, doubles and booleans.
   */
  private val listAdapter: JsonAdapter<List<Any?>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Any::class.java), emptySet(), "timeline")

  private val locationViewAdapter: JsonAdapter<MeteoMapMapData.LocationView?> =
      moshi.adapter(MeteoMapMapData.LocationView::class.java, emptySet(), "locationView")

  private val legendAdapter: JsonAdapter<MeteoMapLegend?> = moshi.adapter(MeteoMapLegend::class.java,
      emptySet(), "legend")

  /**
   * The Moshi instance must supply a LocalDate adapter for this lookup to succeed.
   */
  private val validUntilAdapter: JsonAdapter<LocalDate?> = moshi.adapter(LocalDate::class.java, emptySet(),
      "validUntil")

  private val autoRefreshAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "autoRefresh")

  private val sourcesAdapter: JsonAdapter<List<MeteoMapMapSourceElement>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MeteoMapMapSourceElement::class.java), emptySet(), "sources")

  /**
   * The article value is kept untyped and is decoded like the list elements above.
   */
  private val articleAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "article")

  @Volatile
  private var constructorRef: Constructor<MeteoMapMapData>? = null

  override fun toString(): String {
    return buildString(37) {
      append("GeneratedJsonAdapter(").append("MeteoMapMapData").append(')')
    }
  }

  override fun fromJson(reader: JsonReader): MeteoMapMapData {
    var timelineType: MeteoMapMapData.TimelineType? = null
    var timeline: List<Any?>? = null
    var layers: List<Any?>? = null
    var hiddenLayers: List<Any?>? = null
    var locations: List<Any?>? = null
    var locationView: MeteoMapMapData.LocationView? = null
    var legend: MeteoMapLegend? = null
    var validUntil: LocalDate? = null
    var autoRefresh: Boolean? = null
    var sources: List<MeteoMapMapSourceElement>? = null
    var article: Any? = null
    // Starts as all ones, with bits 0 to 10 each tracking one property.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice is read twice and the later value wins; its mask bit is simply
      // cleared again.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          timelineType = timelineTypeAdapter.fromJson(reader)
          mask = mask and 0b11111111111111111111111111111110.toInt()
        }
        1 -> {
          timeline = listAdapter.fromJson(reader)
          mask = mask and 0b11111111111111111111111111111101.toInt()
        }
        2 -> {
          layers = listAdapter.fromJson(reader)
          mask = mask and 0b11111111111111111111111111111011.toInt()
        }
        3 -> {
          hiddenLayers = listAdapter.fromJson(reader)
          mask = mask and 0b11111111111111111111111111110111.toInt()
        }
        4 -> {
          locations = listAdapter.fromJson(reader)
          mask = mask and 0b11111111111111111111111111101111.toInt()
        }
        5 -> {
          locationView = locationViewAdapter.fromJson(reader)
          mask = mask and 0b11111111111111111111111111011111.toInt()
        }
        6 -> {
          legend = legendAdapter.fromJson(reader)
          mask = mask and 0b11111111111111111111111110111111.toInt()
        }
        7 -> {
          validUntil = validUntilAdapter.fromJson(reader)
          mask = mask and 0b11111111111111111111111101111111.toInt()
        }
        8 -> {
          autoRefresh = autoRefreshAdapter.fromJson(reader)
          mask = mask and 0b11111111111111111111111011111111.toInt()
        }
        9 -> {
          sources = sourcesAdapter.fromJson(reader)
          mask = mask and 0b11111111111111111111110111111111.toInt()
        }
        10 -> {
          article = articleAdapter.fromJson(reader)
          mask = mask and 0b11111111111111111111101111111111.toInt()
        }
      }
    }
    reader.endObject()
    // 0.inv() shl 11 is -2048, with all bits from 11 up set; for example, JSON holding only
    // timelineType and legend leaves the low bits as 11110111110, so the reflective constructor
    // fills the other nine.
    if (mask == 0.inv() shl 11) {
      return MeteoMapMapData(timelineType, timeline, layers,
          hiddenLayers, locations, locationView, legend, validUntil,
          autoRefresh, sources, article)
    }
    // The parameter types must match the constructor's erased signature, so every list is
    // List::class.java, followed by the mask int and the marker type.
    val localConstructor: Constructor<MeteoMapMapData> = this.constructorRef ?:
        MeteoMapMapData::class.java.getDeclaredConstructor(MeteoMapMapData.TimelineType::class.java,
            List::class.java, List::class.java, List::class.java, List::class.java,
            MeteoMapMapData.LocationView::class.java, MeteoMapLegend::class.java,
            LocalDate::class.java, Boolean::class.javaObjectType,
            List::class.java, Any::class.java,
            Int::class.javaPrimitiveType, AdapterUtil.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // Passes explicit nulls alongside the mask; a null in a slot whose bit is set is replaced by
    // that parameter's default, and the trailing null is the marker.
    return localConstructor.newInstance(
        timelineType,
        timeline,
        layers,
        hiddenLayers,
        locations,
        locationView,
        legend,
        validUntil,
        autoRefresh,
        sources,
        article,
        mask,
        null
    )
  }

  /**
   * Every property is written, whether null or not; null ones are kept or dropped according to the
   * writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: MeteoMapMapData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("timelineType")
    timelineTypeAdapter.toJson(writer, value_.timelineType)
    writer.name("timeline")
    listAdapter.toJson(writer, value_.timeline)
    writer.name("layers")
    listAdapter.toJson(writer, value_.layers)
    writer.name("hiddenLayers")
    listAdapter.toJson(writer, value_.hiddenLayers)
    writer.name("locations")
    listAdapter.toJson(writer, value_.locations)
    writer.name("locationView")
    locationViewAdapter.toJson(writer, value_.locationView)
    writer.name("legend")
    legendAdapter.toJson(writer, value_.legend)
    writer.name("validUntil")
    validUntilAdapter.toJson(writer, value_.validUntil)
    writer.name("autoRefresh")
    autoRefreshAdapter.toJson(writer, value_.autoRefresh)
    writer.name("sources")
    sourcesAdapter.toJson(writer, value_.sources)
    writer.name("article")
    articleAdapter.toJson(writer, value_.article)
    writer.endObject()
  }
}
