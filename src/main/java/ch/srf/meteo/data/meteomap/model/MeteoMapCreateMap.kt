/*
 * Defines the JSON body for creating a map (a title, map data, an optional sort order and an
 * optional map style) and checks incoming JSON against it before Gson builds the object. Reading
 * goes through the factory's adapter, which reads the whole value into a JsonElement tree and
 * passes it to the companion's validateJsonElement. Only then does it hand the tree to Gson's
 * delegate adapter for conversion. Writing skips validation and just turns the object into a tree
 * and writes it out.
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

data class MeteoMapCreateMap (
    @SerializedName("title")
    val title: String,
    @SerializedName("mapData")
    val mapData: MeteoMapMapData,
    @SerializedName("sortOrder")
    val sortOrder: Int? = null,
    @SerializedName("mapStyle")
    val mapStyle: MeteoMapMapStyle? = null,
) {
    companion object {
        var openapiFields: HashSet<kotlin.String> = hashSetOf("title", "mapData", "sortOrder", "mapStyle")
        /**
         * Drives both the null-element check and the presence loop; as a mutable var, any change
         * to it alters what every later read demands.
         */
        var openapiRequiredFields: kotlin.collections.HashSet<kotlin.String> = hashSetOf("title", "mapData")
        fun validateJsonElement(jsonElement: JsonElement?) {
            if (jsonElement == null) {
                // The required set is non-empty as written, so a null element always throws here
                // instead of reaching the dereferences below.
                if (!MeteoMapCreateMap.Companion.openapiRequiredFields.isEmpty()) { // has required fields but JSON element is null
                    throw IllegalArgumentException(String.format("The required field(s) %s in MeteoMapCreateMap is not found in the empty JSON string", MeteoMapCreateMap.Companion.openapiRequiredFields.toString()))
                }
            }

            // check to make sure all required properties/fields are present in the JSON string
            for (requiredField in MeteoMapCreateMap.Companion.openapiRequiredFields) {
                // JsonObject.get returns null only for a missing key, so {"title": null} passes
                // this loop and is rejected by the primitive check below. A non-object element
                // makes asJsonObject throw IllegalStateException rather than this message.
                if (jsonElement!!.asJsonObject!![requiredField] == null) {
                    throw IllegalArgumentException(String.format("The required field `%s` is not found in the JSON string: %s", requiredField, jsonElement.toString()))
                }
            }
            val jsonObj = jsonElement!!.asJsonObject
            if (!jsonObj.get("title").isJsonPrimitive()) {
                throw IllegalArgumentException(String.format("Expected the field `title` to be a primitive type in the JSON string but got `%s`", jsonObj.get("title").toString()))
            }

            // validate the required field `mapData`
            MeteoMapMapData.Companion.validateJsonElement(jsonObj.get("mapData"))
            // validate the optional field `mapStyle`
            if (jsonObj.get("mapStyle") != null && !jsonObj.get("mapStyle").isJsonNull()) {
                // An absent or JSON-null mapStyle skips nested validation, and sortOrder gets no
                // check here, so both are left to the delegate adapter.
                MeteoMapMapStyle.Companion.validateJsonElement(jsonObj.get("mapStyle"))
            }
        }
    }
    class CustomTypeAdapterFactory : TypeAdapterFactory {
        override fun <T> create(
            gson: Gson,
            type: TypeToken<T>
        ): TypeAdapter<T>? {
            // Returning null lets Gson ask the next factory for every unrelated type.
            if (!MeteoMapCreateMap::class.java.isAssignableFrom(type.rawType)) {
                return null
            }
            val elementAdapter: TypeAdapter<JsonElement> = gson.getAdapter(JsonElement::class.java)
            // getDelegateAdapter skips this factory, so the inner adapter cannot call back into
            // the validating one and recurse.
            val thisAdapter: TypeAdapter<MeteoMapCreateMap> =
                gson.getDelegateAdapter(this, TypeToken.get(MeteoMapCreateMap::class.java))
            return object : TypeAdapter<MeteoMapCreateMap>() {
                override fun write(out: JsonWriter, value: MeteoMapCreateMap) {
                    val obj = thisAdapter.toJsonTree(value).asJsonObject
                    elementAdapter.write(out, obj)
                }

                override fun read(jsonReader: JsonReader): MeteoMapCreateMap {
                    val jsonElement: JsonElement = elementAdapter.read(jsonReader)
                    MeteoMapCreateMap.Companion.validateJsonElement(jsonElement)
                    // Validation runs before conversion, so a bad tree fails with
                    // IllegalArgumentException and no partial object is built.
                    return thisAdapter.fromJsonTree(jsonElement)
                }
            }.nullSafe() as TypeAdapter<T>
        }

    }
}
