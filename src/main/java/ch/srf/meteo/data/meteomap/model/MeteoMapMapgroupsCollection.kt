package ch.srf.meteo.data.meteomap.model

import com.google.gson.annotations.SerializedName

import com.google.gson.reflect.TypeToken

import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter



import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory

import java.util.HashSet

/**
 * Model for a map groups collection
 */
data class MeteoMapMapgroupsCollection (
    @SerializedName("header")
    val header: MeteoMapCollectionHeader,
    @SerializedName("entries")
    val propertyEntries: List<MeteoMapMapgroup>,
){
    companion object {
        var openapiFields: HashSet<String> = HashSet()
        var openapiRequiredFields: HashSet<String> = HashSet()

        init {
            // a set of all properties/fields (JSON key names)
            MeteoMapMapgroupsCollection.openapiFields.add("header")
            MeteoMapMapgroupsCollection.openapiFields.add("entries")

            // a set of required properties/fields (JSON key names)
            MeteoMapMapgroupsCollection.openapiRequiredFields.add("header")
            MeteoMapMapgroupsCollection.openapiRequiredFields.add("entries")
        }

        /**
         * Validates the JSON Element and throws an exception if issues found
         *
         * @param jsonElement JSON Element
         * @throws IllegalArgumentException if the JSON string is invalid with respect to MeteoMapMapgroupsCollection
         */
        fun validateJsonElement(jsonElement: JsonElement?) {
            // The required set is filled in init, so a null element always throws here.
            if (jsonElement == null) {
                if (!MeteoMapMapgroupsCollection.openapiRequiredFields.isEmpty()) { // has required fields but JSON element is null
                    throw IllegalArgumentException(String.format("The required field(s) %s in MeteoMapMapgroupsCollection is not found in the empty JSON string", MeteoMapMapgroupsCollection.openapiRequiredFields.toString()))
                }
            }
            for (requiredField in MeteoMapMapgroupsCollection.openapiRequiredFields) {
                if (jsonElement!!.asJsonObject.get(requiredField) == null) {
                    throw IllegalArgumentException(String.format("The required field `%s` is not found in the JSON string: %s", requiredField, jsonElement.toString()))
                }
            }
            // getAsJsonObject throws IllegalStateException when the element is not a JSON object,
            // so an array or primitive fails here rather than with IllegalArgumentException.
            val jsonObj = jsonElement!!.asJsonObject
            // validate the required field `header`
            MeteoMapCollectionHeader.validateJsonElement(jsonObj["header"])
            // ensure the json data is an array
            if (!jsonObj["entries"].isJsonArray) {
                throw IllegalArgumentException(String.format("Expected the field `entries` to be an array in the JSON string but got `%s`", jsonObj["entries"].toString()))
            }
            val jsonArraypropertyEntries = jsonObj.getAsJsonArray("entries")
            // validate the items of `entries`
            for (i in 0 until jsonArraypropertyEntries.size()) {
                MeteoMapMapgroup.validateJsonElement(jsonArraypropertyEntries[i])
            }
        }

    }

    class CustomTypeAdapterFactory : TypeAdapterFactory {
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            if (!MeteoMapMapgroupsCollection::class.java.isAssignableFrom(type.rawType)) {
                // Returning null lets Gson try the next factory for other types.
                return null // this class only serializes 'MeteoMapMapgroupsCollection' and its subtypes
            }
            val elementAdapter: TypeAdapter<JsonElement> = gson.getAdapter(JsonElement::class.java)
            // The delegate skips this factory, so binding does not recurse back into this adapter.
            val thisAdapter: TypeAdapter<MeteoMapMapgroupsCollection> = gson.getDelegateAdapter(this, TypeToken.get(MeteoMapMapgroupsCollection::class.java))
            return object : TypeAdapter<MeteoMapMapgroupsCollection>() {
                override fun write(out: JsonWriter, value: MeteoMapMapgroupsCollection) {
                    // Writing does no validation; the delegate's tree is written as is.
                    val obj = thisAdapter.toJsonTree(value).asJsonObject
                    elementAdapter.write(out, obj)
                }

                override fun read(jsonReader: JsonReader): MeteoMapMapgroupsCollection {
                    // The whole value is read into a tree first so it can be validated before any
                    // object is bound.
                    val jsonElement = elementAdapter.read(jsonReader)
                    MeteoMapMapgroupsCollection.validateJsonElement(jsonElement)
                    return thisAdapter.fromJsonTree(jsonElement)
                }
            }.nullSafe() as TypeAdapter<T>
        }
    }
}
