/*
 * Converts MeteoFavoritePayload to and from a JSON object holding a string id and two numbers,
 * longitude and latitude, all of them required. fromJson collects them into nullable locals in
 * whatever order they arrive, ignoring unknown keys, and builds the object only if none is
 * missing. toJson writes them back in the order id, longitude, latitude.
 */
package ch.srf.android.webview.bridge.event

import ch.srf.android.webview.bridge.event.OutgoingEvent.MeteoFavoritePayload
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class OutgoingEvent_MeteoFavoritePayloadJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MeteoFavoritePayload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "longitude", "latitude")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * A single non-null Double adapter serves both longitude and latitude, so both reject a JSON
   * null in the same way.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "longitude")

  override fun fromJson(reader: JsonReader): MeteoFavoritePayload {
    var id: String? = null
    var longitude: Double? = null
    var latitude: Double? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude", "longitude", reader)
        // A duplicate longitude or latitude key overwrites the earlier value without any error.
        2 -> latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude", "latitude", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked in the order id, longitude, latitude, so the error names the first
    // one absent in that order.
    return MeteoFavoritePayload(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
        latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value_: MeteoFavoritePayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("longitude")
    doubleAdapter.toJson(writer, value_.longitude)
    writer.name("latitude")
    doubleAdapter.toJson(writer, value_.latitude)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(OutgoingEvent.MeteoFavoritePayload)"
}
