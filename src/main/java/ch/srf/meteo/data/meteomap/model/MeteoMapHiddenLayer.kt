package ch.srf.meteo.data.meteomap.model

import com.google.gson.annotations.SerializedName

import com.google.gson.reflect.TypeToken

import com.google.gson.JsonElement
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory

import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

data class MeteoMapHiddenLayer(

    @SerializedName("id")
    val id: kotlin.String

) {

    /**
     *
     *
     * This class is a convenience class that extends TypeAdapterFactory
     * and allows extension of GSON adapters def of the [MeteoMapHiddenLayer] key type.
     * 
     */
    class CustomTypeAdapterFactory : TypeAdapterFactory {
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // Returning null lets Gson fall through to the next factory for every type that is not
            // a MeteoMapHiddenLayer.
            if (!MeteoMapHiddenLayer::class.java.isAssignableFrom(type.rawType)) {
                return null
            }
            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // The delegate skips this factory, so binding through it does not recurse back into
            // this adapter.
            val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(MeteoMapHiddenLayer::class.java))

            // nullSafe makes JSON null read as null and a null value write as null without
            // reaching read or write.
            return object : TypeAdapter<MeteoMapHiddenLayer>() {
                override fun write(out: JsonWriter, value: MeteoMapHiddenLayer) {
                    val obj = thisAdapter.toJsonTree(value).asJsonObject
                    elementAdapter.write(out, obj)
                }

                override fun read(jsonReader: JsonReader): MeteoMapHiddenLayer  {
                    val jsonElement: JsonElement = elementAdapter.read(jsonReader)
                    // The tree is checked before binding, so a payload without "id" is rejected
                    // instead of producing a layer whose non-null id holds null.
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
         * @throws IllegalArgumentException if the JSON Element is invalid with respect to MeteoMapHiddenLayer
         */
        @Throws(IllegalArgumentException::class)
        fun validateJsonElement(jsonElement: JsonElement?) {
            if (jsonElement == null) {
                if (!MeteoMapHiddenLayer.openapiRequiredFields.isEmpty()) { // has required fields but JSON element is missing
                    throw IllegalArgumentException(String.format("The required field(s) %s in MeteoMapHiddenLayer is not found in the empty JSON string", MeteoMapHiddenLayer.openapiRequiredFields.toString()))
                }
            }

            // check to make sure all required properties/fields are present in the JSON string
            for (requiredField in MeteoMapHiddenLayer.openapiRequiredFields) {
                // An explicit "id": null comes back as JsonNull, not null, so it passes here and
                // fails the primitive check below.
                if (jsonElement!!.asJsonObject[requiredField] == null) {
                    throw IllegalArgumentException(String.format("The required field `%s` is not found in the JSON string: %s", requiredField, jsonElement.toString()))
                }
            }
            val jsonObj = jsonElement!!.asJsonObject
            // Numbers and booleans also count as primitives and pass.
            if (!jsonObj.get("id").isJsonPrimitive) {
              throw  IllegalArgumentException(String.format("Expected the field `id` to be a primitive type in the JSON string but got `%s`", jsonObj.get("id").toString()));
            }
        }

        /**
         * The required-field loop reads this set, so the presence check depends on this entry.
         */
        init {
            openapiFields.add("id")
            openapiRequiredFields.add("id")
        }
    }

}
