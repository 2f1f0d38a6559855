/*
 * Represents one GeoJSON-style feature and supplies a Gson TypeAdapterFactory that validates
 * incoming JSON before it becomes an object. For this class, the factory's adapter reads the input
 * into a JsonElement tree and runs the companion's validateJsonElement on it. Only then does it
 * pass the tree to the next adapter Gson has for the class; writing goes through a tree with no
 * checks. validateJsonElement depends on the companion's required-field set, which the companion's
 * init block fills once.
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

data class MeteoMapGeoJsonFeature (
    @SerializedName("type")
    val type : MeteoMapGeoJsonFeature.Type,

    @SerializedName("geometry")
    val geometry : Any,

    @SerializedName("properties")
    val properties : Any,

    @SerializedName("id")
    val id : MeteoMapGeoJsonFeatureId? = null

) {

    /**
     * validateJsonElement compares the incoming string with value, so FeatureCollection is the
     * only accepted type and a string such as Feature is rejected.
     */
    enum class Type(val value: kotlin.String) {
        @SerializedName(value = "FeatureCollection") FEATURE_COLLECTION("FeatureCollection");
    }

    class CustomTypeAdapterFactory : TypeAdapterFactory {
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            @Suppress("UNCHECKED_CAST")
            if ( MeteoMapGeoJsonFeature::class.java.isAssignableFrom(type.rawType as Class<MeteoMapGeoJsonFeature?>) == false ) {
                // Returning null lets Gson try other factories; because the data class is final,
                // only MeteoMapGeoJsonFeature gets this adapter.
                return null
            }
            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // getDelegateAdapter skips this factory, so binding through thisAdapter cannot recurse
            // into the validating adapter.
            val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(MeteoMapGeoJsonFeature::class.java))
            @Suppress("ClassName")
            val adapter : TypeAdapter<MeteoMapGeoJsonFeature> = object : TypeAdapter<MeteoMapGeoJsonFeature>() {
                @Throws(IOException::class)
                override fun write(out: JsonWriter, value: MeteoMapGeoJsonFeature) {
                    val obj = thisAdapter.toJsonTree(value).getAsJsonObject()
                    elementAdapter.write(out, obj)
                }

                @Throws(IOException::class)
                override fun read(jsonReader: JsonReader): MeteoMapGeoJsonFeature {
                    val jsonElement = elementAdapter.read(jsonReader)
                    // A missing or wrongly typed required field throws IllegalArgumentException
                    // here, before any object is built.
                    validateJsonElement(jsonElement)
                    return thisAdapter.fromJsonTree(jsonElement)
                }
            
            }
            // nullSafe handles JSON null itself, so read and write never receive null.
            @Suppress("UNCHECKED_CAST")
            return adapter.nullSafe() as TypeAdapter<T>
        }
    }
        companion object {
        /**
         * Validates the JSON Element and throws an exception if issues found
         *
         * @param jsonElement JSON Element
         * @throws IllegalArgumentException if the JSON Element is invalid with respect to MeteoMapGeoJsonFeature
         */
        @Throws(IOException::class)
        fun validateJsonElement(jsonElement: JsonElement?) {

                    // check if the JSON string is valid
        if (jsonElement == null) {
            // type, geometry and properties are all required, so a null element always throws.
            if (!MeteoMapGeoJsonFeature.openapiRequiredFields.isEmpty()) { // has required fields but JSON string is empty
                throw IllegalArgumentException(String.format("The required field(s) %s in MeteoMapGeoJsonFeature is not found in the empty JSON string", MeteoMapGeoJsonFeature.openapiRequiredFields.toString()))
            }
        }

            for (requiredField in MeteoMapGeoJsonFeature.openapiRequiredFields) {
                // asJsonObject throws IllegalStateException if the element is not an object. A key
                // holding JSON null counts as present here; a null type then fails the primitive
                // check below.
                if (jsonElement!!.asJsonObject.get(requiredField) == null) {
                    throw IllegalArgumentException(String.format("The required field `%s` is not found in the JSON string: %s", requiredField, jsonElement.toString()))
                }
            }
            val jsonObj = jsonElement!!.asJsonObject
                    if (!jsonObj.get("type").isJsonPrimitive) {
            throw IllegalArgumentException(String.format("Expected the field `type` to be a primitive type in the JSON string but got `%s`", jsonObj.get("type").toString()))
        }

            // validate enum
            Type.values().any { it.value == jsonObj.get("type").asString }
                || throw IllegalArgumentException(String.format("Expected the field `type` to be valid `Type` enum value in the JSON string but got `%s`", jsonObj.get("type").toString()))
            // validate the optional field `id`
                if (jsonObj.get("id") != null && !jsonObj.get("id").isJsonNull) {
            // An absent or JSON-null id is skipped; any other id is checked by
            // MeteoMapGeoJsonFeatureId.
            MeteoMapGeoJsonFeatureId.validateJsonElement(jsonObj.get("id"))
        }
        }
    

            var openapiFields: HashSet<kotlin.String> = HashSet()
            var openapiRequiredFields: HashSet<kotlin.String> = HashSet()

        /**
         * Companion initializers run in textual order, so this block must stay below the two set
         * declarations.
         */
        init {
            // a set of all properties/fields (JSON key names)
                        openapiFields.add("type")
                        openapiFields.add("geometry")
                        openapiFields.add("properties")
                        openapiFields.add("id")

            // a set of required properties/fields (JSON key names)
                        openapiRequiredFields.add("type")
                        openapiRequiredFields.add("geometry")
                        openapiRequiredFields.add("properties")
        }
    }

}
