/*
 * Models an image map layer and wraps it in a Gson adapter that checks the raw JSON before binding
 * it and adds the type tag on output. On read, the factory's adapter parses the input into a JSON
 * tree, passes it to validateJsonElement, and only then hands the same tree to Gson's delegate
 * adapter. On write, it lets the delegate build the tree and then inserts "type":"images". The
 * companion holds the key sets the validator reads, and MeteoMapLayer also calls
 * validateJsonElement to decide whether a JSON object is this kind of layer.
 */
package ch.srf.meteo.data.meteomap.model


import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.io.IOException

/**
 * The class has no type property; the "type" key exists only in JSON, where the adapter's write
 * adds it and validateJsonElement requires it.
 */
data class MeteoMapImageLayer(
  @SerializedName("extent")
  val extent: List<Float?>,

  @SerializedName("data")
  val data: List<MeteoMapRasterizableLayerDataItem>,

  @SerializedName("disableSmoothing")
  val disableSmoothing: Boolean? = null,

  @SerializedName("opacity")
  val opacity: Float? = 0.8f,

  @SerializedName("insertBelowId")
  val insertBelowId: String? = null,

  @SerializedName("insertAboveId")
  val insertAboveId: String? = null
) {
  /**
   * Gets or Sets type
   */
  enum class Type(val value: String) {
    /**
     * Its value "images" is the only type string accepted; validateJsonElement compares the JSON
     * type against value, not against this annotation.
     */
    @SerializedName("images")
    IMAGES("images");
  }

  class CustomTypeAdapterFactory : TypeAdapterFactory {
    /**
     * Returns null for any type not assignable to MeteoMapImageLayer, so Gson moves on to its
     * other factories.
     */
    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
      val thisAdapter: TypeAdapter<MeteoMapImageLayer>

      if (!MeteoMapImageLayer::class.java.isAssignableFrom(type.getRawType())) {
        return null
      }

      val elementAdapter = gson.getAdapter(JsonElement::class.java)
      // getDelegateAdapter skips this factory, so the delegate does plain reflective binding;
      // gson.getAdapter here would return this same adapter again and recurse.
      thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(MeteoMapImageLayer::class.java))

      return object : TypeAdapter<MeteoMapImageLayer>() {
        @Throws(IOException::class)
        override fun write(out: JsonWriter, value: MeteoMapImageLayer) {
          val obj = thisAdapter.toJsonTree(value).getAsJsonObject()
          // Without this the output would lack "type" and fail validateJsonElement when read back;
          // addProperty replaces any "type" already in the tree.
          obj.addProperty("type", Type.IMAGES.value)
          elementAdapter.write(out, obj)
        }

        @Throws(IOException::class)
        override fun read(jsonReader: JsonReader): MeteoMapImageLayer {
          val jsonElement: JsonElement = elementAdapter.read(jsonReader)
          // The tree is validated first, so bad input throws IllegalArgumentException before any
          // object is built.
          validateJsonElement(jsonElement)
          return thisAdapter.fromJsonTree(jsonElement)
        }
      }.nullSafe() as TypeAdapter<T>
    }
  }

  companion object {
    var openapiFields: HashSet<String>
    var openapiRequiredFields: HashSet<String>

    init {
      // a set of all properties/fields (JSON key names)
      openapiFields = HashSet<String>()
      openapiFields.add("extent")
      openapiFields.add("data")
      openapiFields.add("disableSmoothing")
      openapiFields.add("opacity")
      openapiFields.add("insertBelowId")
      openapiFields.add("insertAboveId")

      // a set of required properties/fields (JSON key names)
      openapiRequiredFields = HashSet<String>()
      // "type" is required even though no property holds it; it is checked here and then ignored
      // by the delegate.
      openapiRequiredFields.add("type")
      openapiRequiredFields.add("extent")
      openapiRequiredFields.add("data")
    }

    @kotlin.jvm.Throws(IOException::class)
    fun validateJsonElement(jsonElement: JsonElement?) {
      if (jsonElement == null) {
        // The required set is never empty, so a null element always throws here.
        if (!MeteoMapImageLayer.openapiRequiredFields.isEmpty()) {
          throw IllegalArgumentException(
            String.format(
              "The required field(s) %s in MeteoMapImageLayer is not found in the empty JSON string",
              MeteoMapImageLayer.openapiRequiredFields.toString()
            )
          )
        }
      }

      for (requiredField in MeteoMapImageLayer.openapiRequiredFields) {
        // asJsonObject throws IllegalStateException when the element is not an object, such as an
        // array; MeteoMapLayer catches that as a failed match.
        if (jsonElement!!.asJsonObject.get(requiredField) == null) {
          throw IllegalArgumentException(
            String.format(
              "The required field `%s` is not found in the JSON string: %s",
              requiredField,
              jsonElement.toString()
            )
          )
        }
      }
      val jsonObj = jsonElement!!.getAsJsonObject()
      // A primitive such as a number passes this check and is then compared as a string; an object
      // or array is rejected.
      if (!jsonObj.get("type").isJsonPrimitive) {
        throw IllegalArgumentException(
          String.format(
            "Expected the field `type` to be a primitive type in the JSON string but got `%s`",
            jsonObj.get("type").toString()
          )
        )
      }
      // The loop returns as soon as type equals an enum value. For example, "type":"images" runs
      // the field checks below, while "type":"tiles" falls through to the final throw.
      Type.values().forEach { allowedEnumItem ->
        if (allowedEnumItem.value == jsonObj.get("type").asString) {
          if (jsonObj.get("extent") == null) {
            throw IllegalArgumentException("Expected the field `extent` to be an array in the JSON string but got `null`")
          }

          if (!jsonObj.get("extent").isJsonArray) {
            throw IllegalArgumentException(
              String.format(
                "Expected the field `extent` to be an array in the JSON string but got `%s`",
                jsonObj.get("extent").toString()
              )
            )
          }
          if (!jsonObj.get("data").isJsonArray()) {
            throw IllegalArgumentException(
              String.format(
                "Expected the field `data` to be an array in the JSON string but got `%s`",
                jsonObj.get("data").toString()
              )
            )
          }
          val jsonArraydata = jsonObj.getAsJsonArray("data")
          // Each data entry is validated in order and the first bad one throws; an empty data
          // array passes.
          for (i in 0 until jsonArraydata.size()) {
            MeteoMapRasterizableLayerDataItem.validateJsonElement(jsonArraydata.get(i))
          }

          // Both insert ids are optional: absent, JSON null or any primitive passes, and only
          // objects and arrays throw. extent's elements, opacity and disableSmoothing are not
          // type-checked here and are left to the delegate.
          if ((jsonObj.get("insertBelowId") != null) && !jsonObj.get("insertBelowId").isJsonNull && !jsonObj.get(
              "insertBelowId"
            ).isJsonPrimitive
          ) {
            throw IllegalArgumentException(
              String.format(
                "Expected the field `insertBelowId` to be a primitive type in the JSON string but got `%s`",
                jsonObj.get("insertBelowId").toString()
              )
            )
          }

          if ((jsonObj.get("insertAboveId") != null) && !jsonObj.get("insertAboveId").isJsonNull && !jsonObj.get(
              "insertAboveId"
            ).isJsonPrimitive
          ) {
            throw IllegalArgumentException(
              String.format(
                "Expected the field `insertAboveId` to be a primitive type in the JSON string but got `%s`",
                jsonObj.get("insertAboveId").toString()
              )
            )
          }

          return
        }
      }

      throw IllegalArgumentException(
        String.format(
          "Expected the field `type` to be valid `Type` enum value in the JSON string but got `%s`",
          jsonObj.get("type").toString()
        )
      )

    }
  }

}
