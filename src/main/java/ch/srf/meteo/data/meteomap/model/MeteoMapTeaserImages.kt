/*
 * Holds two optional strings, light and dark, read from JSON. No key is required, so
 * validateJsonElement only checks that each key, when present and not JSON null, holds a
 * primitive. The nested factory hooks this check into Gson: reading buffers the input as a
 * JsonElement, validates it, then maps it through Gson's default adapter. Writing serializes
 * through that adapter with no check.
 */
package ch.srf.meteo.data.meteomap.model

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

import com.google.gson.reflect.TypeToken

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory

import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Keeps the class and its members from being removed or renamed by code shrinking, which Gson's
 * reflective mapping depends on.
 */
@Keep
data class MeteoMapTeaserImages (

    @SerializedName("light")
    val light: String? = null,

    @SerializedName("dark")
    val dark: String? = null

) {

    companion object {

        var openapiFields: HashSet<String> = HashSet()
        /**
         * Left empty, so the null branch below never throws and no key is checked for presence.
         */
        var openapiRequiredFields: HashSet<String> = HashSet()

        init {
            // a set of all properties/fields (JSON key names)
            openapiFields.add("light")
            openapiFields.add("dark")
        }

        /**
        * Validates the JSON Element and throws an exception if issues found
        *
        * @param jsonElement JSON Element
        * @throws IllegalArgumentException if the JSON string is invalid with respect to MeteoMapTeaserImages
        */
        fun validateJsonElement(jsonElement: JsonElement?) {
            if (jsonElement == null) {
                if (!MeteoMapTeaserImages.openapiRequiredFields.isEmpty()) { // has required fields but JSON element is null
                    throw IllegalArgumentException(String.format("The required field(s) %s in MeteoMapTeaserImages is not found in the empty JSON string", MeteoMapTeaserImages.openapiRequiredFields.toString()))
                }
            }

            val jsonObj = jsonElement!!.getAsJsonObject()
            // Any primitive passes, so a number under light is accepted here, while a value such
            // as {"light": {}} throws.
            if ((jsonObj.get("light") != null && !jsonObj.get("light").isJsonNull) && !jsonObj.get("light").isJsonPrimitive) {
                throw IllegalArgumentException(String.format("Expected the field `light` to be a primitive type in the JSON string but got `%s`", jsonObj.get("light").toString()))
            }
            if ((jsonObj.get("dark") != null && !jsonObj.get("dark").isJsonNull) && !jsonObj.get("dark").isJsonPrimitive) {
                throw IllegalArgumentException(String.format("Expected the field `dark` to be a primitive type in the JSON string but got `%s`", jsonObj.get("dark").toString()))
            }

        }
    }

    class CustomTypeAdapterFactory : TypeAdapterFactory {

        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // Any other type makes this factory return null, leaving it to the other registered
            // factories.
            if (!MeteoMapTeaserImages::class.java.isAssignableFrom(type.rawType)) {
                return null // this class only serializes 'MeteoMapTeaserImages' and its subtypes
            }
            // The delegate is the adapter Gson would use without this factory, so read and write
            // can use it without looping back here.
            val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(MeteoMapTeaserImages::class.java))
                
            @Suppress("LocalVariableName", "UNCHECKED_CAST")
            val elementAdapter = gson.getAdapter(JsonElement::class.java)

            return (object : TypeAdapter<MeteoMapTeaserImages>() {
                override fun write(out: JsonWriter, value: MeteoMapTeaserImages) {
                    val obj = thisAdapter.toJsonTree(value).getAsJsonObject()
                    elementAdapter.write(out, obj)
                }

                override fun read(jsonReader: JsonReader): MeteoMapTeaserImages {
                    @Suppress("LocalVariableName") var t: MeteoMapTeaserImages
                    val jsonElement = elementAdapter.read(jsonReader)
                    // Runs on the buffered tree, so the reader is already consumed and a failure
                    // here leaves no partly built object.
                    validateJsonElement(jsonElement)
                    t = thisAdapter.fromJsonTree(jsonElement)
                    return t
                }
            }.nullSafe() as TypeAdapter<T>)
        }
    }
}
