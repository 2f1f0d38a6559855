/*
 * Holds one display slot, made of a foreground colour, a background colour and a text value, and
 * makes Gson check the raw JSON before building it. On read, the factory's adapter parses the
 * input into a JsonElement tree, runs validateJsonElement on it and only then lets Gson's
 * reflective delegate create the object. Writing skips validation and serialises through the same
 * delegate.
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

data class MeteoMapLocationDataNameSlotDisplayInner(
  @field:SerializedName("fgColor") val fgColor: String,
  @field:SerializedName("bgColor") val bgColor: String,
  @field:SerializedName("value") val value: String // String
) {
  companion object {
    var openapiFields: HashSet<String> = HashSet()

    var openapiRequiredFields: HashSet<String> = HashSet()

    init {
      openapiFields.add("fgColor")
      openapiFields.add("bgColor")
      openapiFields.add("value")

      openapiRequiredFields.add("fgColor")
      openapiRequiredFields.add("bgColor")
      openapiRequiredFields.add("value")
    }

    /**
     * Throws IllegalArgumentException on the first broken rule, checked in this order: null input,
     * a missing required key, a non-primitive value. A key present with JSON null passes the
     * presence check, because get returns JsonNull rather than null, but fails the primitive
     * check, so "fgColor": null is rejected there.
     */
    fun validateJsonElement(jsonElement: JsonElement?) {
      if (jsonElement == null) {
        if (!MeteoMapLocationDataNameSlotDisplayInner.openapiRequiredFields.isEmpty()) {
          throw IllegalArgumentException(
            String.format(
              "The required field(s) %s in MeteoMapLocationDataNameSlotDisplayInner is not found in the empty JSON string",
              openapiRequiredFields.toString()
            )
          )
        }
      }

      for (requiredField in openapiRequiredFields) {
        // asJsonObject throws IllegalStateException when the input is an array or a primitive, so
        // such input fails here before any key is looked up.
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
      // A number or boolean also counts as primitive, so "fgColor": 5 passes and is left to the
      // delegate to read as text.
      if (!jsonObj.get("fgColor").isJsonPrimitive) {
        throw IllegalArgumentException(
          String.format(
            "Expected the field `fgColor` to be a primitive type in the JSON string but got `%s`",
            jsonObj.get("fgColor").toString()
          )
        )
      }
      if (!jsonObj.get("bgColor").isJsonPrimitive) {
        throw IllegalArgumentException(
          String.format(
            "Expected the field `bgColor` to be a primitive type in the JSON string but got `%s`",
            jsonObj.get("bgColor").toString()
          )
        )
      }
      if (!jsonObj.get("value").isJsonPrimitive) {
        throw IllegalArgumentException(
          String.format(
            "Expected the field `value` to be a primitive type in the JSON string but got `%s`",
            jsonObj.get("value").toString()
          )
        )
      }
    }
  }

  class CustomTypeAdapterFactory : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
      if (!MeteoMapLocationDataNameSlotDisplayInner::class.java.isAssignableFrom(type.getRawType())) {
        return null
      }

      val elementAdapter = gson.getAdapter(JsonElement::class.java)
      // getDelegateAdapter skips this factory and returns the next adapter for the type; calling
      // gson.getAdapter here would come back into this factory.
      val adapter = gson.getDelegateAdapter<MeteoMapLocationDataNameSlotDisplayInner>(
        this,
        TypeToken.get<MeteoMapLocationDataNameSlotDisplayInner>(MeteoMapLocationDataNameSlotDisplayInner::class.java)
      )

      // nullSafe below handles JSON null on both read and write itself, so these two methods only
      // receive non-null input.
      return object : TypeAdapter<MeteoMapLocationDataNameSlotDisplayInner>() {
        override fun write(out: JsonWriter, value: MeteoMapLocationDataNameSlotDisplayInner) {
          val obj = adapter.toJsonTree(value).getAsJsonObject()
          elementAdapter.write(
            out,
            obj
          )
        }

        override fun read(jsonReader: JsonReader): MeteoMapLocationDataNameSlotDisplayInner {
          val jsonElement = elementAdapter.read(jsonReader)
          MeteoMapLocationDataNameSlotDisplayInner.validateJsonElement(jsonElement)
          return adapter.fromJsonTree(jsonElement)
        }
      }.nullSafe() as TypeAdapter<T>
    }
  }

}
