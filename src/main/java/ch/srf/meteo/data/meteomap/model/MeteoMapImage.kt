package ch.srf.meteo.data.meteomap.model

import com.google.gson.annotations.SerializedName

import com.google.gson.reflect.TypeToken

import com.google.gson.JsonElement
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory

import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

data class MeteoMapImage(

    @SerializedName("light")
    val light: kotlin.String,

    @SerializedName("dark")
    val dark: kotlin.String

) {

    /**
     *
     *
     * This class is a convenience class that extends TypeAdapterFactory
     * and allows extension of GSON adapters def of the [MeteoMapImage] key type.
     * 
     */
    class CustomTypeAdapterFactory : TypeAdapterFactory {
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // Null tells Gson to try other factories for every type that is not a MeteoMapImage.
            if (!MeteoMapImage::class.java.isAssignableFrom(type.rawType)) {
                return null
            }
            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // The delegate skips this factory, so binding does not re-enter the validating
            // adapter.
            val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(MeteoMapImage::class.java))

            // nullSafe makes JSON null read as null and a null value write as null without
            // reaching read or write.
            return object : TypeAdapter<MeteoMapImage>() {
                override fun write(out: JsonWriter, value: MeteoMapImage) {
                    val obj = thisAdapter.toJsonTree(value).asJsonObject
                    elementAdapter.write(out, obj)
                }

                override fun read(jsonReader: JsonReader): MeteoMapImage  {
                    val jsonElement: JsonElement = elementAdapter.read(jsonReader)
                    // Validating the tree first rejects a payload missing "light" or "dark" rather
                    // than binding null into non-null properties.
                    validateJsonElement(jsonElement)
                    return thisAdapter.fromJsonTree(jsonElement)
                }

            }.nullSafe() as TypeAdapter<T>
        }
    }

    companion object {
        /**
         * A set of allowed properties
         */
        var openapiFields: HashSet<String> = HashSet()
        
        /**
         * A set of required properties
         */
        var openapiRequiredFields: HashSet<String> = HashSet()

        /**
         * validates the JSON Element and throws an exception if issues found
         *
         * @param jsonElement JSON Element
         * @throws IllegalArgumentException if the JSON Element is invalid with respect to MeteoMapImage
         */
        @Throws(IllegalArgumentException::class)
        fun validateJsonElement(jsonElement: JsonElement?) {
            // Both fields are required, so a null element always throws here.
            if (jsonElement == null) {
                if (!MeteoMapImage.openapiRequiredFields.isEmpty()) { // has required fields but JSON element is missing
                    throw IllegalArgumentException(String.format("The required field(s) %s in MeteoMapImage is not found in the empty JSON string", MeteoMapImage.openapiRequiredFields.toString()))
                }
            }

            // check to make sure all required properties/fields are present in the JSON string
            for (requiredField in MeteoMapImage.openapiRequiredFields) {
                // An explicit JSON null value passes this presence check because get returns
                // JsonNull, and is then rejected by the primitive checks below.
                if (jsonElement!!.asJsonObject[requiredField] == null) {
                    throw IllegalArgumentException(String.format("The required field `%s` is not found in the JSON string: %s", requiredField, jsonElement.toString()))
                }
            }
            val jsonObj = jsonElement!!.asJsonObject
            // Numbers and booleans also pass; only objects, arrays and JSON null fail.
            if (!jsonObj.get("light").isJsonPrimitive) {
              throw  IllegalArgumentException(String.format("Expected the field `light` to be a primitive type in the JSON string but got `%s`", jsonObj.get("light").toString()));
            }
            if (!jsonObj.get("dark").isJsonPrimitive) {
              throw  IllegalArgumentException(String.format("Expected the field `dark` to be a primitive type in the JSON string but got `%s`", jsonObj.get("dark").toString()));
            }
        }

        /**
         * The presence loop checks only names in the required set, so both must be added here.
         */
        init {
            openapiFields.add("light")
            openapiFields.add("dark")
            openapiRequiredFields.add("light")
            openapiRequiredFields.add("dark")
        }
    }

}
