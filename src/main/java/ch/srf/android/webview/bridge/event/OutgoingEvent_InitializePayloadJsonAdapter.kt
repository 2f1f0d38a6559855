/*
 * Converts InitializePayload to and from a JSON object with seven keys, accepting them in any
 * order and skipping unknown ones. fromJson stores each recognised value in a local variable and
 * clears that key's bit in mask. The object is then built either by the primary constructor or by
 * a cached reflective constructor that takes the mask, so keys absent from the JSON get the
 * class's declared defaults. toJson writes all seven keys in a fixed order through the same
 * delegate adapters.
 */
package ch.srf.android.webview.bridge.event

import ch.srf.android.webview.bridge.AuthenticationItem
import ch.srf.android.webview.bridge.event.OutgoingEvent.InitializePayload
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

public class OutgoingEvent_InitializePayloadJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InitializePayload>() {
  /**
   * Positions here are the indices matched in fromJson, from 0 for autoplay to 6 for
   * authenticationItems, and each index is also the bit cleared in mask, so reordering names means
   * renumbering both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("autoplay", "deviceId", "appId",
      "appVersion", "debugMode", "usercentricsUserSessionData", "authenticationItems")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "autoplay")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "deviceId")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "debugMode")

  private val nullableListOfAuthenticationItemAdapter: JsonAdapter<List<AuthenticationItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AuthenticationItem::class.java),
      emptySet(), "authenticationItems")

  @Volatile
  private var constructorRef: Constructor<InitializePayload>? = null

  override fun fromJson(reader: JsonReader): InitializePayload {
    var autoplay = false
    var deviceId: String? = null
    var appId: String? = null
    var appVersion: String? = null
    var debugMode: Boolean? = null
    var usercentricsUserSessionData: String? = null
    var authenticationItems: List<AuthenticationItem>? = null
    // All bits start set, and each key read clears its own bit even when its value is null.
    // Example: a body with only autoplay and appId clears bits 0 and 2, leaving mask at -6.
    var mask = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here throws rather than falling back to the default; a repeated key keeps
          // its last value.
          autoplay = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("autoplay",
              "autoplay", reader)
          mask = mask and (1 shl 0).inv()
        }
        1 -> {
          deviceId = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 1).inv()
        }
        2 -> {
          appId = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 2).inv()
        }
        3 -> {
          appVersion = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 3).inv()
        }
        4 -> {
          debugMode = nullableBooleanAdapter.fromJson(reader)
          mask = mask and (1 shl 4).inv()
        }
        5 -> {
          usercentricsUserSessionData = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 5).inv()
        }
        6 -> {
          authenticationItems = nullableListOfAuthenticationItemAdapter.fromJson(reader)
          mask = mask and (1 shl 6).inv()
        }
        -1 -> {
          // selectName returned -1 for a name not in options, so the name and its whole value,
          // nested or not, are discarded.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    return if (mask == (1 shl 7).inv()) {
      InitializePayload(
          autoplay = autoplay,
          deviceId = deviceId,
          appId = appId,
          appVersion = appVersion,
          debugMode = debugMode,
          usercentricsUserSessionData = usercentricsUserSessionData,
          authenticationItems = authenticationItems
      )
    } else {
      // Looks up the constructor Kotlin provides for default arguments: the seven parameters plus
      // the Int mask and a DefaultConstructorMarker, passed as null. Each parameter whose mask bit
      // is still set gets its declared default instead of the local value.
      val localConstructor = constructorRef ?: InitializePayload::class.java.getDeclaredConstructor(
          Boolean::class.java, String::class.java, String::class.java, String::class.java,
          Boolean::class.javaObjectType, String::class.java, List::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
          ).also { constructorRef = it }
      localConstructor.newInstance(autoplay, deviceId, appId,
          appVersion, debugMode, usercentricsUserSessionData, authenticationItems, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: InitializePayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Null properties are still passed to the writer; whether they appear as null or are dropped
    // depends on its serializeNulls setting.
    writer.beginObject()
    writer.name("autoplay")
    booleanAdapter.toJson(writer, value_.autoplay)
    writer.name("deviceId")
    nullableStringAdapter.toJson(writer, value_.deviceId)
    writer.name("appId")
    nullableStringAdapter.toJson(writer, value_.appId)
    writer.name("appVersion")
    nullableStringAdapter.toJson(writer, value_.appVersion)
    writer.name("debugMode")
    nullableBooleanAdapter.toJson(writer, value_.debugMode)
    writer.name("usercentricsUserSessionData")
    nullableStringAdapter.toJson(writer, value_.usercentricsUserSessionData)
    writer.name("authenticationItems")
    nullableListOfAuthenticationItemAdapter.toJson(writer, value_.authenticationItems)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(OutgoingEvent.InitializePayload)"
}
