package ch.srf.meteo.data.meteomap.model

import com.google.gson.annotations.SerializedName

import com.google.gson.reflect.TypeToken

import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter



import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory

import java.util.HashSet

/**
 * Definition for a [MeteoMapRasterizableLayer].
 */
data class MeteoMapRasterizableLayer (
    /**
     * Extent of the rasterizable layer.
     */
    @SerializedName("extent")
    val extent: List<Float>,

    /**
     * Data items of the layer.
     */
    @SerializedName("data")
    val data: List<MeteoMapRasterizableLayerDataItem>,

    /**
     * Disables smoothing of the rasters.
     */
    @SerializedName("disableSmoothing")
    val disableSmoothing: Boolean? = null,

    /**
     * Sets the opacity of the rasters being displayed. Default is 0.8.
     */
    @SerializedName("opacity")
    val opacity: Float? = 0.8f,

    /**
     * Id of the layer this layer is inserted below
     */
    @SerializedName("insertBelowId")
    val insertBelowId: String? = null,

    /**
     * Id of the layer this layer is inserted above
     */
    @SerializedName("insertAboveId")
    val insertAboveId: String? = null,
) {
    companion object {
        var openapiFields: HashSet<String> = HashSet()
        var openapiRequiredFields: HashSet<String> = HashSet()

        init {
            // a set of all properties/fields (JSON key names)
            MeteoMapRasterizableLayer.openapiFields.add("extent")
            MeteoMapRasterizableLayer.openapiFields.add("data")
            MeteoMapRasterizableLayer.openapiFields.add("disableSmoothing")
            MeteoMapRasterizableLayer.openapiFields.add("opacity")
            MeteoMapRasterizableLayer.openapiFields.add("insertBelowId")
            MeteoMapRasterizableLayer.openapiFields.add("insertAboveId")
            // a set of required properties/fields (JSON key names)
            MeteoMapRasterizableLayer.openapiRequiredFields.add("extent")
            MeteoMapRasterizableLayer.openapiRequiredFields.add("data")
        }

        /**
         * Validates the JSON Element and throws an exception if issues found
         *
         * @param jsonElement JSON Element
         * @throws IllegalArgumentException if the JSON string is invalid with respect to MeteoMapRasterizableLayer
         */
        fun validateJsonElement(jsonElement: JsonElement?) {
            // Two required fields are added in init, so a null element always throws here.
            if (jsonElement == null) {
                if (!MeteoMapRasterizableLayer.openapiRequiredFields.isEmpty()) { // has required fields but JSON element is null
                    throw IllegalArgumentException(String.format("The required field(s) %s in MeteoMapRasterizableLayer is not found in the empty JSON string", MeteoMapRasterizableLayer.openapiRequiredFields.toString()))
                }
            }
            for (requiredField in MeteoMapRasterizableLayer.openapiRequiredFields) {
                if (jsonElement!!.asJsonObject.get(requiredField) == null) {
                    throw IllegalArgumentException(String.format("The required field `%s` is not found in the JSON string: %s", requiredField, jsonElement.toString()))
                }
            }
            // A non-object element makes getAsJsonObject throw IllegalStateException, not
            // IllegalArgumentException.
            val jsonObj = jsonElement!!.asJsonObject
            // ensure the required json array is present
            if (jsonObj["extent"] == null) {
                throw IllegalArgumentException("Expected the field `extent` to be an array in the JSON string but got `null`")
            } else if (!jsonObj["extent"].isJsonArray) {
                throw IllegalArgumentException(String.format("Expected the field `extent` to be an array in the JSON string but got `%s`", jsonObj["extent"].toString()))
            }
            // ensure the json data is an array
            if (!jsonObj["data"].isJsonArray) {
                throw IllegalArgumentException(String.format("Expected the field `data` to be an array in the JSON string but got `%s`", jsonObj["data"].toString()))
            }
            val jsonArraydata = jsonObj.getAsJsonArray("data")
            // validate the items of `data`
            for (i in 0 until jsonArraydata.size()) {
                MeteoMapRasterizableLayerDataItem.validateJsonElement(jsonArraydata[i])
            }
            // An absent or JSON null id is accepted, and any primitive, including a number or
            // boolean, passes; only an object or array is rejected. disableSmoothing and opacity
            // get no check in this method.
            if (jsonObj["insertBelowId"] != null && !jsonObj["insertBelowId"].isJsonNull) {
                if (!jsonObj["insertBelowId"].isJsonPrimitive) {
                    throw IllegalArgumentException(String.format("Expected the field `insertBelowId` to be a primitive type in the JSON string but got `%s`", jsonObj["insertBelowId"].toString()))
                }
            }
            if (jsonObj["insertAboveId"] != null && !jsonObj["insertAboveId"].isJsonNull) {
                if (!jsonObj["insertAboveId"].isJsonPrimitive) {
                    throw IllegalArgumentException(String.format("Expected the field `insertAboveId` to be a primitive type in the JSON string but got `%s`", jsonObj["insertAboveId"].toString()))
                }
            }
        }

    }

    class CustomTypeAdapterFactory : TypeAdapterFactory {
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            if (!MeteoMapRasterizableLayer::class.java.isAssignableFrom(type.rawType)) {
                // Returning null tells Gson to fall through to other factories for unrelated
                // types.
                return null // this class only serializes 'MeteoMapRasterizableLayer' and its subtypes
            }
            val elementAdapter: TypeAdapter<JsonElement> = gson.getAdapter(JsonElement::class.java)
            // The delegate comes from Gson with this factory skipped, so it does not recurse into
            // this adapter.
            val thisAdapter: TypeAdapter<MeteoMapRasterizableLayer> = gson.getDelegateAdapter(this, TypeToken.get(MeteoMapRasterizableLayer::class.java))
            return object : TypeAdapter<MeteoMapRasterizableLayer>() {
                override fun write(out: JsonWriter, value: MeteoMapRasterizableLayer) {
                    val obj = thisAdapter.toJsonTree(value).asJsonObject
                    elementAdapter.write(out, obj)
                }

                override fun read(jsonReader: JsonReader): MeteoMapRasterizableLayer {
                    val jsonElement = elementAdapter.read(jsonReader)
                    // Validation runs on the tree first, so a missing extent or data is rejected
                    // before the delegate binds anything.
                    MeteoMapRasterizableLayer.validateJsonElement(jsonElement)
                    return thisAdapter.fromJsonTree(jsonElement)
                }
            }.nullSafe() as TypeAdapter<T>
        }
    }
}
