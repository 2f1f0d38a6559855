/*
 * Models a tile layer built from a list of data items plus optional display settings, and checks
 * its JSON before Gson builds it. The factory's adapter reads the input into a JSON tree and hands
 * it to validateJsonElement, then decodes through the next adapter Gson has for the class. Writing
 * goes straight through that delegate with no checks. Validation of the data array reuses
 * MeteoMapRasterizableLayerDataItem.validateJsonElement on each element, so a layer passes only
 * when every item passes that item's own checks.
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

import java.util.HashSet

/**
 * opacity defaults to 0.8f only when a Kotlin caller omits it; data has no default and must always
 * be passed.
 */
data class MeteoMapRasterizableTileLayer(

    @SerializedName("data")
    val data: List<MeteoMapRasterizableLayerDataItem>,

    /**
     * Disables smoothing (at least if camera is not moving)
     */
    @SerializedName("disableSmoothing")
    val disableSmoothing: Boolean? = null,

    @SerializedName("opacity")
    val opacity: Float? = 0.8f,

    @SerializedName("insertBelowId")
    val insertBelowId: String? = null,

    @SerializedName("insertAboveId")
    val insertAboveId: String? = null

    ) {

    /**
     * The init block fills openapiRequiredFields with just data, so validateJsonElement rejects a
     * null element or any object without that key.
     */
    companion object {
        var openapiFields: HashSet<String> = HashSet ()
        var openapiRequiredFields: HashSet<String> = HashSet ()

        init {
            // a set of all properties/fields (JSON key names)
            openapiFields.add("data")
            openapiFields.add("disableSmoothing")
            openapiFields.add("opacity")
            openapiFields.add("insertBelowId")
            openapiFields.add("insertAboveId")

            // a set of required properties/fields (JSON key names)
            openapiRequiredFields.add("data")
        }

        /**
         * Checks run in this order: required keys, data shape, each item, then the two insert ids.
         * The first failure throws IllegalArgumentException. A non-object input, or a non-object
         * entry inside data, makes getAsJsonObject throw IllegalStateException instead.
         */
        fun validateJsonElement(jsonElement: JsonElement?) {
            if (jsonElement == null) {
                if (!MeteoMapRasterizableTileLayer.openapiRequiredFields.isEmpty()) { // has required fields but JSON element is null
                    throw IllegalArgumentException(
                        String.format(
                            "The required field(s) %s in MeteoMapRasterizableTileLayer is not found in the empty JSON string",
                            MeteoMapRasterizableTileLayer.openapiRequiredFields.toString()
                        )
                    );
                }
            }
            for (requiredField in MeteoMapRasterizableTileLayer.openapiRequiredFields) {
                // A data key holding JSON null passes here, because get returns JsonNull rather
                // than null; the array check that follows then rejects it.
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
            // data is known to be present after the loop, so get cannot return null. Example:
            // {"data":[]} passes with no items checked, while {"data":{}} fails the array check.
            val jsonObj = jsonElement!!.getAsJsonObject()
            // ensure the json data is an array
            if (!jsonObj.get("data").isJsonArray()) {
                throw IllegalArgumentException(
                    String.format(
                        "Expected the field `data` to be an array in the JSON string but got `%s`",
                        jsonObj.get("data").toString()
                    )
                );
            }

            // validate each item of the `data` array
            for (i in 0 until jsonObj.getAsJsonArray("data").size()) {
                // An item failure propagates out unchanged, so {"data":[{"url":"a"},{}]} fails on
                // the second entry with the missing-url message.
                MeteoMapRasterizableLayerDataItem.validateJsonElement(jsonObj.getAsJsonArray("data").get(i));
            };

            // The insert ids may be absent, null or any primitive; only an object or array value
            // is rejected, e.g. "insertBelowId":3 passes. insertAboveId below follows the same
            // rule.
            if ((jsonObj.get("insertBelowId") != null) && (!jsonObj.get("insertBelowId").isJsonNull()) && !jsonObj.get("insertBelowId").isJsonPrimitive()) {
                throw IllegalArgumentException(
                    String.format(
                        "Expected the field `insertBelowId` to be a primitive type in the JSON string but got `%s`",
                        jsonObj.get("insertBelowId").toString()
                    )
                );
            }

            if ((jsonObj.get("insertAboveId") != null) && (!jsonObj.get("insertAboveId").isJsonNull()) && !jsonObj.get("insertAboveId").isJsonPrimitive()) {
                throw IllegalArgumentException(
                    String.format(
                        "Expected the field `insertAboveId` to be a primitive type in the JSON string but got `%s`",
                        jsonObj.get("insertAboveId").toString()
                    )
                );
            }

        }

    }

    class CustomTypeAdapterFactory : TypeAdapterFactory {
        @Suppress("UNCHECKED_CAST")
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // Returning null lets Gson fall back to other factories for unrelated types.
            if (!MeteoMapRasterizableTileLayer::class.java.isAssignableFrom(type.rawType)) {
                return null
            }
            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // Taking the delegate rather than gson.getAdapter keeps fromJsonTree and toJsonTree
            // from re-entering this factory's adapter.
            val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(MeteoMapRasterizableTileLayer::class.java))

            // nullSafe handles JSON null and null values before read or write run, so read never
            // receives a literal null.
            return object : TypeAdapter<MeteoMapRasterizableTileLayer>() {
                override fun write(out: JsonWriter, value: MeteoMapRasterizableTileLayer) {
                    val obj = thisAdapter.toJsonTree(value).asJsonObject

                    elementAdapter.write(out, obj)
                }

                // Parsing the whole value into a tree before validation means a rejected layer is
                // never partly constructed.
                override fun read(jsonReader: JsonReader): MeteoMapRasterizableTileLayer {
                    var jsonObj = elementAdapter.read(jsonReader)
                    MeteoMapRasterizableTileLayer.validateJsonElement(jsonObj)
                    return thisAdapter.fromJsonTree(jsonObj)
                }
            }.nullSafe() as TypeAdapter<T>
        }
    }

}
