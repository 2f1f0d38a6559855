/*
 * Models a collection header with one required count and plugs it into Gson through a factory that
 * validates input before binding it. On read, the JSON is parsed into a tree, validateJsonElement
 * checks that every name in openapiRequiredFields is a key, and only then does the reflective
 * adapter build the object. Writes go the other way through the same tree.
 */
package ch.srf.meteo.data.meteomap.model

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * `count`: Count of resources.
 *
 * @param count Count of resources.
 */
data class MeteoMapCollectionHeader(
    // Count of resources.
    @SerializedName("count") val count: Int
) {

    class CustomTypeAdapterFactory: TypeAdapterFactory {
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // The data class is final, so only MeteoMapCollectionHeader itself matches here. Any
            // other type returns null, and Gson then asks the next factory.
            return if (MeteoMapCollectionHeader::class.java.isAssignableFrom(type.rawType)) {
                val elementAdapter = gson.getAdapter(JsonElement::class.java)
                // getDelegateAdapter skips this factory and returns the adapter Gson would
                // otherwise use. Calling gson.getAdapter here would hand back this factory's
                // adapter again and recurse without end.
                val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(MeteoMapCollectionHeader::class.java))
                // nullSafe turns JSON null into a null result and writes a null value as JSON
                // null, so the read and write methods below never receive null.
                object : TypeAdapter<MeteoMapCollectionHeader>() {
                    override fun write(out: JsonWriter, value: MeteoMapCollectionHeader) {
                        val obj = thisAdapter.toJsonTree(value).asJsonObject
                        elementAdapter.write(out, obj)
                    }

                    override fun read(jsonReader: JsonReader): MeteoMapCollectionHeader {
                        val jsonElement = elementAdapter.read(jsonReader)
                        // Validation runs before binding. For example, {"count": 3} passes, while
                        // {} throws IllegalArgumentException naming `count`.
                        validateJsonElement(jsonElement)
                        return thisAdapter.fromJsonTree(jsonElement)
                    }
                }.nullSafe() as TypeAdapter<T>
            } else {
                null
            }
        }
    }


    companion object {
        var openapiFields: HashSet<String> = HashSet()

        /**
         * This shared, mutable set drives validateJsonElement. Adding a name here makes any input
         * without that key fail from then on, for every caller.
         */
        var openapiRequiredFields: HashSet<String> = HashSet()

        init {
            openapiFields.add("count")
            openapiRequiredFields.add("count")
        }

        /**
         * Validates the JSON Element and throws an exception if issues found
         *
         * @param jsonElement JSON Element
         * @throws IllegalArgumentException if the JSON Element is invalid with respect to MeteoMapCollectionHeader
         */
        fun validateJsonElement(jsonElement: JsonElement?) {
            if (jsonElement == null) {
                if (!MeteoMapCollectionHeader.openapiRequiredFields.isEmpty()) { // has required fields but JSON element is missing
                    throw java.lang.IllegalArgumentException(
                        String.format(
                            "The required field(s) %s in MeteoMapCollectionHeader is not found in the empty JSON string",
                            MeteoMapCollectionHeader.openapiRequiredFields.toString()
                        )
                    )
                }
            }
            for (requiredField in MeteoMapCollectionHeader.openapiRequiredFields) {
                // This checks only that the key is present. {"count": null} passes, because the
                // value is JsonNull rather than a Kotlin null. A non-object input such as [] makes
                // asJsonObject throw IllegalStateException instead.
                if (jsonElement!!.asJsonObject[requiredField] == null) {
                    throw java.lang.IllegalArgumentException(String.format("The required field `%s` is not found in the JSON string: %s", requiredField, jsonElement.toString()))
                }
            }
            val jsonObj = jsonElement!!.asJsonObject
        }
    }
}
