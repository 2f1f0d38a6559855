/*
 * Converts an OutgoingEvent.SetMeteoFavoritesPayload to and from a JSON object whose required
 * favorites key holds a list of MeteoFavoritePayload. The list and its elements are handled by a
 * parameterized List adapter obtained from Moshi. An empty array is valid, but a null or missing
 * list throws.
 */
package ch.srf.android.webview.bridge.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class OutgoingEvent_SetMeteoFavoritesPayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<OutgoingEvent.SetMeteoFavoritesPayload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("favorites")

  /**
   * Built from the List<MeteoFavoritePayload> type so that Moshi supplies both the list handling
   * and the element adapter.
   */
  private val listOfMeteoFavoritePayloadAdapter:
      JsonAdapter<List<OutgoingEvent.MeteoFavoritePayload>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      OutgoingEvent.MeteoFavoritePayload::class.java), emptySet(), "favorites")

  override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("OutgoingEvent.SetMeteoFavoritesPayload").append(')')
  }

  override fun fromJson(reader: JsonReader): OutgoingEvent.SetMeteoFavoritesPayload {
    var favorites: List<OutgoingEvent.MeteoFavoritePayload>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // Example: "favorites": [] yields an empty list and passes; "favorites": null throws
          // here.
          favorites = listOfMeteoFavoritePayloadAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("favorites", "favorites", reader)
        }
      }
    }
    reader.endObject()
    // Reached with favorites still null only when the key never appeared, for example in {}.
    return OutgoingEvent.SetMeteoFavoritesPayload(
        favorites = favorites ?: throw Util.missingProperty("favorites", "favorites", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: OutgoingEvent.SetMeteoFavoritesPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("favorites")
    // The list is written as a JSON array under favorites, in list order.
    listOfMeteoFavoritePayloadAdapter.toJson(writer, value_.favorites)
    writer.endObject()
  }
}
