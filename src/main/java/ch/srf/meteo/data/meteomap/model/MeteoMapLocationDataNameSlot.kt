package ch.srf.meteo.data.meteomap.model

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory

/**
 * @param display list of displayed information
 */
data class MeteoMapLocationDataNameSlot (

    @SerializedName("display")
    val display: List<MeteoMapLocationDataNameSlotDisplayInner>

) {

    companion object {
        var openapiFields = HashSet<String>()
        /**
         * This set holds "display", so validateJsonElement always rejects a null element.
         */
        var openapiRequiredFields = HashSet<String>()

        init {
            // a set of all properties/fields (JSON key names)
            openapiFields.add("display")

            // a set of required properties/fields (JSON key names)
            openapiRequiredFields.add("display")
        }

        /**
        * Validates the JSON Element and throws an exception if issues found
        *
        * @param jsonElement JSON Element
        * @throws IllegalArgumentException if JSON is invalid
        */
        fun validateJsonElement(jsonElement: JsonElement?) {
            // The required set is never empty, so this branch always throws and the !! below is
            // never reached with null.
            if (jsonElement == null) {
                if (!MeteoMapLocationDataNameSlot.openapiRequiredFields.isEmpty()) { // has required fields but JSON element is missing
                    throw IllegalArgumentException("The required field(s) ${MeteoMapLocationDataNameSlot.openapiRequiredFields} in MeteoMapLocationDataNameSlot is not found in the empty JSON string")
                }
            }

            // check to make sure all required properties/fields are present in the JSON string
            for (requiredField in MeteoMapLocationDataNameSlot.openapiRequiredFields) {
                // get returns null only for an absent key. "display": null yields a JsonNull,
                // which passes this check and is rejected by the array check below. asJsonObject
                // throws when the element is not a JSON object.
                if (jsonElement!!.asJsonObject.get(requiredField) == null) {
                    throw IllegalArgumentException("The required field `$requiredField` is not found in the JSON string: ${jsonElement.toString()}")
                }
            }

            val jsonObj = jsonElement!!.asJsonObject
            // validate the required field `display`
            if (!jsonObj.get("display").isJsonArray) {
                throw IllegalArgumentException("Expected the field `display` to be an array in the JSON string but got `${jsonObj.get("display").toString()}`")
            }

            val jsonArraydisplay = jsonObj.getAsJsonArray("display")
            // validate each item of the field `display` (array)
            for (i in 0 until jsonArraydisplay.size()) {
                MeteoMapLocationDataNameSlotDisplayInner.validateJsonElement(jsonArraydisplay.get(i))
            }
        }

    }

    class CustomTypeAdapterFactory : TypeAdapterFactory {
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            if (!MeteoMapLocationDataNameSlot::class.java.isAssignableFrom(type.rawType)) {
                return null
            }

            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // getDelegateAdapter skips this factory, so thisAdapter does not route back into the
            // adapter built here.
            val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(MeteoMapLocationDataNameSlot::class.java))

            return object : TypeAdapter<MeteoMapLocationDataNameSlot>() {
                // Writing does not validate; the value is converted as it is.
                override fun write(out: JsonWriter, value: MeteoMapLocationDataNameSlot) {
                    val obj = thisAdapter.toJsonTree(value).asJsonObject
                    elementAdapter.write(out, obj)
                }

                override fun read(jsonReader: JsonReader): MeteoMapLocationDataNameSlot {
                    val jsonElement = elementAdapter.read(jsonReader) as JsonElement?
                    validateJsonElement(jsonElement)
                    return thisAdapter.fromJsonTree(jsonElement)
                }
            }.nullSafe() as TypeAdapter<T>
        }
    }
}
