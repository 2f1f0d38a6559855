/*
 * Holds one map teaser parsed from JSON: an image, an extent given as a list of float lists, and
 * an optional label. The companion keeps the known and required JSON keys. validateJsonElement
 * checks a parsed tree against those keys before any object is built. The nested factory plugs
 * this into Gson: reading buffers the input as a JsonElement, validates it, and only then maps the
 * tree onto the data class through Gson's default adapter. Writing goes the other way with no
 * check.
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

data class MeteoMapTeaser (

    @SerializedName("image")
    val image: MeteoMapImage,

    @SerializedName("extent")
    val extent: List<List<Float>>,

    @SerializedName("label")
    val label: String? = null

) {

    companion object {

        var openapiFields: HashSet<String> = HashSet()
        /**
         * Only image and extent go in here, so label may be missing or JSON null without failing
         * validation.
         */
        var openapiRequiredFields: HashSet<String> = HashSet()

        init {
            // a set of all properties/fields (JSON key names)
            openapiFields.add("image")
            openapiFields.add("extent")
            openapiFields.add("label")

            // a set of required properties/fields (JSON key names)
            openapiRequiredFields.add("image")
            openapiRequiredFields.add("extent")
        }

        /**
        * Validates the JSON Element and throws an exception if issues found
        *
        * @param jsonElement JSON Element
        * @throws IllegalArgumentException if the JSON string is invalid with respect to MeteoMapTeaser
        */
        fun validateJsonElement(jsonElement: JsonElement?) {
            if (jsonElement == null) {
                // Because this set is never empty, a null element always throws here, and the code
                // below never sees null.
                if (!MeteoMapTeaser.openapiRequiredFields.isEmpty()) { // has required fields but JSON element is null
                    throw IllegalArgumentException(String.format("The required field(s) %s in MeteoMapTeaser is not found in the empty JSON string", MeteoMapTeaser.openapiRequiredFields.toString()))
                }
            }

            // check to make sure all required properties/fields are present in the JSON string
            for (requiredFieldName in MeteoMapTeaser.openapiRequiredFields) {
                // A key whose value is JSON null passes this test, since get returns JsonNull
                // rather than null; such an extent is then rejected by the array check below.
                if (jsonElement!!.getAsJsonObject().get(requiredFieldName) == null) {
                    throw IllegalArgumentException(String.format("The required field `%s` is not found in the JSON string: %s", requiredFieldName, jsonElement.toString()))
                }
            }
            val jsonObj = jsonElement!!.getAsJsonObject()
            // validate the required field `image`
            MeteoMapImage.validateJsonElement(jsonObj.get("image"))
            if (jsonObj.get("extent") == null) {
                throw IllegalArgumentException("Expected the field `extent` to be an array in the JSON string but got `null`")
            }
            // Only the outer value is checked; the inner lists and their numbers are left to
            // Gson's mapping.
            if (!jsonObj.get("extent").isJsonArray) {
                throw IllegalArgumentException(String.format("Expected the field `extent` to be an array in the JSON string but got `%s`", jsonObj.get("extent").toString()))
            }
            // Any primitive passes, so a number or boolean label is accepted here as well as a
            // string, while an object or array throws.
            if ((jsonObj.get("label") != null && !jsonObj.get("label").isJsonNull) && !jsonObj.get("label").isJsonPrimitive) {
                throw IllegalArgumentException(String.format("Expected the field `label` to be a primitive type in the JSON string but got `%s`", jsonObj.get("label").toString()))
            }

        }
    }

    class CustomTypeAdapterFactory : TypeAdapterFactory {

        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // Returning null tells Gson this factory does not handle the type, so Gson asks the
            // next factory.
            if (!MeteoMapTeaser::class.java.isAssignableFrom(type.rawType)) {
                return null // this class only serializes 'MeteoMapTeaser' and its subtypes
            }
            // getDelegateAdapter skips this factory and yields Gson's default adapter; getAdapter
            // here would hand back this same adapter and recurse.
            val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(MeteoMapTeaser::class.java))
                
            @Suppress("LocalVariableName", "UNCHECKED_CAST")
            val elementAdapter = gson.getAdapter(JsonElement::class.java)

            // nullSafe makes a JSON null read as null and a null value write as JSON null without
            // calling read or write.
            return (object : TypeAdapter<MeteoMapTeaser>() {
                override fun write(out: JsonWriter, value: MeteoMapTeaser) {
                    val obj = thisAdapter.toJsonTree(value).getAsJsonObject()
                    elementAdapter.write(out, obj)
                }

                override fun read(jsonReader: JsonReader): MeteoMapTeaser {
                    @Suppress("LocalVariableName") var t: MeteoMapTeaser
                    val jsonElement = elementAdapter.read(jsonReader)
                    // Validating before fromJsonTree makes bad input fail with an
                    // IllegalArgumentException naming the field, instead of partway through
                    // mapping.
                    validateJsonElement(jsonElement)
                    t = thisAdapter.fromJsonTree(jsonElement)
                    return t
                }
            }.nullSafe() as TypeAdapter<T>)
        }
    }
}
