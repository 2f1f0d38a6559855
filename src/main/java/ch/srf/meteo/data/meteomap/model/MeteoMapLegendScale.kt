/*
 * Models one legend entry with optional colorName, label and color strings, and checks incoming
 * JSON before Gson binds it. validateJsonElement accepts any JSON primitive for each of the three
 * keys and rejects an array or object with an IllegalArgumentException that names the field.
 * CustomTypeAdapterFactory supplies an adapter only for this class: its read parses a tree,
 * validates it and then delegates binding, while its write simply delegates.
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

/**
 * All three properties default to null, so an entry with no keys at all still binds.
 */
data class MeteoMapLegendScale (

    @SerializedName(value = "colorName")
            val colorName: String? = null,

    @SerializedName(value = "label")
            val label: String? = null,

    @SerializedName(value = "color")
            val color: String? = null

) {
    companion object {
        /**
         * This class contains name of the fields of a request/response and the HashSet objects
         * for the attributes that are required or not required.
         */
        var openapiFields: HashSet<String> = hashSetOf()
        /**
         * With no entries, the null-input check never throws its required-field message.
         */
        var openapiRequiredFields: HashSet<String> = hashSetOf()

        init {
            openapiFields.add("colorName")
            openapiFields.add("label")
            openapiFields.add("color")
        }

        @Throws(IllegalArgumentException::class)
        fun validateJsonElement(jsonElement: JsonElement?) {
            if (jsonElement == null) {
                if (!openapiRequiredFields.isEmpty()) {
                    throw IllegalArgumentException(String.format("The required field(s) %s in MeteoMapLegendScale is not found in the empty JSON string", openapiRequiredFields.toString()))
                }
            }

            val jsonObj = jsonElement!!.asJsonObject
            // ensure the json data is an object
            if (jsonObj["colorName"] != null && !jsonObj["colorName"].isJsonNull) {
                // isJsonPrimitive is true for strings, numbers and booleans alike, so a numeric
                // colorName such as 3 passes this check even though the property is a String.
                if (!jsonObj.get("colorName").isJsonPrimitive) {
                    throw IllegalArgumentException(String.format("Expected the field `colorName` to be a primitive type in the JSON string but got `%s`", jsonObj["colorName"].toString()))
                }
            }
            // Same rule as colorName: an absent key or JSON null is allowed, and an object or
            // array throws.
            if (jsonObj["label"] != null && !jsonObj["label"].isJsonNull) {
                if (!jsonObj.get("label").isJsonPrimitive) {
                    throw IllegalArgumentException(String.format("Expected the field `label` to be a primitive type in the JSON string but got `%s`", jsonObj["label"].toString()))
                }
            }
            // ensure the optional json data is a primitive
            if (jsonObj["color"] != null && !jsonObj["color"].isJsonNull) {
                // For example {"color": ["red"]} fails here, and the message carries the array
                // text.
                if (!jsonObj.get("color").isJsonPrimitive) {
                    throw IllegalArgumentException(String.format("Expected the field `color` to be a primitive type in the JSON string but got `%s`", jsonObj["color"].toString()))
                }
            }
        }
    }

    class CustomTypeAdapterFactory : TypeAdapterFactory {
        @Suppress("UNCHECKED_CAST")
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
           // Returning null tells Gson this factory does not handle the requested type, so it
           // moves on to the next factory.
           if (!MeteoMapLegendScale::class.java.isAssignableFrom(type.rawType)) {
                return null
            }
            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // Fetched with this factory skipped, so the wrapper's read and write do not call
            // themselves.
            val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(MeteoMapLegendScale::class.java))

            return object : TypeAdapter<MeteoMapLegendScale>() {
                @Throws(IOException::class)
                override fun write(out: JsonWriter, value: MeteoMapLegendScale) {
                    val obj = thisAdapter.toJsonTree(value).asJsonObject
                    elementAdapter.write(out, obj)
                }

                @Throws(IOException::class)
                override fun read(jsonReader: JsonReader): MeteoMapLegendScale {
                    val jsonElement = elementAdapter.read(jsonReader)
                    // The tree is checked before fromJsonTree, so a malformed entry surfaces as
                    // IllegalArgumentException from read rather than as a bound object.
                    validateJsonElement(jsonElement)
                    return thisAdapter.fromJsonTree(jsonElement)
                }

            }.nullSafe() as TypeAdapter<T>
        }
    }
}
