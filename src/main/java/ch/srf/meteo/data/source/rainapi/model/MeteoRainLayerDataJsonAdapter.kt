/*
 * Reads and writes MeteoRainLayerData as a JSON object with keys url and dateTime, delegating each
 * value to the adapter Moshi resolves for its type. Reading accepts keys in any order, rejects
 * null values and throws if a key is absent; writing emits url then dateTime.
 */
package ch.srf.meteo.data.source.rainapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.io.IOException
import java.net.URI
import java.time.OffsetDateTime

@Suppress("unused")
internal class MeteoRainLayerDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MeteoRainLayerData>() {
  /**
   * Position in this list is the case number selectName returns below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url", "dateTime")

  private val urlAdapter: JsonAdapter<URI> = moshi.adapter<URI>(URI::class.java, emptySet(),
      "url")

  private val dateTimeAdapter: JsonAdapter<OffsetDateTime> =
      moshi.adapter<OffsetDateTime>(OffsetDateTime::class.java, emptySet(), "dateTime")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): MeteoRainLayerData {
    var url: URI? = null
    var dateTime: OffsetDateTime? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unlisted keys yield -1 and are skipped together with their value, so extra fields in the
      // response are ignored.
      when (reader.selectName(options)) {
        0 -> url = urlAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("url", "url", reader)
        1 -> dateTime = dateTimeAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("dateTime", "dateTime", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A duplicate key keeps its last value; an absent key leaves its variable null and throws
    // here.
    return MeteoRainLayerData(
        url = url ?: throw Util.missingProperty("url", "url", reader),
        dateTime = dateTime ?: throw Util.missingProperty("dateTime", "dateTime", reader)
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: MeteoRainLayerData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    urlAdapter.toJson(writer, value_.url)
    writer.name("dateTime")
    dateTimeAdapter.toJson(writer, value_.dateTime)
    writer.endObject()
  }

  /**
   * Capacity 40 equals the built text length: 21 + 18 + 1 characters.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("MeteoRainLayerData").append(')')
    }
}
