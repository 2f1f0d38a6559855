/*
 * Models a webcam entry with a forecast link, an image URL and a nested air reading, and checks
 * incoming JSON before Gson maps it onto these fields. When its CustomTypeAdapterFactory is
 * registered, the adapter reads each value into a JsonElement tree, runs validateJsonElement on
 * it, and only then hands the tree to the adapter Gson would otherwise use. The nested air object
 * is checked by MeteoMapLocationDataWebcamAir.validateJsonElement.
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

data class MeteoMapLocationDataWebcam (

    @SerializedName("forecastLink")
    val forecastLink: kotlin.String,

    @SerializedName("url")
    val url: kotlin.String,

    @SerializedName("air")
    val air: MeteoMapLocationDataWebcamAir

) {

    companion object {

        /**
        * Validates the JSON Element and throws an exception if issues found
        *
        * @param jsonElement JSON Element
        */
        public fun validateJsonElement(jsonElement: JsonElement?) {
            if (jsonElement == null) {
                if (openapiRequiredFields.isNotEmpty()) { // has required fields but JSON element is null
                    throw IllegalArgumentException("The required field(s) ${openapiRequiredFields.toString()} in MeteoMapLocationDataWebcam is not found in the empty JSON string")
                }
            }

            // check to make sure all required properties/fields are present in the JSON string
            for (requiredField in openapiRequiredFields) {
                // An absent key makes get return null and fails here, while a key holding JSON
                // null yields JsonNull, passes this loop and is rejected by the primitive checks
                // below; asJsonObject throws if the element is not a JSON object, e.g. an array.
                if (jsonElement!!.asJsonObject.get(requiredField) == null) {
                    throw IllegalArgumentException("The required field `$requiredField` is not found in the JSON string: ${jsonElement!!.toString()}")
                }
            }
            // Any JSON primitive passes, so "url": 5 or true is accepted, while {"forecastLink":
            // {}} or [] throws; the air object is checked last, after both strings.
            if (!jsonElement!!.asJsonObject.get("forecastLink").isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `forecastLink` to be a primitive type in the JSON string but got `${jsonElement.asJsonObject.get("forecastLink").toString()}`")
            }
            if (!jsonElement.asJsonObject.get("url").isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `url` to be a primitive type in the JSON string but got `${jsonElement.asJsonObject.get("url").toString()}`")
            }
            // validate the required field `air`
            MeteoMapLocationDataWebcamAir.validateJsonElement(jsonElement.asJsonObject.get("air"))
        }

        /**
         * Filled by the companion init when the class is first used; validateJsonElement reads
         * openapiRequiredFields, so changing that set at runtime changes which keys are required.
         */
        var openapiFields: HashSet<String> = HashSet()
        var openapiRequiredFields: HashSet<String> = HashSet()
        init {
            // a set of all properties/fields (JSON key names)
            openapiFields.add("forecastLink")
            openapiFields.add("url")
            openapiFields.add("air")
            // a set of required properties/fields (JSON key names)
            openapiRequiredFields.add("forecastLink")
            openapiRequiredFields.add("url")
            openapiRequiredFields.add("air")
        }
    }
    /**
     * Gson type adapter factory that validates the JSON of this model before deserializing it.
     */
    class CustomTypeAdapterFactory : TypeAdapterFactory {
        @Override
        public override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // Returning null tells Gson this factory does not handle the type, so Gson asks the
            // next factory.
            if (!MeteoMapLocationDataWebcam::class.java.isAssignableFrom(type.rawType)) {
                return null
            }

            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // getDelegateAdapter skips this factory, so the adapter that does the actual mapping
            // is not this validating one and read does not recurse into itself.
            val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(MeteoMapLocationDataWebcam::class.java))

            val returnType = object : TypeAdapter<MeteoMapLocationDataWebcam>() {
                @Override
                public override fun write(out: JsonWriter, value: MeteoMapLocationDataWebcam) {
                    val obj = thisAdapter.toJsonTree(value).asJsonObject
                    elementAdapter.write(out, obj)
                }

                @Override
                public override fun read(jsonReader: JsonReader): MeteoMapLocationDataWebcam {
                    val jsonElement = elementAdapter.read(jsonReader)
                    // Validation runs on the whole tree before any object is built, so a bad
                    // payload throws IllegalArgumentException before fromJsonTree is reached.
                    validateJsonElement(jsonElement)
                    return thisAdapter.fromJsonTree(jsonElement)
                }

            }.nullSafe()

            return returnType as TypeAdapter<T>
        }
    }
}
