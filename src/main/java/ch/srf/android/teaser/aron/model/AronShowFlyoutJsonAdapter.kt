/*
 * Reads and writes AronShowFlyout as a JSON object with id, show and latestEpisodes, passing each
 * value to an adapter obtained from the Moshi instance at construction. The nested show and
 * episode list go through whatever adapters Moshi resolves for AronRadioShow and
 * List<AronRadioEpisode>, so their JSON shape is defined elsewhere. fromJson gathers fields in any
 * order and builds the object only when all three are present and non-null.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class AronShowFlyoutJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AronShowFlyout>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "show",
      "latestEpisodes"
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java, emptySet(), "id")

  private val aronRadioShowAdapter: JsonAdapter<AronRadioShow> = moshi.adapter(
      AronRadioShow::class.java, emptySet(), "show")

  /**
   * Types.newParameterizedType keeps the element type, so Moshi resolves a list adapter that
   * decodes each entry as an AronRadioEpisode rather than as a raw list.
   */
  private val listOfAronRadioEpisodeAdapter: JsonAdapter<List<AronRadioEpisode>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AronRadioEpisode::class.java),
      emptySet(), "latestEpisodes")

  override fun toJson(writer: JsonWriter, `value_`: AronShowFlyout?) {
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, `value_`.id)
    writer.name("show")
    aronRadioShowAdapter.toJson(writer, `value_`.show)
    writer.name("latestEpisodes")
    listOfAronRadioEpisodeAdapter.toJson(writer, `value_`.latestEpisodes)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): AronShowFlyout {
    var id: String? = null
    var show: AronRadioShow? = null
    var latestEpisodes: List<AronRadioEpisode>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indices follow the options order: 0 is id, 1 is show and 2 is latestEpisodes; anything
      // else is skipped together with its whole value, nested objects included.
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          show = aronRadioShowAdapter.fromJson(reader) ?: throw Util.unexpectedNull("show", "show",
              reader)
        }
        2 -> {
          // An explicit null list fails, while an empty array is accepted and yields an empty
          // list.
          latestEpisodes = listOfAronRadioEpisodeAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("latestEpisodes", "latestEpisodes", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AronShowFlyout(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        show = show ?: throw Util.missingProperty("show", "show", reader),
        latestEpisodes = latestEpisodes ?: throw Util.missingProperty("latestEpisodes",
            "latestEpisodes", reader)
    )
  }

  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("AronShowFlyout").append(')')
  }
}
