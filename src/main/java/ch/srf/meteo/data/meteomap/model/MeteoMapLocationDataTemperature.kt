package ch.srf.meteo.data.meteomap.model

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

data class MeteoMapLocationDataTemperature (

    @SerializedName("display")
    val display: kotlin.collections.List<kotlin.String>

) {

    companion object {

        /**
        * Validates the JSON Element and throws an exception if issues found
        *
        * @param jsonElement JSON Element
        */
        public fun validateJsonElement(jsonElement: JsonElement?) {
            // A null element passes only when no field is required. Since "display" is required, a
            // missing document is rejected here rather than reaching the non-null assertions
            // below.
            if (jsonElement == null) {
                if (openapiRequiredFields.isNotEmpty()) { // has required fields but JSON element is null
                    throw IllegalArgumentException("The required field(s) ${openapiRequiredFields.toString()} in MeteoMapLocationDataTemperature is not found in the empty JSON string")
                }
            }

            // check to make sure all required properties/fields are present in the JSON string
            for (requiredField in openapiRequiredFields) {
                // asJsonObject throws IllegalStateException when the element is an array or a
                // primitive, so non-object input fails here first. A key present with a JSON null
                // value still passes this presence test.
                if (jsonElement!!.asJsonObject.get(requiredField) == null) {
                    throw IllegalArgumentException("The required field `$requiredField` is not found in the JSON string: ${jsonElement!!.toString()}")
                }
            }
            // ensure the json data is an array
            if (jsonElement!!.asJsonObject.get("display") == null) {
                throw IllegalArgumentException("Expected the field `display` to be an array in the JSON string but got `null`")
            }
            // This catches a "display" key that is present but holds JSON null or a non-array
            // value. The array's entries are not checked here.
            if (!jsonElement.asJsonObject.get("display").isJsonArray) {
                throw IllegalArgumentException("Expected the field `display` to be an array in the JSON string but got `${jsonElement.asJsonObject.get("display").toString()}`")
            }
        }

        var openapiFields: HashSet<String> = HashSet()
        var openapiRequiredFields: HashSet<String> = HashSet()
        init {
            // a set of all properties/fields (JSON key names)
            openapiFields.add("display")
            // a set of required properties/fields (JSON key names)
            openapiRequiredFields.add("display")
        }
    }
    /**
     * Gson type adapter factory that validates the JSON of this model before deserializing it.
     */
    class CustomTypeAdapterFactory : TypeAdapterFactory {
        @Override
        public override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            if (!MeteoMapLocationDataTemperature::class.java.isAssignableFrom(type.rawType)) {
                return null
            }

            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // The delegate adapter skips this factory, so fromJsonTree uses the next adapter in
            // line instead of recursing back into this one.
            val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(MeteoMapLocationDataTemperature::class.java))

            val returnType = object : TypeAdapter<MeteoMapLocationDataTemperature>() {
                @Override
                public override fun write(out: JsonWriter, value: MeteoMapLocationDataTemperature) {
                    val obj = thisAdapter.toJsonTree(value).asJsonObject
                    elementAdapter.write(out, obj)
                }

                @Override
                public override fun read(jsonReader: JsonReader): MeteoMapLocationDataTemperature {
                    // The whole object is buffered as a tree so validation can inspect every field
                    // before any conversion happens.
                    val jsonElement = elementAdapter.read(jsonReader)
                    validateJsonElement(jsonElement)
                    return thisAdapter.fromJsonTree(jsonElement)
                }

            }.nullSafe()

            // This cast holds because the check above lets only this final data class through.
            return returnType as TypeAdapter<T>
        }
    }
}
