/*
 * Maps a map-group update to and from JSON with Gson, where every field is optional. When Gson
 * reads this type, the factory's adapter first reads the raw JSON tree, checks it with
 * validateJsonElement, and only then binds it through Gson's next adapter in line for the class.
 * Writing skips validation and just serializes through that same adapter. The companion's
 * field-name sets are shared static state, and nested teaser objects are checked by their own
 * types' validators.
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

data class MeteoMapUpdateMapgroup (

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("preTitle")
    val preTitle: String? = null,

    @SerializedName("mapType")
    val mapType: MeteoMapMapType? = null,

    @SerializedName("maxZoom")
    val maxZoom: Int? = null,

    @SerializedName("maxExtent")
    val maxExtent: List<List<Float>>? = null,

    @SerializedName("teaserImages")
    val teaserImages: MeteoMapTeaserImages? = null,

    @SerializedName("teaser")
    val teaser: MeteoMapTeaser? = null
) {

    companion object {

        /**
         * Stays empty, so a null element never triggers the required-fields error below.
         */
        var openapiRequiredFields = HashSet<String>()
        var openapiFields = HashSet<String>()

        init {
            openapiFields.add("title")
            openapiFields.add("name")
            openapiFields.add("preTitle")
            openapiFields.add("mapType")
            openapiFields.add("maxZoom")
            openapiFields.add("maxExtent")
            openapiFields.add("teaserImages")
            openapiFields.add("teaser")
        }

        @Throws(IllegalArgumentException::class)
        fun validateJsonElement(jsonElement: JsonElement?) {
            if (jsonElement == null) {
                if (!MeteoMapUpdateMapgroup.openapiRequiredFields.isEmpty()) { // has required fields but JSON element is null
                    throw IllegalArgumentException("The required field(s) ${MeteoMapUpdateMapgroup.openapiRequiredFields} in MeteoMapUpdateMapgroup is not found in the empty JSON string")
                }
            }

            // Gson's asJsonObject throws IllegalStateException when the element is an array or
            // primitive rather than an object.
            val jsonElement = jsonElement!!.asJsonObject

            // Any JSON primitive passes this check, so a number or boolean such as "title": 5 is
            // accepted here and only fails later if binding to String rejects it.
            if (jsonElement.get("title") != null && !jsonElement.get("title").isJsonNull && !jsonElement.get("title").isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `title` to be a primitive type in the JSON string but got `${jsonElement.get("title").toString()}`")
            }
            if (jsonElement.get("name") != null && !jsonElement.get("name").isJsonNull && !jsonElement.get("name").isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `name` to be a primitive type in the JSON string but got `${jsonElement.get("name").toString()}`")
            }
            if (jsonElement.get("preTitle") != null && !jsonElement.get("preTitle").isJsonNull && !jsonElement.get("preTitle").isJsonPrimitive) {
                throw IllegalArgumentException("Expected the field `preTitle` to be a primitive type in the JSON string but got `${jsonElement.get("preTitle").toString()}`")
            }
            // validate the enum
            if (jsonElement.get("mapType") != null && !jsonElement.get("mapType").isJsonNull) {
                // The field's string is compared with each MeteoMapMapType value, so a string
                // matching none of them throws.
                MeteoMapMapType.values().firstOrNull { it: MeteoMapMapType ->
                    it.value == jsonElement.get("mapType").asString
                } ?: throw IllegalArgumentException("Expected the field `mapType` to be valid `MeteoMapMapType` enum value in the JSON string but got `${jsonElement.get("mapType").toString()}`")
            }
            // Only the outer shape is checked; the inner lists of floats are not inspected here.
            if (jsonElement.get("maxExtent") != null && !jsonElement.get("maxExtent").isJsonNull && !jsonElement.get("maxExtent").isJsonArray) {
                throw IllegalArgumentException("Expected the field `maxExtent` to be an array in the JSON string but got `${jsonElement.get("maxExtent").toString()}`")
            }
            // validate the optional field `teaserImages`
            if (jsonElement.get("teaserImages") != null && !jsonElement.get("teaserImages").isJsonNull) {
                // Nested checks are delegated, so a bad teaserImages object throws from
                // MeteoMapTeaserImages's validator.
                MeteoMapTeaserImages.validateJsonElement(jsonElement.get("teaserImages"))
            }
            // validate the optional field `teaser`
            if (jsonElement.get("teaser") != null && !jsonElement.get("teaser").isJsonNull) {
                MeteoMapTeaser.validateJsonElement(jsonElement.get("teaser"))
            }
        }
    }

    class CustomTypeAdapterFactory : TypeAdapterFactory {
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
           // Returning null tells Gson this factory does not handle the type, so Gson asks the
           // next factory.
           if (!MeteoMapUpdateMapgroup::class.java.isAssignableFrom(type.rawType)) {
               return null // this class only serializes 'MeteoMapUpdateMapgroup' and its subtypes
           }
           // getDelegateAdapter skips this factory, so reading and writing reach the next adapter
           // for the class instead of recursing back into this one.
           val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(MeteoMapUpdateMapgroup::class.java) as TypeToken<MeteoMapUpdateMapgroup>)
           val elementAdapter = gson.getAdapter(JsonElement::class.java)
           // The adapter is wrapped with nullSafe, so a JSON null reads as a null object and a
           // null value writes as JSON null without reaching validation.
           return object : TypeAdapter<MeteoMapUpdateMapgroup>() {
               override fun write(out: JsonWriter, value: MeteoMapUpdateMapgroup) {
                  // The value is turned into a tree and then written out, with no validation on
                  // output.
                  var obj = (thisAdapter.toJsonTree(value)).asJsonObject
                  elementAdapter.write(out, obj)
               }
               override fun read(jsonReader: JsonReader): MeteoMapUpdateMapgroup {
                  var jsonElement = elementAdapter.read(jsonReader)
                  // Validation runs on the whole tree before binding, so malformed input fails
                  // with IllegalArgumentException rather than a partly filled object.
                  validateJsonElement(jsonElement)
                  return thisAdapter.fromJsonTree(jsonElement)
               }

           }.nullSafe() as TypeAdapter<T>
        }
    }
}
