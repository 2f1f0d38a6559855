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
 * The JSON key entries binds to propertyEntries through SerializedName.
 */
data class MeteoMapMapCollection (

    @SerializedName("header")
    val header: MeteoMapCollectionHeader,

    @SerializedName("entries")
    val propertyEntries: kotlin.collections.List<MeteoMapMapMinimal>

) {

    companion object {

        /**
         * A set consisting of the property names in the schema. Used for JSON schema validation.
         */
        public var openapiFields: kotlin.collections.HashSet<kotlin.String> = hashSetOf()

        /**
         * A set consisting of the required property names in the schema. Used for JSON schema validation.
         */
        public var openapiRequiredFields: kotlin.collections.HashSet<kotlin.String> = hashSetOf()

        init {
            // property names in the schema
            openapiFields.add("header")
            openapiFields.add("entries")

            // a set of required properties/fields (JSON key names)
            openapiRequiredFields.add("header")
            openapiRequiredFields.add("entries")
        }

        /**
         * header goes to its own validator and entries must be an array. Each entry is checked
         * with MeteoMapMapMinimal, and the first failure throws.
         */
        fun validateJsonElement(jsonElement: JsonElement?) {
            if (jsonElement == null) {
                if (!MeteoMapMapCollection.openapiRequiredFields.isEmpty()) { // has required field but JSON element is missing
                    throw IllegalArgumentException("The required field(s) ${MeteoMapMapCollection.openapiRequiredFields.toString()} in MeteoMapMapCollection is not found in the empty JSON string")
                }
            }

            // check to make sure all required properties/fields are present in the JSON string
            for (requiredField in MeteoMapMapCollection.openapiRequiredFields) {
                // A key present with a JSON null value passes this presence check. For entries it
                // is then rejected by the array check.
                if (jsonElement!!.asJsonObject.get(requiredField) == null) {
                    throw IllegalArgumentException("The required field `$requiredField` is not found in the JSON string: ${jsonElement.toString()}")
                }
            }            
            val jsonObj = jsonElement!!.asJsonObject
            // validate the field `header`
            MeteoMapCollectionHeader.validateJsonElement(jsonObj.get("header"))
            // ensure the json data is an array
            if (!jsonObj.get("entries").isJsonArray) {
               throw IllegalArgumentException("Expected the field `entries` to be an array in the JSON string but got `${jsonObj.get("entries").toString()}`")
            }

            // validate each element of the field `entries` (array)
            for (i in 0 until jsonObj.getAsJsonArray("entries").size()) {
                MeteoMapMapMinimal.validateJsonElement(jsonObj.getAsJsonArray("entries").get(i))
            }
        }
    }

    class CustomTypeAdapterFactory : TypeAdapterFactory {
        override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
           if (!MeteoMapMapCollection::class.java.isAssignableFrom(type.rawType)) {
               return null
           }

           val elementAdapter = gson.getAdapter(JsonElement::class.java)
           // The delegate comes from getDelegateAdapter so that read does not recurse into this
           // factory.
           val delegateAdapter = gson.getDelegateAdapter(this@CustomTypeAdapterFactory, TypeToken.get(MeteoMapMapCollection::class.java)) as TypeAdapter<MeteoMapMapCollection>

           return object : TypeAdapter<MeteoMapMapCollection>() {
               override fun write(out: JsonWriter, value: MeteoMapMapCollection) {
                   val jsonObj = delegateAdapter.toJsonTree(value).asJsonObject
                   elementAdapter.write(out, jsonObj)
               }

               override fun read(jsonReader: JsonReader): MeteoMapMapCollection {
                   // The whole value is parsed into a tree and validated before fromJsonTree binds
                   // it.
                   val jsonElement: JsonElement = elementAdapter.read(jsonReader)
                   validateJsonElement(jsonElement)
                   return delegateAdapter.fromJsonTree(jsonElement)
               }

           }.nullSafe() as TypeAdapter<T>
        }

    }
}
