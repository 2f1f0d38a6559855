/*
 * Describes a map update message as read from and written to JSON with Gson, where every property
 * is optional. Validation checks that title, when present and not JSON null, is a primitive, and
 * passes present, non-null mapData and mapStyle values to those types' own validateJsonElement.
 * CustomTypeAdapterFactory follows the same pattern as the other models: each read buffers a JSON
 * tree, validates it, then lets Gson's next adapter for this class build the object, while writes
 * pass through without validation.
 */
package ch.srf.meteo.data.meteomap.model

import com.google.gson.annotations.SerializedName

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

data class MeteoMapUpdateMap (

    @SerializedName("title")
    val title: kotlin.String? = null,
    @SerializedName("sortOrder")
    val sortOrder: kotlin.Int? = null,
    @SerializedName("mapData")
    val mapData: MeteoMapMapData? = null,
    @SerializedName("mapStyle")
    val mapStyle: MeteoMapMapStyle? = null

) {


    companion object {

        var openapiFields: kotlin.collections.HashSet<kotlin.String> = kotlin.collections.HashSet()
        var openapiRequiredFields: kotlin.collections.HashSet<kotlin.String> = kotlin.collections.HashSet()

        /**
         * No key is added to openapiRequiredFields, so it stays empty and the required-field
         * branch in validateJsonElement never throws.
         */
        init {
            // a set of all properties/fields (JSON key names)
            openapiFields.add("title")
            openapiFields.add("sortOrder")
            openapiFields.add("mapData")
            openapiFields.add("mapStyle")
        }

        /**
         * Validates the JSON Element and throws an exception if issues found
         *
         * @param jsonElement JSON Element
         * @throws IllegalArgumentException if the JSON string is invalid with respect to MeteoMapUpdateMap
         */
        fun validateJsonElement(jsonElement: JsonElement?) {
            if (jsonElement == null) {
                if (!MeteoMapUpdateMap.openapiRequiredFields.isEmpty()) { // has required fields but JSON element is missing
                    throw IllegalArgumentException(String.format("The required field(s) %s in MeteoMapUpdateMap is not found in the empty JSON string", MeteoMapUpdateMap.openapiRequiredFields.toString()))
                }
            }

            // asJsonObject requires a JSON object; an array or primitive makes Gson throw
            // IllegalStateException rather than IllegalArgumentException. sortOrder gets no check
            // here.
            val jsonObj = jsonElement!!.asJsonObject
            if ((jsonObj.get("title") != null && !jsonObj.get("title").isJsonNull()) && !jsonObj.get("title").isJsonPrimitive()) {
                throw IllegalArgumentException(String.format("Expected the field `title` to be a primitive type in the JSON string but got `%s`", jsonObj.get("title").toString()))
            }
            // validate the optional field `mapData`
            if (jsonObj.get("mapData") != null && !jsonObj.get("mapData").isJsonNull()) {
              // Nested checks run only on a present, non-null value, so an empty {} passes
              // validation entirely.
              MeteoMapMapData.validateJsonElement(jsonObj.get("mapData"))
            }
            // validate the optional field `mapStyle`
            if (jsonObj.get("mapStyle") != null && !jsonObj.get("mapStyle").isJsonNull()) {
              MeteoMapMapStyle.validateJsonElement(jsonObj.get("mapStyle"))
            }
        }
    }

    class CustomTypeAdapterFactory : TypeAdapterFactory {
      override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
         // Returning null lets Gson fall through to other factories for unrelated types.
         if (!MeteoMapUpdateMap::class.java.isAssignableFrom(type.rawType)) {
            return null
         }

         val elementAdapter = gson.getAdapter(JsonElement::class.java)
         // Fetching the delegate with this factory skipped keeps read and write from calling back
         // into this adapter.
         val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(MeteoMapUpdateMap::class.java))

         return object : TypeAdapter<MeteoMapUpdateMap>() {
             override fun write(out: JsonWriter, value: MeteoMapUpdateMap) {
               val obj = thisAdapter.toJsonTree(value).asJsonObject
               elementAdapter.write(out, obj)
           }

            override fun read(jsonReader: JsonReader): MeteoMapUpdateMap {
               // An exception from validation, including one from the nested validators, ends the
               // read before the delegate builds any object.
               val jsonElement = elementAdapter.read(jsonReader)
               MeteoMapUpdateMap.validateJsonElement(jsonElement)
               return thisAdapter.fromJsonTree(jsonElement)
            }

         }.nullSafe() as TypeAdapter<T>
      }
   }
}
