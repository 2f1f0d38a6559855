package ch.srf.meteo.data.meteomap.model

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Style names for the map.
 */

data class MeteoMapMapStyle (

  @SerializedName("light")
  val light: String,

  @SerializedName("dark")
  val dark: String

) {

  companion object {

    /**
     * Filled once by the init block below. validateJsonElement reads the required set, so adding a
     * name there makes that key mandatory in every parsed object.
     */
    var openapiFields: HashSet<String> = HashSet()
    var openapiRequiredFields: HashSet<String> = HashSet()

    init {
      openapiFields.add("light")
      openapiFields.add("dark")

      openapiRequiredFields.add("light")
      openapiRequiredFields.add("dark")
    }

    /**
    * Validates the JSON Element and throws an exception if issues found
    *
    * @param jsonElement JSON Element
    * @throws IllegalArgumentException if the JSON string is invalid with respect to MeteoMapMapStyle
    */
    @Throws(IllegalArgumentException::class)
    fun validateJsonElement(jsonElement: JsonElement?) {
      // check to make sure there is no required field if jsonElement is null
      if (jsonElement == null) {
        if (MeteoMapMapStyle.openapiRequiredFields.isNotEmpty()) {
          throw IllegalArgumentException("The required field(s) ${MeteoMapMapStyle.openapiRequiredFields} in MeteoMapMapStyle is not found in the empty JSON string")
        }
      }

      // check to make sure all required properties/fields are present in the JSON string
      for (requiredField in MeteoMapMapStyle.openapiRequiredFields) {
        // Presence of every required key is checked before any type check. asJsonObject throws
        // IllegalStateException when the element is not a JSON object.
        if (jsonElement!!.asJsonObject.get(requiredField) == null) {
          throw IllegalArgumentException("The required field `$requiredField` is not found in the JSON string: $jsonElement")
        }
      }

      // The primitive test also accepts numbers and booleans, so {"light": 1, "dark": true} passes
      // this check.
      val jsonObj = jsonElement!!.asJsonObject
          // ensure the json data is a primitive
          if (!jsonObj.get("light").isJsonPrimitive) {
            throw IllegalArgumentException("Expected the field `light` to be a primitive type in the JSON string but got `${jsonObj.get("light").toString()}`")
          }
          // ensure the json data is a primitive
          if (!jsonObj.get("dark").isJsonPrimitive) {
            throw IllegalArgumentException("Expected the field `dark` to be a primitive type in the JSON string but got `${jsonObj.get("dark").toString()}`")
          }
    }
  }

  class CustomTypeAdapterFactory : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
      // Returning null lets Gson try the next factory for any other type.
      if (!MeteoMapMapStyle::class.java.isAssignableFrom(type.rawType)) {
        return null
      }

      val elementAdapter = gson.getAdapter(JsonElement::class.java)
      // getDelegateAdapter skips this factory, so the reflective adapter does the binding and
      // create is not re-entered.
      val thisAdapter = gson.getDelegateAdapter(this,
        TypeToken.get(MeteoMapMapStyle::class.java))

      // nullSafe means JSON null is read as null without validation, and a null value is written
      // as null.
      return object : TypeAdapter<MeteoMapMapStyle>() {
        override fun write(out: JsonWriter, value: MeteoMapMapStyle) {
          val obj = thisAdapter.toJsonTree(value).asJsonObject
          elementAdapter.write(out, obj)
        }

        override fun read(jsonReader: JsonReader): MeteoMapMapStyle {
          val jsonElement = elementAdapter.read(jsonReader)
          // The whole element is buffered and checked first, so invalid JSON never reaches the
          // reflective binding.
          validateJsonElement(jsonElement)
          return thisAdapter.fromJsonTree(jsonElement)
        }

      }.nullSafe() as TypeAdapter<T>
    }
  }

}
