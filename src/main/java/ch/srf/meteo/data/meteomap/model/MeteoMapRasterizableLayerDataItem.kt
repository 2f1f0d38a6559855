/*
 * Models one data entry of a rasterizable map layer, with a required url and optional time and
 * dateTime, and checks its JSON before Gson builds it. The nested factory's adapter reads the
 * input into a JSON tree and passes it to validateJsonElement, which rejects missing or mistyped
 * keys. Only then does it decode through the next adapter Gson has for the class. Writing skips
 * validation and serializes through that same delegate.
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

import java.time.OffsetDateTime
import java.util.HashSet

data class MeteoMapRasterizableLayerDataItem(

    @SerializedName("url")
    val url: String,

    @SerializedName("time")
    val time: String? = null,

    @SerializedName("dateTime")
    val dateTime: OffsetDateTime? = null

    ) {

    /**
     * The key-name sets are filled once in the init block; validateJsonElement reads
     * openapiRequiredFields, which the init block fills with just url.
     */
    companion object {
        var openapiFields: HashSet<String> = HashSet ()
        var openapiRequiredFields: HashSet<String> = HashSet ()

        init {
            // a set of all properties/fields (JSON key names)
            openapiFields.add("url")
            openapiFields.add("time")
            openapiFields.add("dateTime")

            // a set of required properties/fields (JSON key names)
            openapiRequiredFields.add("url")
        }

        /**
         * Throws IllegalArgumentException on the first failed check and returns normally
         * otherwise; a null element fails at once because url is required.
         */
        fun validateJsonElement(jsonElement: JsonElement?) {
            if (jsonElement == null) {
                if (!MeteoMapRasterizableLayerDataItem.openapiRequiredFields.isEmpty()) { // has required fields but JSON element is null
                    throw IllegalArgumentException(
                        String.format(
                            "The required field(s) %s in MeteoMapRasterizableLayerDataItem is not found in the empty JSON string",
                            MeteoMapRasterizableLayerDataItem.openapiRequiredFields.toString()
                        )
                    );
                }
            }
            for (requiredField in MeteoMapRasterizableLayerDataItem.openapiRequiredFields) {
                // A key present with a JSON null value passes this check, since get returns
                // JsonNull rather than null. getAsJsonObject throws IllegalStateException when the
                // element is not an object, e.g. an array.
                if (jsonElement!!.getAsJsonObject().get(requiredField) == null) {
                    throw IllegalArgumentException(
                        String.format(
                            "The required field `%s` is not found in the JSON string: %s",
                            requiredField,
                            jsonElement.toString()
                        )
                    );
                }
            }
            val jsonObj = jsonElement!!.getAsJsonObject()

            // The loop above ensures url is present, so get cannot return null here. Example:
            // {"url":"a"} and {"url":5} pass, while {"url":null} and {"url":["a"]} fail.
            if (!jsonObj.get("url").isJsonPrimitive()) {
                throw IllegalArgumentException(
                    String.format(
                        "Expected the field `url` to be a primitive type in the JSON string but got `%s`",
                        jsonObj.get("url").toString()
                    )
                );
            }

            // time may be absent, null or any primitive; only an object or array value is
            // rejected, e.g. "time":{} fails while "time":12 passes.
            if ((jsonObj.get("time") != null) && (!jsonObj.get("time").isJsonNull()) && !jsonObj.get("time").isJsonPrimitive()) {
                throw IllegalArgumentException(
                    String.format(
                        "Expected the field `time` to be a primitive type in the JSON string but got `%s`",
                        jsonObj.get("time").toString()
                    )
                );
            }
        }

    }

    class CustomTypeAdapterFactory : TypeAdapterFactory {
        @Suppress("UNCHECKED_CAST")
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // Returning null tells Gson this factory does not handle the type, so Gson tries other
            // factories.
            if (!MeteoMapRasterizableLayerDataItem::class.java.isAssignableFrom(type.rawType)) {
                return null
            }
            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // getDelegateAdapter skips this factory, so calls on thisAdapter below cannot loop
            // back into this adapter.
            val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(MeteoMapRasterizableLayerDataItem::class.java))

            // nullSafe maps JSON null to a null result and writes JSON null for a null value,
            // without calling read or write.
            return object : TypeAdapter<MeteoMapRasterizableLayerDataItem>() {
                override fun write(out: JsonWriter, value: MeteoMapRasterizableLayerDataItem) {
                    val obj = thisAdapter.toJsonTree(value).asJsonObject

                    elementAdapter.write(out, obj)
                }

                // Reading the whole value as a tree first lets validation inspect every key before
                // any object is built.
                override fun read(jsonReader: JsonReader): MeteoMapRasterizableLayerDataItem {
                    var jsonObj = elementAdapter.read(jsonReader)
                    MeteoMapRasterizableLayerDataItem.validateJsonElement(jsonObj)
                    return thisAdapter.fromJsonTree(jsonObj)
                }
            }.nullSafe() as TypeAdapter<T>
        }
    }
}
