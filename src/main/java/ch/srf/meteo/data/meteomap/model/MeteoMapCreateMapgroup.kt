/*
 * Defines the JSON body for creating a map group and validates incoming JSON before Gson builds
 * it. The factory's adapter reads the value as a JsonElement tree, runs the companion's
 * validateJsonElement on it, and only then converts it through Gson's delegate adapter.
 * validateJsonElement checks that title, mapType and maxZoom are present, checks the shape of
 * title, mapType, name, preTitle and maxExtent, and passes teaserImages and teaser to their own
 * validators. maxZoom's type and the numbers inside maxExtent are left to the delegate's parsing.
 * Writing converts through the delegate with no checks.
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

data class MeteoMapCreateMapgroup (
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
    val maxExtent: List<List<kotlin.Float>>? = null,
    @SerializedName("teaserImages")
    val teaserImages: MeteoMapTeaserImages? = null,
    @SerializedName("teaser")
    val teaser: MeteoMapTeaser? = null,
) {
    companion object {
        var openapiFields: HashSet<kotlin.String> = hashSetOf("title", "mapType", "maxZoom", "name", "preTitle", "maxExtent", "teaserImages", "teaser")
        /**
         * Feeds the null check and the presence loop. Because it is a mutable var, edits here
         * change the checks for all later reads.
         */
        var openapiRequiredFields: kotlin.collections.HashSet<kotlin.String> = hashSetOf("title", "mapType", "maxZoom")
        fun validateJsonElement(jsonElement: JsonElement?) {
            if (jsonElement == null) {
                if (!MeteoMapCreateMapgroup.Companion.openapiRequiredFields.isEmpty()) { // has required fields but JSON element is null
                    throw IllegalArgumentException(String.format("The required field(s) %s in MeteoMapCreateMapgroup is not found in the empty JSON string", MeteoMapCreateMapgroup.Companion.openapiRequiredFields.toString()))
                }
            }

            // check to make sure all required properties/fields are present in the JSON string
            for (requiredField in MeteoMapCreateMapgroup.Companion.openapiRequiredFields) {
                // An explicit JSON null still counts as present here, since get returns JsonNull
                // rather than null. For example {"title": null, "mapType": "x", "maxZoom": 3}
                // passes this loop and fails on title below.
                if (jsonElement!!.asJsonObject!![requiredField] == null) {
                    throw IllegalArgumentException(String.format("The required field `%s` is not found in the JSON string: %s", requiredField, jsonElement.toString()))
                }
            }
            val jsonObj = jsonElement!!.asJsonObject
            // A number or boolean title passes, because any JSON primitive is accepted, not only
            // strings.
            if (!jsonObj.get("title").isJsonPrimitive()) {
                throw IllegalArgumentException(String.format("Expected the field `title` to be a primitive type in the JSON string but got `%s`", jsonObj.get("title").toString()))
            }
            // validate enum mapType
            if (MeteoMapMapType.values().none { _mapType -> _mapType.value == jsonObj.get("mapType").asString }) {
                // Reached when mapType's text equals no MeteoMapMapType entry's value. For example
                // "mapType": "x" throws with `"x"` in the message, since the element's toString
                // keeps the JSON quotes.
                throw IllegalArgumentException(String.format("Expected the field `mapType` to be valid `MeteoMapMapType` enum value in the JSON string but got `%s`", jsonObj.get("mapType").toString()))
            }

            if (jsonObj.get("name") != null && !jsonObj.get("name").isJsonNull() && !jsonObj.get("name").isJsonPrimitive()) {
                // Absent or JSON-null names skip the check. Arrays and objects are rejected, while
                // "name": 5 is accepted because numbers are primitives.
                throw IllegalArgumentException(String.format("Expected the field `name` to be a primitive type in the JSON string but got `%s`", jsonObj.get("name").toString()))
            }
            if (jsonObj.get("preTitle") != null && !jsonObj.get("preTitle").isJsonNull() && !jsonObj.get("preTitle").isJsonPrimitive()) {
                throw IllegalArgumentException(String.format("Expected the field `preTitle` to be a primitive type in the JSON string but got `%s`", jsonObj.get("preTitle").toString()))
            }
            // ensure the optional json data is an array if present
            if (jsonObj.get("maxExtent") != null && !jsonObj.get("maxExtent").isJsonNull() && !jsonObj.get("maxExtent").isJsonArray) {
                // Only the outer value must be an array. [[1, 2], "a"] passes here and any
                // mismatch in the inner lists surfaces when the delegate converts to
                // List<List<Float>>.
                throw IllegalArgumentException(String.format("Expected the field `maxExtent` to be an array in the JSON string but got `%s`", jsonObj.get("maxExtent").toString()))
            }
            // validate the optional field `teaserImages`
            if (jsonObj.get("teaserImages") != null && !jsonObj.get("teaserImages").isJsonNull()) {
                // Absent or JSON-null teaserImages are not validated at all.
                MeteoMapTeaserImages.Companion.validateJsonElement(jsonObj.get("teaserImages"))
            }
            // validate the optional field `teaser`
            if (jsonObj.get("teaser") != null && !jsonObj.get("teaser").isJsonNull()) {
                // Follows the same rule as teaserImages: only a present, non-null teaser is passed
                // to its validator.
                MeteoMapTeaser.Companion.validateJsonElement(jsonObj.get("teaser"))
            }
        }
    }
    class CustomTypeAdapterFactory : TypeAdapterFactory {
        override fun <T> create(
            gson: Gson,
            type: TypeToken<T>
        ): TypeAdapter<T>? {
            // The class is final, so only requests for MeteoMapCreateMapgroup itself get this
            // adapter.
            if (!MeteoMapCreateMapgroup::class.java.isAssignableFrom(type.rawType)) {
                return null
            }
            val elementAdapter: TypeAdapter<JsonElement> = gson.getAdapter(JsonElement::class.java)
            // Taking the delegate with this factory skipped yields the adapter that would apply
            // without it, which avoids infinite recursion.
            val thisAdapter: TypeAdapter<MeteoMapCreateMapgroup> =
                gson.getDelegateAdapter(this, TypeToken.get(MeteoMapCreateMapgroup::class.java))
            // nullSafe handles JSON null on read and null values on write itself, so
            // validateJsonElement never sees a null from this adapter.
            return object : TypeAdapter<MeteoMapCreateMapgroup>() {
                override fun write(out: JsonWriter, value: MeteoMapCreateMapgroup) {
                    val obj = thisAdapter.toJsonTree(value).asJsonObject
                    elementAdapter.write(out, obj)
                }

                override fun read(jsonReader: JsonReader): MeteoMapCreateMapgroup {
                    // The whole value is buffered as a tree first, because validation needs random
                    // access to fields in any order.
                    val jsonElement: JsonElement = elementAdapter.read(jsonReader)
                    MeteoMapCreateMapgroup.Companion.validateJsonElement(jsonElement)
                    return thisAdapter.fromJsonTree(jsonElement)
                }
            }.nullSafe() as TypeAdapter<T>
        }

    }
}
