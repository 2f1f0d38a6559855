/*
 * Models a JSON object whose required `display` field is an array of
 * MeteoMapLocationDataIconSetDisplayInner entries, and adds a validation step to Gson reading.
 * When the factory is registered, reading parses the input into a JsonElement tree.
 * validateJsonElement then checks that `display` is present and is an array, and passes each
 * element to the inner type's validator. Only after that does Gson's next adapter for this class
 * build the object from the tree.
 */
package ch.srf.meteo.data.meteomap.model

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

data class MeteoMapLocationDataIconSet (

    @SerializedName("display")
    val display: List<MeteoMapLocationDataIconSetDisplayInner>

)
{

    companion object {
        /**
        * A set containing the property names known when deserializing JSON into an instance.
        */
        var openapiFields: HashSet<String> = HashSet()

        /**
        * A set containing required property names to be validated when deserializing JSON into an instance.
        */
        var openapiRequiredFields: HashSet<String> = HashSet()

        /**
         * Runs once when the companion is first initialized, so `display` is in both sets before
         * validateJsonElement reads them.
         */
        init {
            openapiFields.add("display")
            openapiRequiredFields.add("display")
        }

        @Throws(IllegalArgumentException::class)
        fun validateJsonElement(jsonElement: JsonElement?) {
            // `display` is always required, so a null argument always throws here and the !! calls
            // below never see null.
            if (jsonElement == null && openapiRequiredFields.isNotEmpty()) {
                throw IllegalArgumentException(String.format("The required field(s) %s in MeteoMapLocationDataIconSet is not found in the empty JSON string", MeteoMapLocationDataIconSet.openapiRequiredFields.toString()))
            }

            // check that all required fields are present in the JSON string
            for (requiredField in openapiRequiredFields) {
                // asJsonObject throws IllegalStateException for a non-object. An explicit
                // `"display": null` is a JsonNull rather than a missing key, so it passes this
                // check and is rejected by the array check instead.
                if (jsonElement!!.asJsonObject[requiredField] == null) {
                    throw IllegalArgumentException(String.format("The required field `%s` is not found in the JSON string: %s", requiredField, jsonElement.toString()))
                }
            }
            val jsonObj = jsonElement!!.asJsonObject
            // ensure the json data is an array
            if (!jsonObj.get("display").isJsonArray) {
                throw IllegalArgumentException(String.format("Expected the field `display` to be an array in the JSON string but got `%s`", jsonObj.get("display").toString()))
            }

            // validate each element of the field `display`
            for (i in 0 until jsonObj.getAsJsonArray("display").size()) {
                MeteoMapLocationDataIconSetDisplayInner.validateJsonElement(jsonObj.getAsJsonArray("display").get(i))
            }
        }
    }


    class CustomTypeAdapterFactory : TypeAdapterFactory {
        override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
           // Returning null makes Gson try the next factory for this type.
           if (!MeteoMapLocationDataIconSet::class.java.isAssignableFrom(type.rawType)) {
              return null
           }

           val elementTypeAdapter: TypeAdapter<JsonElement> = gson.getAdapter(JsonElement::class.java)
           // getDelegateAdapter skips this factory and returns the adapter Gson would otherwise
           // use, so reads and writes do not loop back into this one.
           val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(MeteoMapLocationDataIconSet::class.java)) as TypeAdapter<MeteoMapLocationDataIconSet>

           return object : TypeAdapter<MeteoMapLocationDataIconSet>() {
               override fun write(out: JsonWriter, value: MeteoMapLocationDataIconSet) {
                   // Writing is not validated.
                   val obj = thisAdapter.toJsonTree(value).asJsonObject
                   elementTypeAdapter.write(out, obj)
               }

               override fun read(reader: JsonReader): MeteoMapLocationDataIconSet {
                   // Reading the whole value into a tree first lets validation inspect it before
                   // any object is constructed.
                   val jsonElement: JsonElement = elementTypeAdapter.read(reader)
                   validateJsonElement(jsonElement)
                   return thisAdapter.fromJsonTree(jsonElement)
               }
           }.nullSafe() as TypeAdapter<T>
        }
    }
}
