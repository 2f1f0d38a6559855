/*
 * Models a map layer of type geojson that carries a list of feature collections and optional ids
 * placing it below or above another layer. Incoming JSON is checked against that shape before Gson
 * builds the object. The adapter made by CustomTypeAdapterFactory reads the whole element as a
 * tree, passes it to validateJsonElement, and only then hands it to the next adapter for the class
 * to build the object. Validation runs in a fixed order: required keys, the type value, the data
 * array with each entry checked by MeteoMapGeoJsonFeatureCollection, and then the optional ids.
 * Writing does no validation.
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

data class MeteoMapGeoJsonLayer (

    @SerializedName("type")
    val type: MeteoMapGeoJsonLayer.Type,

    @SerializedName("data")
    val `data`: kotlin.collections.List<MeteoMapGeoJsonFeatureCollection>,

    @SerializedName("insertBelowId")
    val insertBelowId: kotlin.String? = null,

    @SerializedName("insertAboveId")
    val insertAboveId: kotlin.String? = null

) {

    enum class Type(val value: kotlin.String) {

        /**
         * The SerializedName maps the JSON string to GEOJSON when Gson reads the enum, while value
         * is the string that validateJsonElement compares against.
         */
        @SerializedName(value = "geojson") GEOJSON("geojson");
    }

    companion object {

        /**
         * A set of all properties/fields (JSON key names).
         */
        var openapiFields: HashSet<kotlin.String> = hashSetOf(
            "type",
            "data",
            "insertBelowId",
            "insertAboveId"
        )

        /**
         * A set of required properties/fields (JSON key names).
         */
        var openapiRequiredFields: HashSet<kotlin.String> = hashSetOf(
            "type",
            "data",
        )

        /**
        * Validates the JSON Element and throws an exception if issues found
        *
        * @param jsonElement JSON Element
        * @throws IllegalArgumentException if the JSON string is invalid with respect to [MeteoMapGeoJsonLayer]
        */
        fun validateJsonElement(jsonElement: JsonElement?) {
            // check if the required properties exist in the JSON string
            require(!(jsonElement == null && openapiRequiredFields.isNotEmpty())) { String.format("The required field(s) %s in MeteoMapGeoJsonLayer is not found in the empty JSON string", MeteoMapGeoJsonLayer.openapiRequiredFields.toString()) }

            // This loop checks only that each key is present. A key present with JSON null passes
            // here and then fails the primitive check for type or the array check for data.
            MeteoMapGeoJsonLayer.openapiRequiredFields.forEach { requiredField -> 
                require(jsonElement!!.asJsonObject.has(requiredField)) { String.format("The required field `%s` is not found in the JSON string: %s", requiredField, jsonElement.toString()) }
            }

            // check if the field `type` is a primitive
            require(jsonElement!!.asJsonObject.get("type").isJsonPrimitive) { String.format("Expected the field `type` to be a primitive type in the JSON string but got `%s`", jsonElement.asJsonObject.get("type").toString()) }
            // ensure `type` is a valid `Type` value
            require(Type.values().any { it.value == jsonElement.asJsonObject.get("type").asString }) { String.format("Expected the field `type` to be valid `Type` enum value in the JSON string but got `%s`", jsonElement.asJsonObject.get("type").toString()) }

            // check if the field `data` is an array
            require(jsonElement.asJsonObject.get("data").isJsonArray) { String.format("Expected the field `data` to be an array in the JSON string but got `%s`", jsonElement.asJsonObject.get("data").toString()) }
            // An empty data array is accepted, and then no feature collection is checked.
            for (i in 0 until jsonElement.asJsonObject.getAsJsonArray("data").size()) {
                MeteoMapGeoJsonFeatureCollection.validateJsonElement(jsonElement.asJsonObject.getAsJsonArray("data")[i])
            }
            // An absent key and JSON null are both allowed. Otherwise any primitive passes, so 3
            // or true is accepted as well as a string.
            if (jsonElement!!.asJsonObject.get("insertBelowId") != null && !jsonElement.asJsonObject.get("insertBelowId").isJsonNull) {
                require(jsonElement.asJsonObject.get("insertBelowId").isJsonPrimitive) { String.format("Expected the field `insertBelowId` to be a primitive type in the JSON string but got `%s`", jsonElement.asJsonObject.get("insertBelowId").toString()) }
            }
            if (jsonElement!!.asJsonObject.get("insertAboveId") != null && !jsonElement.asJsonObject.get("insertAboveId").isJsonNull) {
                require(jsonElement.asJsonObject.get("insertAboveId").isJsonPrimitive) { String.format("Expected the field `insertAboveId` to be a primitive type in the JSON string but got `%s`", jsonElement.asJsonObject.get("insertAboveId").toString()) }
            }
        }
    }

    class CustomTypeAdapterFactory : TypeAdapterFactory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            if (!MeteoMapGeoJsonLayer::class.java.isAssignableFrom(type.rawType)) {
                return null
            }

            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // The delegate is the adapter Gson would use without this factory, so read and write
            // can build and serialise the class without looping back here.
            val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(MeteoMapGeoJsonLayer::class.java))

            return object : TypeAdapter<MeteoMapGeoJsonLayer>() {
                override fun read(jsonReader: JsonReader): MeteoMapGeoJsonLayer {
                    // Reading into a tree first lets validation look at every key before any
                    // object is built. A failing check throws IllegalArgumentException out of
                    // read, while a non-object element fails earlier in asJsonObject with
                    // IllegalStateException.
                    val jsonElement = elementAdapter.read(jsonReader)
                    validateJsonElement(jsonElement)
                    return thisAdapter.fromJsonTree(jsonElement)
                }

                override fun write(out: JsonWriter, value: MeteoMapGeoJsonLayer) {
                    // The value is turned into a tree and written as it is, and nothing checks it
                    // against the required fields.
                    val obj = thisAdapter.toJsonTree(value).asJsonObject
                    elementAdapter.write(out, obj)
                }
            }.nullSafe() as TypeAdapter<T>
        }
    }
}
