/*
 * Holds a weather icon string plus two nested MeteoMapLocationDataWebcamAir values under the keys
 * air and water. Reading follows the same gate as the display-slot model: parse to a JsonElement,
 * validate it, then let the reflective delegate build the object, while writing serialises without
 * checks. Validation is nested: after its own checks, this type passes the air and water subtrees
 * to MeteoMapLocationDataWebcamAir's validateJsonElement.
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

data class MeteoMapLocationDataSwim(
  @field:SerializedName("weatherIcon") val weatherIcon: String,
  @field:SerializedName("air") val air: MeteoMapLocationDataWebcamAir,
  @field:SerializedName("water") val water: MeteoMapLocationDataWebcamAir
) {
  companion object {
    var openapiFields: HashSet<String> = HashSet()

    var openapiRequiredFields: HashSet<String> = HashSet()

    init {
      openapiFields.add("weatherIcon")
      openapiFields.add("air")
      openapiFields.add("water")

      openapiRequiredFields.add("weatherIcon")
      openapiRequiredFields.add("air")
      openapiRequiredFields.add("water")
    }

    /**
     * Runs the checks in this order: null input, missing keys, a primitive weatherIcon, then each
     * nested object. The first failure throws and stops the rest, so a bad air value is reported
     * before water is looked at.
     */
    fun validateJsonElement(jsonElement: JsonElement?) {
      if (jsonElement == null) {
        if (!MeteoMapLocationDataSwim.openapiRequiredFields.isEmpty()) {
          throw IllegalArgumentException(
            String.format(
              "The required field(s) %s in MeteoMapLocationDataSwim is not found in the empty JSON string",
              openapiRequiredFields.toString()
            )
          )
        }
      }

      for (requiredField in openapiRequiredFields) {
        // A key holding JSON null passes this test because get returns JsonNull, not null; for air
        // or water, that JsonNull is then handed to the nested validator.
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

      val jsonObj = jsonElement!!.asJsonObject
      if (!jsonObj.get("weatherIcon").isJsonPrimitive) {
        throw IllegalArgumentException(
          String.format(
            "Expected the field `weatherIcon` to be a primitive type in the JSON string but got `%s`",
            jsonObj.get("weatherIcon").toString()
          )
        )
      }
      // validate the required field `air`
      MeteoMapLocationDataWebcamAir.Companion.validateJsonElement(jsonObj.get("air"))
      // validate the required field `water`
      MeteoMapLocationDataWebcamAir.Companion.validateJsonElement(jsonObj.get("water"))
    }
  }

  class CustomTypeAdapterFactory : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
      // Matches this class and any subclass; for every other type it returns null so Gson keeps
      // searching its other factories.
      if (!MeteoMapLocationDataSwim::class.java.isAssignableFrom(type.getRawType())) {
        return null
      }

      val elementAdapter = gson.getAdapter(JsonElement::class.java)
      val adapter = gson.getDelegateAdapter<MeteoMapLocationDataSwim>(
        this,
        TypeToken.get<MeteoMapLocationDataSwim>(MeteoMapLocationDataSwim::class.java)
      )

      return object : TypeAdapter<MeteoMapLocationDataSwim>() {
        override fun write(out: JsonWriter, value: MeteoMapLocationDataSwim) {
          val obj = adapter.toJsonTree(value).getAsJsonObject()
          elementAdapter.write(
            out,
            obj
          )
        }

        override fun read(jsonReader: JsonReader): MeteoMapLocationDataSwim {
          val jsonElement = elementAdapter.read(jsonReader)
          // Validation runs on the whole tree before any object exists, so a failure inside air or
          // water ends the read without producing a partly built value.
          MeteoMapLocationDataSwim.Companion.validateJsonElement(jsonElement)
          return adapter.fromJsonTree(jsonElement)
        }
      }.nullSafe() as TypeAdapter<T>
    }
  }

}
