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

/**
 * Model for a map group. JSON validation also requires a `maps` array.
 *
 * @param urn Unique resource name of the mapgroup.
 * @param created Creation timestamp of this object.
 * @param updated Timestamp of the last update of this object.
 * @param title Title.
 * @param mapType Type of the maps in this group.
 * @param maxZoom Maximum zoom level of the mapgroup.
 * @param name Name of the mapgroup.
 * @param preTitle Preliminary title.
 * @param maxExtent Extent of the mapgroup.
 * @param teaserImages Teaser images of the mapgroup.
 * @param teaser Teaser of the mapgroup.
 */
data class MeteoMapMapgroupWithMaps (

        @SerializedName("urn")
        val urn: String,

        @SerializedName("created")
        val created: OffsetDateTime,

        @SerializedName("updated")
        val updated: OffsetDateTime,

        @SerializedName("title")
        val title: String,

        @SerializedName("mapType")
        val mapType: MeteoMapMapType,

        @SerializedName("maxZoom")
        val maxZoom: Int,

        @SerializedName("name")
        val name: String? = null,

        @SerializedName("preTitle")
        val preTitle: String? = null,

        @SerializedName("maxExtent")
        val maxExtent: List<List<Float>>? = null,

        @SerializedName("teaserImages")
        val teaserImages: MeteoMapTeaserImages? = null,

        @SerializedName("teaser")
        val teaser: MeteoMapTeaser? = null
) {

    /**
     * Type adapter factory that validates the JSON before deserializing [MeteoMapMapgroupWithMaps].
     */
    class CustomTypeAdapterFactory : TypeAdapterFactory {
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            if (!MeteoMapMapgroupWithMaps::class.java.isAssignableFrom(type.rawType)) {
                return null
            }

            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // The delegate adapter skips this factory, so binding the tree does not call back into
            // this adapter and recurse.
            val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(MeteoMapMapgroupWithMaps::class.java))

            // nullSafe writes and reads JSON null directly, so neither write nor validation runs
            // for a null value.
            return object : TypeAdapter<MeteoMapMapgroupWithMaps>() {
                override fun write(out: JsonWriter, value: MeteoMapMapgroupWithMaps) {
                    // Writing performs no validation. The tree is produced by the delegate, so
                    // "maps" is not emitted.
                    val obj = thisAdapter.toJsonTree(value).asJsonObject
                    elementAdapter.write(out, obj)
                }

                override fun read(reader: JsonReader): MeteoMapMapgroupWithMaps {
                    // The whole object is read into a tree first so that validation can inspect
                    // every key before any field is bound.
                    val obj = elementAdapter.read(reader)
                    validateJsonElement(obj)
                    return thisAdapter.fromJsonTree(obj)
                }

            }.nullSafe() as TypeAdapter<T>
        }

    }

    @Suppress("UNREACHABLE_CODE")
    companion object {
        var openapiFields: HashSet<String> = kotlin.collections.HashSet()

        var openapiRequiredFields: HashSet<String> = kotlin.collections.HashSet()

        /**
         * "maps" is required and validated but has no property here, so Gson's reflective delegate
         * skips it when binding.
         */
        init {
            // a set of all properties/fields (JSON key names)
            openapiFields.add("urn")
            openapiFields.add("created")
            openapiFields.add("updated")
            openapiFields.add("title")
            openapiFields.add("mapType")
            openapiFields.add("maxZoom")
            openapiFields.add("name")
            openapiFields.add("preTitle")
            openapiFields.add("maxExtent")
            openapiFields.add("teaserImages")
            openapiFields.add("teaser")

            // a set of required properties/fields (JSON key names)
            openapiRequiredFields.add("maps")
            openapiRequiredFields.add("urn")
            openapiRequiredFields.add("created")
            openapiRequiredFields.add("updated")
            openapiRequiredFields.add("title")
            openapiRequiredFields.add("mapType")
            openapiRequiredFields.add("maxZoom")
        }

        /**
         * Validates the JSON Element and throws an exception if issues found
         *
         * @param jsonElement JSON Element
         * @throws IllegalArgumentException if the JSON Element is invalid with respect to MeteoMapMapgroupWithMaps
         */
        fun validateJsonElement(jsonElement: JsonElement?) {
            // The required set is never empty, so a null element always throws here and the later
            // `!!` never sees null.
            if (jsonElement == null) {
                // check to make sure there is no required fields
                if (openapiRequiredFields.isNotEmpty()) {
                    throw IllegalArgumentException(String.format("The required field(s) %s in MeteoMapMapgroupWithMaps is not found in the empty JSON string", openapiRequiredFields.toString()))
                }
            }

            // check to see if the JSON Element contains required fields
            for (requiredField in openapiRequiredFields) {
                // This checks only that the key is present. An explicit JSON null still passes
                // here and is rejected later by the type checks.
                if (jsonElement!!.getAsJsonObject().get(requiredField) == null) {
                    throw IllegalArgumentException(String.format("The required field `%s` is not found in the JSON string: %s", requiredField, jsonElement.toString()))
                }
            }
            val jsonObj = jsonElement!!.getAsJsonObject()
            if (!jsonObj.get("maps").isJsonArray()) {
                throw IllegalArgumentException(String.format("Expected the field `maps` to be an array in the JSON string but got `%s`", jsonObj.get("maps").toString()))
            }

            val jsonArraymaps = jsonObj.getAsJsonArray("maps")
            // validate each entry of the required list `maps` (array)
            for (i in 0 ..< jsonArraymaps.size()) {
                // An empty `maps` array passes, because only its entries are validated.
                MeteoMapMapMinimal.validateJsonElement(jsonArraymaps.get(i))
            };
            // isJsonPrimitive also accepts numbers and booleans, so `"urn": 5` passes. created,
            // updated and maxZoom are not checked here and fail only if the delegate cannot bind
            // them.
            if (!jsonObj.get("urn").isJsonPrimitive()) {
                throw IllegalArgumentException(String.format("Expected the field `urn` to be a primitive type in the JSON string but got `%s`", jsonObj.get("urn").toString()))
            }

            if (!jsonObj.get("title").isJsonPrimitive()) {
                throw IllegalArgumentException(String.format("Expected the field `title` to be a primitive type in the JSON string but got `%s`", jsonObj.get("title").toString()))
            }
            // ensure the json data is a known enum value
            if (MeteoMapMapType.values().none { it.value == jsonObj.get("mapType").getAsString() }) {
                // This is reached when the `mapType` string matches no constant's `value`. The
                // comparison is exact and case-sensitive.
                throw IllegalArgumentException(String.format("Expected the field `mapType` to be valid `MeteoMapMapType` enum value in the JSON string but got `%s`", jsonObj.get("mapType").toString()))
            }

            // An optional field that is absent or explicitly null is accepted. Only a present
            // value of the wrong shape is rejected.
            if ((jsonObj.get("name") != null && !jsonObj.get("name").isJsonNull()) && !jsonObj.get("name").isJsonPrimitive()) {
                throw IllegalArgumentException(String.format("Expected the field `name` to be a primitive type in the JSON string but got `%s`", jsonObj.get("name").toString()))
            }
            if ((jsonObj.get("preTitle") != null && !jsonObj.get("preTitle").isJsonNull()) && !jsonObj.get("preTitle").isJsonPrimitive()) {
                throw IllegalArgumentException(String.format("Expected the field `preTitle` to be a primitive type in the JSON string but got `%s`", jsonObj.get("preTitle").toString()))
            }
            // Only the outer array is checked. The inner lists and their numbers are left to the
            // delegate when it binds the object.
            if ((jsonObj.get("maxExtent") != null && !jsonObj.get("maxExtent").isJsonNull()) && !jsonObj.get("maxExtent").isJsonArray()) {
                throw IllegalArgumentException(String.format("Expected the field `maxExtent` to be an array in the JSON string but got `%s`", jsonObj.get("maxExtent").toString()))
            }
            // validate the Optional field `teaserImages`
            if (jsonObj.get("teaserImages") != null && !jsonObj.get("teaserImages").isJsonNull()) {
                MeteoMapTeaserImages.validateJsonElement(jsonObj.get("teaserImages"))
            }
            // validate the Optional field `teaser`
            if (jsonObj.get("teaser") != null && !jsonObj.get("teaser").isJsonNull()) {
                MeteoMapTeaser.validateJsonElement(jsonObj.get("teaser"))
            }
        }
    }
}
