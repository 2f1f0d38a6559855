package ch.srf.meteo.data.meteomap.model

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory

data class MeteoMapLocationDataWindDisplayInner (

    @SerializedName("FF_KMH")
    val FF_KMH: kotlin.Float,

    @SerializedName("FX_KMH")
    val FX_KMH: kotlin.Float,

    @SerializedName("DD_DEG")
    val DD_DEG: kotlin.Int

) {

    class CustomTypeAdapterFactory : TypeAdapterFactory {

      @SuppressWarnings("unchecked")
      override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // only handles MeteoMapLocationDataWindDisplayInner and its subtypes
        if (!MeteoMapLocationDataWindDisplayInner::class.java.isAssignableFrom(type.rawType)) {
          return null
        }
        val elementAdapter = gson.getAdapter(JsonElement::class.java)
        // The delegate is Gson's next adapter past this factory, which does the actual field
        // mapping; getAdapter would return this adapter again.
        val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(MeteoMapLocationDataWindDisplayInner::class.java))

        // nullSafe turns JSON null into a null result, so validation only ever sees non-null
        // elements from this path.
        return object : TypeAdapter<MeteoMapLocationDataWindDisplayInner>() {

          override fun write(out: JsonWriter, value: MeteoMapLocationDataWindDisplayInner) {
            val obj = thisAdapter.toJsonTree(value).asJsonObject
            elementAdapter.write(out, obj)
          }

          override fun read(jsonReader: JsonReader): MeteoMapLocationDataWindDisplayInner {
            val jsonElement = elementAdapter.read(jsonReader)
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

        /**
         * Every field is also required, so a document missing any one of the three keys is
         * rejected.
         */
        init {
            // a set of all properties/fields (JSON key names)
            openapiFields.add("FF_KMH")
            openapiFields.add("FX_KMH")
            openapiFields.add("DD_DEG")

            // a set of required properties/fields (JSON key names)
            openapiRequiredFields.add("FF_KMH")
            openapiRequiredFields.add("FX_KMH")
            openapiRequiredFields.add("DD_DEG")
        }

        /**
         *
         * Validates the JSON Element and throws an exception if issues found
         *
         * @param jsonElement JSON Element
         * @throws IllegalArgumentException if the JSON string is invalid with respect to MeteoMapLocationDataWindDisplayInner
         */
        fun validateJsonElement(jsonElement: JsonElement?) {
          // A null element only reaches this branch from a direct caller, since the adapter above
          // is wrapped with nullSafe.
          if (jsonElement == null && !openapiRequiredFields.isEmpty()) {
            throw IllegalArgumentException("The required field(s) ${openapiRequiredFields.toString()} in MeteoMapLocationDataWindDisplayInner is not found in the empty JSON string")
          }

          // check to make sure all required properties/fields are present in the JSON string
          for (requiredField in openapiRequiredFields) {
            // Only presence is checked here; a JSON null or non-numeric value passes this loop and
            // is left to the delegate adapter in fromJsonTree.
            if (jsonElement!!.asJsonObject.get(requiredField) == null) {
              throw IllegalArgumentException("The required field `$requiredField` is not found in the JSON string: ${jsonElement.toString()}")
            }
          }

          val jsonObj = jsonElement!!.asJsonObject
        }
    }
}
