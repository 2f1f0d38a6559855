/*
 * Converts an OutgoingEvent.SetAuthenticationItemsPayload to and from a JSON object whose only
 * recognized key is authenticationItems. The list is read and written by an adapter obtained from
 * Moshi at construction. Both an absent key and an explicit null are accepted and leave the list
 * null.
 */
package ch.srf.android.webview.bridge.event

import ch.srf.android.webview.bridge.AuthenticationItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class OutgoingEvent_SetAuthenticationItemsPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<OutgoingEvent.SetAuthenticationItemsPayload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("authenticationItems")

  private val nullableListOfAuthenticationItemAdapter: JsonAdapter<List<AuthenticationItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AuthenticationItem::class.java),
      emptySet(), "authenticationItems")

  /**
   * The capacity 65 is the 21-character prefix, plus the 43-character type name, plus the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(65) {
      append("GeneratedJsonAdapter(").append("OutgoingEvent.SetAuthenticationItemsPayload").append(')')
  }

  override fun fromJson(reader: JsonReader): OutgoingEvent.SetAuthenticationItemsPayload {
    var authenticationItems: List<AuthenticationItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for authenticationItems and -1 for any other key, so unknown fields
      // are skipped together with their values; if the key repeats, the last value wins.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          authenticationItems = nullableListOfAuthenticationItemAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    return OutgoingEvent.SetAuthenticationItemsPayload(
        authenticationItems = authenticationItems,
    )
  }

  override fun toJson(writer: JsonWriter, value_: OutgoingEvent.SetAuthenticationItemsPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("authenticationItems")
    // The key is written before the list adapter runs, so a null list goes to that adapter
    // unchanged.
    nullableListOfAuthenticationItemAdapter.toJson(writer, value_.authenticationItems)
    writer.endObject()
  }
}
