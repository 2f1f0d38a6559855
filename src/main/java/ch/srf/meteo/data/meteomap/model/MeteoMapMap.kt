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
 * @param title Title. &lt;br&gt;&lt;p&gt;&lt;i&gt;Example: Some title&lt;/i&gt;&lt;/p&gt;
 * @param sortOrder The sort order, used for a manual sorting of the maps within a meteomap view collection
 */


data class MeteoMapMap (

    /* Title. <br><p><i>Example: Some title</i></p> */
    @SerializedName("title")
    val title: kotlin.String,

    @SerializedName("mapData")
    val mapData: MeteoMapMapData,

    @SerializedName("mapStyle")
    val mapStyle: MeteoMapMapStyle,

    /* The sort order, used for a manual sorting of the maps within a meteomap view collection */
    @SerializedName("sortOrder")
    val sortOrder: kotlin.Int? = null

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
            openapiFields.add("title")
            openapiFields.add("mapData")
            openapiFields.add("mapStyle")
            openapiFields.add("sortOrder")

            // a set of required properties/fields (JSON key names)
            openapiRequiredFields.add("urn")
            openapiRequiredFields.add("created")
            openapiRequiredFields.add("updated")
            openapiRequiredFields.add("mapStyle")
            openapiRequiredFields.add("title")
            openapiRequiredFields.add("mapData")
        }

        /**
         * Throws IllegalArgumentException when a required key is missing or when urn or title is
         * not a primitive. asJsonObject throws IllegalStateException if the element is not a JSON
         * object.
         */
        fun validateJsonElement(jsonElement: JsonElement?) {
            if (jsonElement == null) {
                // The required set filled in init is non-empty, so a null element throws here.
                if (!MeteoMapMap.openapiRequiredFields.isEmpty()) { // has required field but JSON element is missing
                    throw IllegalArgumentException("The required field(s) ${MeteoMapMap.openapiRequiredFields.toString()} in MeteoMapMap is not found in the empty JSON string")
                }
            }

            // check to make sure all required properties/fields are present in the JSON string
            for (requiredField in MeteoMapMap.openapiRequiredFields) {
                // Only checks that the key is present. A key whose value is JSON null still
                // passes, because get then returns JsonNull rather than null.
                if (jsonElement!!.asJsonObject.get(requiredField) == null) {
                    throw IllegalArgumentException("The required field `$requiredField` is not found in the JSON string: ${jsonElement.toString()}")
                }
            }            
            val jsonObj = jsonElement!!.asJsonObject
            // urn is required and must be a primitive, so a string, number or boolean passes. JSON
            // null or an object is rejected.
            if (!jsonObj.get("urn").isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `urn` to be a primitive type in the JSON string but got `${jsonObj.get("urn").toString()}`")
            }
            // validate the field `mapStyle`
            MeteoMapMapStyle.validateJsonElement(jsonObj.get("mapStyle"))
            // Any primitive passes for title, including a number or boolean.
            if (!jsonObj.get("title").isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `title` to be a primitive type in the JSON string but got `${jsonObj.get("title").toString()}`")
            }
            // validate the field `mapData`
            MeteoMapMapData.validateJsonElement(jsonObj.get("mapData"))
        }
    }

    class CustomTypeAdapterFactory : TypeAdapterFactory {
        override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
           // Returning null for other types lets Gson try the next factory.
           if (!MeteoMapMap::class.java.isAssignableFrom(type.rawType)) {
               return null
           }

           val elementAdapter = gson.getAdapter(JsonElement::class.java)
           // getDelegateAdapter skips this factory, so the delegate binds fields reflectively
           // without calling back into this adapter.
           val delegateAdapter = gson.getDelegateAdapter(this@CustomTypeAdapterFactory, TypeToken.get(MeteoMapMap::class.java)) as TypeAdapter<MeteoMapMap>

           // nullSafe handles JSON null on read and a null value on write, so read and write below
           // never receive null.
           return object : TypeAdapter<MeteoMapMap>() {
               override fun write(out: JsonWriter, value: MeteoMapMap) {
                   val jsonObj = delegateAdapter.toJsonTree(value).asJsonObject
                   elementAdapter.write(out, jsonObj)
               }

               override fun read(jsonReader: JsonReader): MeteoMapMap {
                   // Reading into a tree first lets validation reject bad input before any
                   // MeteoMapMap is built.
                   val jsonElement: JsonElement = elementAdapter.read(jsonReader)
                   validateJsonElement(jsonElement)
                   return delegateAdapter.fromJsonTree(jsonElement)
               }

           }.nullSafe() as TypeAdapter<T>
        }

    }
}
