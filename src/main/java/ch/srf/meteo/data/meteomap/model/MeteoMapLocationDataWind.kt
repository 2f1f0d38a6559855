package ch.srf.meteo.data.meteomap.model

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory

data class MeteoMapLocationDataWind (

    @SerializedName("display")
    val display: List<MeteoMapLocationDataWindDisplayInner>

) {

    class CustomTypeAdapterFactory : TypeAdapterFactory {

      @SuppressWarnings("unchecked")
      override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // only handles MeteoMapLocationDataWind and its subtypes
        if (!MeteoMapLocationDataWind::class.java.isAssignableFrom(type.rawType)) {
          return null
        }
        val elementAdapter = gson.getAdapter(JsonElement::class.java)
        // getDelegateAdapter skips this factory and returns Gson's next adapter for the type;
        // calling gson.getAdapter here would return this adapter again and recurse.
        val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(MeteoMapLocationDataWind::class.java))

        // nullSafe means a JSON null reads as null and a null value writes as null, so read and
        // write never see null.
        return object : TypeAdapter<MeteoMapLocationDataWind>() {

          override fun write(out: JsonWriter, value: MeteoMapLocationDataWind) {
            val obj = thisAdapter.toJsonTree(value).asJsonObject
            elementAdapter.write(out, obj)
          }

          override fun read(jsonReader: JsonReader): MeteoMapLocationDataWind {
            val jsonElement = elementAdapter.read(jsonReader)
            // Validation runs on the parsed tree before conversion, so a missing or non-array
            // "display" throws IllegalArgumentException instead of producing an object whose
            // non-null list is null.
            validateJsonElement(jsonElement)
            return thisAdapter.fromJsonTree(jsonElement)
          }

        }.nullSafe() as TypeAdapter<T>
      }
    }

    companion object {
        /**
         * A set of all properties/fields (JSON key names)
         */
        var openapiFields: HashSet<String> = HashSet()
        /**
         * A set of required properties/fields (JSON key names)
         */
        var openapiRequiredFields: HashSet<String> = HashSet()

        init {
            // a set of all properties/fields (JSON key names)
            openapiFields.add("display")

            // a set of required properties/fields (JSON key names)
            openapiRequiredFields.add("display")
        }

        /**
         *
         * Validates the JSON Element and throws an exception if issues found
         *
         * @param jsonElement JSON Element
         * @throws IllegalArgumentException if the JSON string is invalid with respect to MeteoMapLocationDataWind
         */
        fun validateJsonElement(jsonElement: JsonElement?) {
          if (jsonElement == null && !openapiRequiredFields.isEmpty()) {
            throw IllegalArgumentException("The required field(s) ${openapiRequiredFields.toString()} in MeteoMapLocationDataWind is not found in the empty JSON string")
          }

          // check to make sure all required properties/fields are present in the JSON string
          for (requiredField in openapiRequiredFields) {
            // getAsJsonObject throws IllegalStateException when the element is not a JSON object,
            // for example an array or primitive at the top level.
            if (jsonElement!!.asJsonObject.get(requiredField) == null) {
              throw IllegalArgumentException("The required field `$requiredField` is not found in the JSON string: ${jsonElement.toString()}")
            }
          }

          val jsonObj = jsonElement!!.asJsonObject
            // ensure the json data is an array
            if (!jsonObj["display"].isJsonArray) {
              throw IllegalArgumentException("Expected the field `display` to be an array in the JSON string but got `${jsonObj["display"].toString()}`")
            }
          // validate the required field `display`
          val jsonArraydisplay = jsonObj.getAsJsonArray("display")
            // validate each element of `display`
            for (i in 0 until jsonArraydisplay.size()) {
              // One invalid entry rejects the whole document; an empty array passes.
              MeteoMapLocationDataWindDisplayInner.validateJsonElement(jsonArraydisplay.get(i))
            };
        }
    }
}
