/*
 * Represents a collection of GeoJSON-style features and supplies a Gson TypeAdapterFactory whose
 * adapter validates the JSON tree before binding it. Reading goes from a JsonElement tree through
 * the companion's validateJsonElement to the next adapter Gson has for this class, while writing
 * passes through a tree unchecked. Both fields are optional, so validation only checks what is
 * present. Each element of features goes through MeteoMapGeoJsonFeature.validateJsonElement, so
 * that class's rules decide whether a collection is accepted.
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
import java.io.IOException
import java.util.HashSet

/**
 * No field is required, so an empty object {} passes validation.
 */
data class MeteoMapGeoJsonFeatureCollection (
    @SerializedName("type")
    val type : MeteoMapGeoJsonFeatureCollection.Type? = null,

    @SerializedName("features")
    val features : List<MeteoMapGeoJsonFeature>? = null

) {

    enum class Type(val value: kotlin.String) {
        @SerializedName(value = "FeatureCollection") FEATURE_COLLECTION("FeatureCollection");
    }

    class CustomTypeAdapterFactory : TypeAdapterFactory {
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            @Suppress("UNCHECKED_CAST")
            if ( MeteoMapGeoJsonFeatureCollection::class.java.isAssignableFrom(type.rawType as Class<MeteoMapGeoJsonFeatureCollection?>) == false ) {
                // Other types return null so Gson can try other factories; the final data class is
                // the only type matched.
                return null
            }
            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // The delegate adapter excludes this factory, which keeps binding from recursing back
            // into validation.
            val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(MeteoMapGeoJsonFeatureCollection::class.java))
            @Suppress("ClassName")
            val adapter : TypeAdapter<MeteoMapGeoJsonFeatureCollection> = object : TypeAdapter<MeteoMapGeoJsonFeatureCollection>() {
                @Throws(IOException::class)
                override fun write(out: JsonWriter, value: MeteoMapGeoJsonFeatureCollection) {
                    val obj = thisAdapter.toJsonTree(value).getAsJsonObject()
                    elementAdapter.write(out, obj)
                }

                @Throws(IOException::class)
                override fun read(jsonReader: JsonReader): MeteoMapGeoJsonFeatureCollection {
                    val jsonElement = elementAdapter.read(jsonReader)
                    // Any IllegalArgumentException from validation, including one raised for a
                    // single bad feature, aborts the whole read.
                    validateJsonElement(jsonElement)
                    return thisAdapter.fromJsonTree(jsonElement)
                }
            
            }
            // nullSafe turns JSON null into null without calling read or write.
            @Suppress("UNCHECKED_CAST")
            return adapter.nullSafe() as TypeAdapter<T>
        }
    }
        companion object {
        /**
         * Validates the JSON Element and throws an exception if issues found
         *
         * @param jsonElement JSON Element
         * @throws IllegalArgumentException if the JSON Element is invalid with respect to MeteoMapGeoJsonFeatureCollection
         */
        @Throws(IOException::class)
        fun validateJsonElement(jsonElement: JsonElement?) {

                    // check if the JSON string is valid
        if (jsonElement == null) {
            // The init block adds nothing to openapiRequiredFields, so this branch does not throw.
            if (!MeteoMapGeoJsonFeatureCollection.openapiRequiredFields.isEmpty()) { // has required fields but JSON string is empty
                throw IllegalArgumentException(String.format("The required field(s) %s in MeteoMapGeoJsonFeatureCollection is not found in the empty JSON string", MeteoMapGeoJsonFeatureCollection.openapiRequiredFields.toString()))
            }
        }

        val jsonObj = jsonElement!!.asJsonObject
                    // type may be absent or JSON null; only a present object or array is rejected
                    // here.
                    if (jsonObj.get("type") != null && !jsonObj.get("type").isJsonNull && !jsonObj.get("type").isJsonPrimitive) {
            throw IllegalArgumentException(String.format("Expected the field `type` to be a primitive type in the JSON string but got `%s`", jsonObj.get("type").toString()))
        }

            // validate enum
                    if (jsonObj.get("type") != null) {
        // A string type is matched against the Type values: FeatureCollection passes, while
        // Feature throws with the offending value in the message.
        if (!jsonObj.get("type").isJsonNull) {
            Type.values().any { it.value == jsonObj.get("type").asString }
                || throw IllegalArgumentException(String.format("Expected the field `type` to be valid `Type` enum value in the JSON string but got `%s`", jsonObj.get("type").toString()))
        }
    }
        // validate an array of MeteoMapGeoJsonFeature
            if (jsonObj.get("features") != null && !jsonObj.get("features").isJsonNull) {
            val jsonArrayfeatures = jsonObj.getAsJsonArray("features")
            if (jsonArrayfeatures != null) {
                // ensure the json data is an array
                if (!jsonObj.get("features").isJsonArray) {
                    throw IllegalArgumentException(String.format("Expected the field `features` to be an array in the JSON string but got `%s`", jsonObj.get("features").toString()))
                }

                // validate the optional field `features` (array)
                for (i in 0 until jsonArrayfeatures.size()) {
                    // Each element is checked with the feature rules in order. For
                    // [{"type":"FeatureCollection","geometry":{},"properties":{}},
                    // {"type":"FeatureCollection","geometry":{}}], the first element passes and
                    // the second throws for the missing properties field.
                    MeteoMapGeoJsonFeature.validateJsonElement(jsonArrayfeatures.get(i))
                };
            }
        }
        }
    

            var openapiFields: HashSet<kotlin.String> = HashSet()
            var openapiRequiredFields: HashSet<kotlin.String> = HashSet()

        /**
         * Only openapiFields is filled, and this block relies on running after the set
         * declarations above it.
         */
        init {
            // a set of all properties/fields (JSON key names)
                        openapiFields.add("type")
                        openapiFields.add("features")
        }
    }

}
