package ch.srf.meteo.data.meteomap.model

import com.google.gson.annotations.SerializedName

import com.google.gson.reflect.TypeToken

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory

import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Meteomap map data
 */
@Suppress("unused")
data class MeteoMapMapData (

    /* Definition of the timeline type */
    @SerializedName("timelineType")
    val timelineType: MeteoMapTimelineType? = null,

    /* The timeline items */
    @SerializedName("timeline")
    val timeline: kotlin.collections.List<MeteoMapTimelineItem>? = null,

    /* The layers */
    @SerializedName("layers")
    val layers: kotlin.collections.List<MeteoMapLayer>? = null,

    /* The hidden layers */
    @SerializedName("hiddenLayers")
    val hiddenLayers: kotlin.collections.List<MeteoMapHiddenLayer>? = null,

    /* The locations */
    @SerializedName("locations")
    val locations: kotlin.collections.List<MeteoMapLocation>? = null,

    /* Definition of the location view type */
    @SerializedName("locationView")
    val locationView: MeteoMapLocationView? = null,

    /* The legend */
    @SerializedName("legend")
    val legend: MeteoMapLegend? = null,

    /* Valid until timestamp */
    @SerializedName("validUntil")
    val validUntil: String? = null,

    /* Automatic refresh flag, false by default */
    @SerializedName("autoRefresh")
    val autoRefresh: Boolean? = false,

    /* The layer sources */
    @SerializedName("sources")
    val sources: kotlin.collections.List<MeteoMapMapSourceElement>? = null,

    /* An optional article */
    @SerializedName("article")
    val article: kotlin.Any? = null,

    /* Definition of the iconset type */
    @SerializedName("iconSet")
    val iconSet: MeteoMapIconSet? = null

) {

    /**
     * validateJsonElement does not consult openapiFields, so keys not listed here are accepted
     * during reading.
     */
    companion object {
        /** This list contains names of fields declared for the object. */
        var openapiFields: kotlin.collections.HashSet<kotlin.String> = hashSetOf(
            "timelineType",
            "timeline",
            "layers",
            "hiddenLayers",
            "locations",
            "locationView",
            "legend",
            "validUntil",
            "autoRefresh",
            "sources",
            "article",
            "iconSet"
        )
        /** This list contains the names of the required fields. */
        var openapiRequiredFields: kotlin.collections.HashSet<kotlin.String> = hashSetOf()

        /**
         * Validates a JSON element against
         * the declared required fields and their EnumType.
         *
         * @param jsonElement The JSON element to be validated.
         * @throws IllegalArgumentException If the JSON does not have all the required fields or if the field `timelineType` is provided but is not a valid `MeteoMapTimelineType` enum member.
         * @throws IllegalArgumentException If the JSON does not have all the required fields or if the field `locationView` is provided but is not a valid `MeteoMapLocationView` enum member.
         * @throws IllegalArgumentException If the JSON does not have all the required fields or if the field `iconSet` is provided but is not a valid `MeteoMapIconSet` enum member.
         */
        fun validateJsonElement(jsonElement: JsonElement?) {
            if (jsonElement == null) {
                // openapiRequiredFields is empty for this type, so a null element never fails this
                // check.
                if (!openapiRequiredFields.isEmpty()) { // has required fields but JSON element is null
                    throw IllegalArgumentException("The required field(s) ${openapiRequiredFields} in MeteoMapMapData is not found in the empty JSON string")
                }
            }
            // asJsonObject needs a JSON object. A top-level array or primitive makes Gson throw
            // IllegalStateException here rather than IllegalArgumentException.
            val obj = jsonElement!!.asJsonObject

            // check to see if the timelineType value is a valid value in the enum
            // ensure the json data associated with the key is not null
            if (obj["timelineType"] != null && !obj["timelineType"].isJsonNull) {
                // The match is exact and case-sensitive against each member's `value` string, not
                // against the Kotlin constant name. An absent key or JSON null skips the check,
                // since the field is optional.
                MeteoMapTimelineType.values().find { it -> it.value == obj["timelineType"].asString } ?: throw IllegalArgumentException("Expected the field `timelineType` to be valid `MeteoMapTimelineType` enum value in the JSON string but got `${obj["timelineType"].toString()}`")
            }
            
            // validate the optional JsonArray timeline (nullable)
            if (obj["timeline"] != null && !obj["timeline"].isJsonNull) {
                val jsonArraytimeline: JsonArray? = obj.getAsJsonArray("timeline")
                if (jsonArraytimeline != null) {
                    if (!obj["timeline"].isJsonArray) {
                        throw IllegalArgumentException("Expected the field `timeline` to be an array in the JSON string but got `${obj["timeline"].toString()}`")
                    }

                    // validate the optional field `timeline` (array)
                    for (i in 0 until jsonArraytimeline.size()) {
                        // Each element is checked by the item type's own validator in array order.
                        // The first invalid element throws, and later elements are not examined.
                        MeteoMapTimelineItem.validateJsonElement(jsonArraytimeline[i])
                    }
                };
            }
            
            // validate the optional JsonArray layers (nullable)
            if (obj["layers"] != null && !obj["layers"].isJsonNull) {
                val jsonArraylayers: JsonArray? = obj.getAsJsonArray("layers")
                if (jsonArraylayers != null) {
                    if (!obj["layers"].isJsonArray) {
                        throw IllegalArgumentException("Expected the field `layers` to be an array in the JSON string but got `${obj["layers"].toString()}`")
                    }

                    // validate the optional field `layers` (array)
                    for (i in 0 until jsonArraylayers.size()) {
                        MeteoMapLayer.validateJsonElement(jsonArraylayers[i])
                    }
                };
            }
            
            // validate the optional JsonArray hiddenLayers (nullable)
            if (obj["hiddenLayers"] != null && !obj["hiddenLayers"].isJsonNull) {
                val jsonArrayhiddenLayers: JsonArray? = obj.getAsJsonArray("hiddenLayers")
                if (jsonArrayhiddenLayers != null) {
                    if (!obj["hiddenLayers"].isJsonArray) {
                        throw IllegalArgumentException("Expected the field `hiddenLayers` to be an array in the JSON string but got `${obj["hiddenLayers"].toString()}`")
                    }

                    // validate the optional field `hiddenLayers` (array)
                    for (i in 0 until jsonArrayhiddenLayers.size()) {
                        MeteoMapHiddenLayer.validateJsonElement(jsonArrayhiddenLayers[i])
                    }
                };
            }
            
            // validate the optional JsonArray locations (nullable)
            if (obj["locations"] != null && !obj["locations"].isJsonNull) {
                val jsonArraylocations: JsonArray? = obj.getAsJsonArray("locations")
                if (jsonArraylocations != null) {
                    if (!obj["locations"].isJsonArray) {
                        throw IllegalArgumentException("Expected the field `locations` to be an array in the JSON string but got `${obj["locations"].toString()}`")
                    }

                    // validate the optional field `locations` (array)
                    for (i in 0 until jsonArraylocations.size()) {
                        MeteoMapLocation.validateJsonElement(jsonArraylocations[i])
                    }
                };
            }
            // check to see if the locationView value is a valid value in the enum
            // ensure the json data associated with the key is not null
            if (obj["locationView"] != null && !obj["locationView"].isJsonNull) {
                MeteoMapLocationView.values().find { it -> it.value == obj["locationView"].asString } ?: throw IllegalArgumentException("Expected the field `locationView` to be valid `MeteoMapLocationView` enum value in the JSON string but got `${obj["locationView"].toString()}`")
            }
            
            // validate the optional field `legend` (nullable)
            if (obj["legend"] != null && !obj["legend"].isJsonNull) {
                // legend is a nested object, so its own validator applies its rules. An absent key
                // or JSON null is accepted.
                MeteoMapLegend.validateJsonElement(obj["legend"])
            }
            // ensure the json data associated with the key is a primitive if not null
            if (obj["validUntil"] != null && !obj["validUntil"].isJsonNull && !obj["validUntil"].isJsonPrimitive){
                throw IllegalArgumentException("Expected the field `validUntil` to be a primitive type in the JSON string but got `${obj["validUntil"].toString()}`")
            }
            
            // validate the optional JsonArray sources (nullable)
            if (obj["sources"] != null && !obj["sources"].isJsonNull) {
                val jsonArraysources: JsonArray? = obj.getAsJsonArray("sources")
                if (jsonArraysources != null) {
                    if (!obj["sources"].isJsonArray) {
                        throw IllegalArgumentException("Expected the field `sources` to be an array in the JSON string but got `${obj["sources"].toString()}`")
                    }

                    // validate the optional field `sources` (array)
                    for (i in 0 until jsonArraysources.size()) {
                        // Source elements are validated one by one, just like the timeline, layers
                        // and locations arrays above.
                        MeteoMapMapSourceElement.validateJsonElement(jsonArraysources[i])
                    }
                };
            }
            
            // check to see if the iconSet value is a valid value in the enum
            // ensure the json data associated with the key is not null
            if (obj["iconSet"] != null && !obj["iconSet"].isJsonNull) {
                // Like timelineType and locationView, an unknown iconSet string is rejected rather
                // than mapped to a default.
                MeteoMapIconSet.values().find { it -> it.value == obj["iconSet"].asString } ?: throw IllegalArgumentException("Expected the field `iconSet` to be valid `MeteoMapIconSet` enum value in the JSON string but got `${obj["iconSet"].toString()}`")
            }
        }
    }

    class CustomTypeAdapterFactory : TypeAdapterFactory {
        override fun <T: Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>?  {
            // Returning null lets Gson ask the next factory for every other type. Past this check
            // the cast at the end of create holds.
            if (!MeteoMapMapData::class.java.isAssignableFrom(type.rawType)) {
                return null
            }
            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // Passing this factory as the skip-past argument makes the delegate the adapter Gson
            // would use without it, so conversion does not loop back into this factory.
            val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(MeteoMapMapData::class.java))

            return object : TypeAdapter<MeteoMapMapData>() {
                override fun write(out: JsonWriter, value: MeteoMapMapData) {
                    // Writing goes through the delegate's tree unchanged. Output is not validated,
                    // so only reading enforces the rules below.
                    val obj = thisAdapter.toJsonTree(value).asJsonObject
                    elementAdapter.write(out, obj)
                }

                override fun read(jsonReader: JsonReader): MeteoMapMapData {
                    val jsonElement = elementAdapter.read(jsonReader)
                    // The whole value is read into a tree first so it can be validated before any
                    // field is bound. An invalid enum string or a wrongly shaped field stops the
                    // read with an exception instead of producing an object.
                    validateJsonElement(jsonElement)

                    return thisAdapter.fromJsonTree(jsonElement)
                }
            }.nullSafe() as TypeAdapter<T>
        }
    }
}
