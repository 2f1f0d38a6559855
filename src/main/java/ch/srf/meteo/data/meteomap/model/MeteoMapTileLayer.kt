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
* MeteoMapTileLayer
* @param insertBelowId Insert the layer before the provided ID.
* @param insertAboveId Insert the layer above the provided ID.
*/
data class MeteoMapTileLayer (

    @SerializedName("data")
    val data: kotlin.collections.List<MeteoMapRasterizableLayerDataItem>,

    @SerializedName("disableSmoothing")
    val disableSmoothing: kotlin.Boolean? = null,

    @SerializedName("opacity")
    val opacity: kotlin.Float? = 0.8f,

    /* Insert the layer before the provided ID. */
    @SerializedName("insertBelowId")
    val insertBelowId: kotlin.String? = null,

    /* Insert the layer above the provided ID. */
    @SerializedName("insertAboveId")
    val insertAboveId: kotlin.String? = null

) {


    companion object {

        var openapiFields: kotlin.collections.HashSet<kotlin.String> = HashSet()

        var openapiRequiredFields: kotlin.collections.HashSet<kotlin.String> = HashSet()

        init {
            openapiFields.add("data")
            openapiFields.add("disableSmoothing")
            openapiFields.add("opacity")
            openapiFields.add("insertBelowId")
            openapiFields.add("insertAboveId")

            // `type` is required and must match a Type value, yet no property of this class holds
            // it, so on read it is only validated and on write it is added by the adapter.
            openapiRequiredFields.add("type")
            openapiRequiredFields.add("data")
        }

        /**
         * Throws IllegalArgumentException at the first broken rule, in this order: required
         * fields, `type`, `data` and its items, then the two optional IDs.
         */
        fun validateJsonElement(jsonElement: JsonElement?) {
            // check to make sure there is no required property missing
            if (jsonElement == null) {
                // Both required fields are listed, so this set is never empty and a null element
                // always throws here.
                if (openapiRequiredFields.isNotEmpty())
                {
                    throw IllegalArgumentException(java.lang.String.format("The required field(s) %s in MeteoMapTileLayer is not found in the empty JSON string", MeteoMapTileLayer.openapiRequiredFields.toString()))
                }
            }

            openapiRequiredFields.forEach self@ { requiredField ->
                if (jsonElement!!.asJsonObject.get(requiredField) == null) {
                    throw IllegalArgumentException("The required field `$requiredField` is not found in the JSON string: ${jsonElement.toString()}")
                }
            }

            // Reached only with a non-null element; asJsonObject throws IllegalStateException if
            // the element is not an object.
            val fields = jsonElement!!.asJsonObject
            if (!fields["type"].isJsonPrimitive) {
                throw IllegalArgumentException(java.lang.String.format("Expected the field `type` to be a primitive type in the JSON string but got `%s`", fields["type"].toString()))
            }

            // ensure the json data is an enum string
            if (Type.values().firstOrNull { it -> it.value == fields["type"].asString } == null) {
                throw IllegalArgumentException(java.lang.String.format("Expected the field `type` to be valid `Type` enum value in the JSON string but got `%s`", fields["type"].toString()))
            }

            if (!fields["data"].isJsonArray) {
                throw IllegalArgumentException(java.lang.String.format("Expected the field `data` to be an array in the JSON string but got `%s`", fields["data"].toString()))
            }

            // validate the required field `data`
            val jsonArraydata = fields.getAsJsonArray("data")
            // An empty array gives the range 0..-1, so no item is checked.
            for (i in 0 .. jsonArraydata.size() - 1) {
                MeteoMapRasterizableLayerDataItem.validateJsonElement(jsonArraydata[i])
            }

            // Absent, JSON null and any primitive pass; only objects and arrays are rejected.
            // insertAboveId follows the same rule.
            if ((fields["insertBelowId"] != null) && (!fields["insertBelowId"].isJsonNull) && (!fields["insertBelowId"].isJsonPrimitive)) {
                throw IllegalArgumentException(java.lang.String.format("Expected the field `insertBelowId` to be a primitive type in the JSON string but got `%s`", fields["insertBelowId"].toString()))
            }
            if ((fields["insertAboveId"] != null) && (!fields["insertAboveId"].isJsonNull) && (!fields["insertAboveId"].isJsonPrimitive)) {
                throw IllegalArgumentException(java.lang.String.format("Expected the field `insertAboveId` to be a primitive type in the JSON string but got `%s`", fields["insertAboveId"].toString()))
            }
        }
    }

    /**
    * Values: tiles
    */
    enum class Type(val value: kotlin.String) {

        /**
         * `value` is the string compared with the JSON `type` during validation.
         */
        @SerializedName("tiles") TILES("tiles");
    }
    class CustomTypeAdapterFactory : TypeAdapterFactory {
        override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            if (!MeteoMapTileLayer::class.java.isAssignableFrom(type.rawType)) {
                return null // only handles MeteoMapTileLayer and its subtypes
            }
            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // Passing this factory makes Gson skip it when finding the delegate; otherwise the
            // adapter would resolve to itself and recurse.
            val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(MeteoMapTileLayer::class.java))

            // nullSafe reads JSON null as a null layer and writes a null value as JSON null,
            // without calling validateJsonElement.
            @Suppress("UNCHECKED_CAST")
            return object : TypeAdapter<MeteoMapTileLayer>() {
                override fun write(out: JsonWriter, value: MeteoMapTileLayer) {
                    // Writing does no validation; the delegate's tree is written with `type` added.
                    val obj = thisAdapter.toJsonTree(value).asJsonObject
                    obj.addProperty("type", Type.TILES.value)
                    elementAdapter.write(out, obj)
                }

                override fun read(jsonReader: JsonReader): MeteoMapTileLayer {
                    val jsonElement: JsonElement = elementAdapter.read(jsonReader)
                    // Validating the tree before binding makes a missing `data` or bad `type`
                    // throw IllegalArgumentException instead of yielding a layer whose non-null
                    // `data` is null.
                    validateJsonElement(jsonElement)
                    return thisAdapter.fromJsonTree(jsonElement)
                }

            }.nullSafe() as TypeAdapter<T>
        }
    }

}
