/*
 * Converts AuthenticationItem to and from a JSON object holding the keys accessToken and clientId
 * as strings. Writing always emits both keys in that order. Reading accepts them in any order,
 * skips unknown keys, and throws if either value is null or missing.
 */
package ch.srf.android.webview.bridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AuthenticationItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AuthenticationItem>() {
  /**
   * Index 0 is accessToken and 1 is clientId, matching the branches of the when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accessToken", "clientId")

  /**
   * One string adapter is shared by both fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accessToken")

  override fun toJson(writer: JsonWriter, value: AuthenticationItem?) {
    // A null item is rejected; to write null, wrap this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accessToken")
    stringAdapter.toJson(writer, value.accessToken)
    writer.name("clientId")
    stringAdapter.toJson(writer, value.clientId)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): AuthenticationItem {
    var accessToken: String? = null
    var clientId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any key not in options, so extra keys are skipped instead of
      // failing the read.
      when (reader.selectName(options)) {
        // A key that is present but set to JSON null fails at once, before the rest of the object
        // is read.
        0 -> accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken",
            "accessToken", reader)
        1 -> clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientId",
            "clientId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key appears twice, the last value wins; a key still unset after the whole object is
    // read throws a missing-property error.
    return AuthenticationItem(
        accessToken = accessToken ?: throw Util.missingProperty("accessToken", "accessToken",
            reader),
        clientId = clientId ?: throw Util.missingProperty("clientId", "clientId", reader)
    )
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("AuthenticationItem").append(')')
  }
}
