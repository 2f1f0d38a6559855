/*
 * Models the air reading of a webcam entry, a temperature with a text colour and a background
 * colour, and validates incoming JSON before Gson maps it. The CustomTypeAdapterFactory's adapter
 * reads a value into a JsonElement tree, calls validateJsonElement, then lets the next adapter
 * Gson would use build the object. The same validateJsonElement is also called directly by the
 * webcam model for its nested air field.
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

data class MeteoMapLocationDataWebcamAir (

    @SerializedName("temperature")
    val temperature: kotlin.Float,

    @SerializedName("color")
    val color: kotlin.String,

    @SerializedName("bgColor")
    val bgColor: kotlin.String

) {

    companion object {

        /**
        * Validates the JSON Element and throws an exception if issues found
        *
        * @param jsonElement JSON Element
        */
        public fun validateJsonElement(jsonElement: JsonElement?) {
            // With the three keys registered in init, a null element throws here and the message
            // lists them.
            if (jsonElement == null) {
                if (openapiRequiredFields.isNotEmpty()) { // has required fields but JSON element is null
                    throw IllegalArgumentException("The required field(s) ${openapiRequiredFields.toString()} in MeteoMapLocationDataWebcamAir is not found in the empty JSON string")
                }
            }

            // check to make sure all required properties/fields are present in the JSON string
            for (requiredField in openapiRequiredFields) {
                // This checks presence only: "temperature": null gives JsonNull, not null, so it
                // passes this loop; asJsonObject throws IllegalStateException when the element is,
                // e.g., a number or an array.
                if (jsonElement!!.asJsonObject.get(requiredField) == null) {
                    throw IllegalArgumentException("The required field `$requiredField` is not found in the JSON string: ${jsonElement!!.toString()}")
                }
            }
            // Numbers and booleans count as primitives, so "color": 3 passes, while an object,
            // array or JSON null fails and the message shows the offending value.
            if (!jsonElement!!.asJsonObject.get("color").isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `color` to be a primitive type in the JSON string but got `${jsonElement.asJsonObject.get("color").toString()}`")
            }
            if (!jsonElement.asJsonObject.get("bgColor").isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `bgColor` to be a primitive type in the JSON string but got `${jsonElement.asJsonObject.get("bgColor").toString()}`")
            }
        }

        var openapiFields: HashSet<String> = HashSet()
        var openapiRequiredFields: HashSet<String> = HashSet()
        init {
            // a set of all properties/fields (JSON key names)
            openapiFields.add("temperature")
            openapiFields.add("color")
            openapiFields.add("bgColor")
            // a set of required properties/fields (JSON key names)
            openapiRequiredFields.add("temperature")
            openapiRequiredFields.add("color")
            openapiRequiredFields.add("bgColor")
        }
    }
    /**
     * Gson type adapter factory that validates the JSON of this model before deserializing it.
     */
    class CustomTypeAdapterFactory : TypeAdapterFactory {
        @Override
        public override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            if (!MeteoMapLocationDataWebcamAir::class.java.isAssignableFrom(type.rawType)) {
                return null
            }

            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(MeteoMapLocationDataWebcamAir::class.java))

            // read buffers the full value as a tree so every key can be inspected before mapping;
            // write also goes through a tree, so output uses the delegate adapter's field names.
            val returnType = object : TypeAdapter<MeteoMapLocationDataWebcamAir>() {
                @Override
                public override fun write(out: JsonWriter, value: MeteoMapLocationDataWebcamAir) {
                    val obj = thisAdapter.toJsonTree(value).asJsonObject
                    elementAdapter.write(out, obj)
                }

                @Override
                public override fun read(jsonReader: JsonReader): MeteoMapLocationDataWebcamAir {
                    val jsonElement = elementAdapter.read(jsonReader)
                    validateJsonElement(jsonElement)
                    return thisAdapter.fromJsonTree(jsonElement)
                }

            }.nullSafe()

            // The cast is unchecked but holds because create got past the isAssignableFrom check
            // for this class; nullSafe above makes JSON null read as null and null values write as
            // null without calling read or write.
            return returnType as TypeAdapter<T>
        }
    }
}
