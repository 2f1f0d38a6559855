/*
 * Models a map legend as an optional image plus an optional list of sections, and checks its JSON
 * before Gson binds it. The companion's validateJsonElement passes the nested image to
 * MeteoMapImage and each section element to MeteoMapLegendSection for validation.
 * CustomTypeAdapterFactory wraps Gson's default adapter for the class. On read it parses the input
 * into a tree, validates it and then binds it, and on write it serializes through the default
 * adapter.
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
 * Both properties are nullable with null defaults, so a JSON object with either key absent or null
 * still yields an instance.
 */
data class MeteoMapLegend (

    @SerializedName(value = "image")
            val image: MeteoMapImage? = null,

    @SerializedName(value = "sections")
            val sections: List<MeteoMapLegendSection>? = null

) {
    companion object {
        /**
         * This class contains name of the fields of a request/response and the HashSet objects
         * for the attributes that are required or not required.
         */
        var openapiFields: HashSet<String> = hashSetOf()
        /**
         * Empty here, so no field is treated as required and the required-field message in
         * validateJsonElement is not produced.
         */
        var openapiRequiredFields: HashSet<String> = hashSetOf()

        init {
            openapiFields.add("image")
            openapiFields.add("sections")
        }

        @Throws(IllegalArgumentException::class)
        fun validateJsonElement(jsonElement: JsonElement?) {
            if (jsonElement == null) {
                if (!openapiRequiredFields.isEmpty()) {
                    throw IllegalArgumentException(String.format("The required field(s) %s in MeteoMapLegend is not found in the empty JSON string", openapiRequiredFields.toString()))
                }
            }

            val jsonObj = jsonElement!!.asJsonObject
            // ensure the json data is an object
            if (jsonObj["image"] != null && !jsonObj["image"].isJsonNull) {
                MeteoMapImage.validateJsonElement(jsonObj["image"])
            }
            if (jsonObj["sections"] != null && !jsonObj["sections"].isJsonNull) {
                val jsonArraysections = jsonObj.getAsJsonArray("sections")
                if (jsonArraysections != null) {
                    // ensure the json data is an array
                    if (!jsonObj["sections"].isJsonArray) {
                        throw IllegalArgumentException(String.format("Expected the field `sections` to be an array in the JSON string but got `%s`", jsonObj["sections"].toString()))
                    }

                    // validate the optional field `sections` (array)
                    for (i in 0 until jsonArraysections.size()) {
                        MeteoMapLegendSection.validateJsonElement(jsonArraysections[i])
                    };
                }
            }
        }
    }

    class CustomTypeAdapterFactory : TypeAdapterFactory {
        @Suppress("UNCHECKED_CAST")
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
           if (!MeteoMapLegend::class.java.isAssignableFrom(type.rawType)) {
                return null
            }
            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // getDelegateAdapter skips this factory, so binding falls to the next adapter Gson has
            // for the class instead of coming back into this one.
            val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(MeteoMapLegend::class.java))

            return object : TypeAdapter<MeteoMapLegend>() {
                @Throws(IOException::class)
                override fun write(out: JsonWriter, value: MeteoMapLegend) {
                    val obj = thisAdapter.toJsonTree(value).asJsonObject
                    elementAdapter.write(out, obj)
                }

                @Throws(IOException::class)
                override fun read(jsonReader: JsonReader): MeteoMapLegend {
                    val jsonElement = elementAdapter.read(jsonReader)
                    validateJsonElement(jsonElement)
                    return thisAdapter.fromJsonTree(jsonElement)
                }

            }.nullSafe() as TypeAdapter<T>
        }
    }
}
