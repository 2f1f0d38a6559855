/*
 * Maps a JSON object with six keys onto Layer and back. fromJson reads the keys in any order,
 * matches each one against options by index and hands its value to one of five adapters. Every key
 * is required and non-null, so the Layer is built only after the whole object has been read.
 * toJson writes the six keys in a fixed order using the same adapters.
 */
package ch.srf.meteo.data.rain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LayerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Layer>() {

  /**
   * The index of each name here is the branch number in fromJson, so reordering this list means
   * renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type",
      "extent",
      "disableSmoothing",
      "opacity",
      "insertBelowId",
      "data")

  /**
   * One instance serves both String fields, type and insertBelowId, even though it is requested
   * under the name type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java,
      emptySet(),
      "type"
 )

  private val extentAdapter: JsonAdapter<List<Double>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, Double::class.javaObjectType), emptySet(), "extent")

  /**
   * This is requested for the primitive type. disableSmoothing is still read into a nullable
   * local, but only so that an absent key can be detected.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
      Boolean::class.javaPrimitiveType,
      emptySet(),
      "disableSmoothing"
 )

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
      Double::class.javaPrimitiveType,
      emptySet(),
      "opacity"
 )

  /**
   * Each element is decoded with the adapter that Moshi returns for Data, and an error in any
   * element ends this fromJson.
   */
  private val dataAdapter: JsonAdapter<List<Data>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, Data::class.java), emptySet(), "data")

  override fun toString(): String = "GeneratedJsonAdapter(Layer)"

  override fun fromJson(reader: JsonReader): Layer {
    var type: String? = null
    var extent: List<Double>? = null
    var disableSmoothing: Boolean? = null
    var opacity: Double? = null
    var insertBelowId: String? = null
    var data: List<Data>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        1 -> extent = extentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("extent", "extent", reader)
        2 -> disableSmoothing = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("disableSmoothing",
            "disableSmoothing", reader)
        3 -> opacity = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("opacity", "opacity", reader)
        4 -> insertBelowId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("insertBelowId",
            "insertBelowId", reader)
        // The error names the property "data_" while the JSON key is "data". Both refer to the
        // same field.
        5 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A null local here means the key never appeared, and the checks run in argument order. For
    // example, an object that lacks both opacity and data reports opacity.
    return Layer(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        extent = extent ?: throw Util.missingProperty("extent", "extent", reader),
        disableSmoothing = disableSmoothing ?: throw Util.missingProperty("disableSmoothing", "disableSmoothing",
            reader),
        opacity = opacity ?: throw Util.missingProperty("opacity", "opacity", reader),
        insertBelowId = insertBelowId ?: throw Util.missingProperty("insertBelowId", "insertBelowId", reader),
        data = data ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  /**
   * A null value throws, so nullable Layer references need a null-safe wrapper around this
   * adapter. A non-null value is always written with all six keys.
   */
  override fun toJson(writer: JsonWriter, value: Layer?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("extent")
    extentAdapter.toJson(writer, value.extent)
    writer.name("disableSmoothing")
    booleanAdapter.toJson(writer, value.disableSmoothing)
    writer.name("opacity")
    doubleAdapter.toJson(writer, value.opacity)
    writer.name("insertBelowId")
    stringAdapter.toJson(writer, value.insertBelowId)
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
