/*
 * Describes a map group and hooks JSON checks into Gson's reading of it. Reading goes from the
 * factory's adapter, which parses a raw JSON tree, to validateJsonElement, which checks required
 * keys and field shapes and recurses into the teaser types, and only then to Gson's reflective
 * adapter, which builds the object. Writing skips validation and only converts the object to a
 * tree and back out. The companion's field-name sets are shared static state filled once in its
 * init block and read by the validator.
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

/**
 * Contains all the necessary data in order to display a complete map (dynamic map, layers, menus, teasers & carousel)
 */

data class MeteoMapMapgroup (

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
   * The sets are mutable companion vars, so any change to openapiRequiredFields changes what every
   * later validation demands.
   */
  companion object {

    var openapiFields: HashSet<String> = HashSet()
    var openapiRequiredFields: HashSet<String> = HashSet()

     init {
        openapiFields.add("title")
        openapiFields.add("mapType")
        openapiFields.add("maxZoom")
        openapiFields.add("name")
        openapiFields.add("preTitle")
        openapiFields.add("maxExtent")
        openapiFields.add("teaserImages")
        openapiFields.add("teaser")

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
    * @throws IllegalArgumentException if the JSON string is invalid with respect to MeteoMapMapgroup
    */
    @Throws(IllegalArgumentException::class)
    fun validateJsonElement(jsonElement: JsonElement?) {
      // check to make sure there is no required field if jsonElement is null
      if (jsonElement == null) {
        // The required set holds six names here, so a null element always throws.
        if (MeteoMapMapgroup.openapiRequiredFields.isNotEmpty()) {
          throw IllegalArgumentException("The required field(s) ${MeteoMapMapgroup.openapiRequiredFields} in MeteoMapMapgroup is not found in the empty JSON string")
        }
      }

      // check to make sure all required properties/fields are present in the JSON string
      for (requiredField in MeteoMapMapgroup.openapiRequiredFields) {
        // asJsonObject throws IllegalStateException when the element is not a JSON object, such as
        // an array, before any required-field message is built.
        if (jsonElement!!.asJsonObject.get(requiredField) == null) {
          throw IllegalArgumentException("The required field `$requiredField` is not found in the JSON string: $jsonElement")
        }
      }

      // Once the loop has passed, every required key is present, so the gets below for urn, title
      // and mapType return non-null elements.
      val jsonObj = jsonElement!!.asJsonObject
          // ensure the json data is a primitive
          if (!jsonObj.get("urn").isJsonPrimitive) {
            throw IllegalArgumentException("Expected the field `urn` to be a primitive type in the JSON string but got `${jsonObj.get("urn").toString()}`")
          }
          // ensure the json data is a primitive
          if (!jsonObj.get("title").isJsonPrimitive) {
            throw IllegalArgumentException("Expected the field `title` to be a primitive type in the JSON string but got `${jsonObj.get("title").toString()}`")
          }
          // ensure the value is a known map type
          if (MeteoMapMapType.values().none { it.value == jsonObj.get("mapType").asString }) {
            // The comparison is exact and case-sensitive against the enum's value strings, so "CH"
            // fails here even though MeteoMapMapType.decode would accept it.
            throw IllegalArgumentException("Expected the field `mapType` to be valid `MeteoMapMapType` enum value in the JSON string but got `${jsonObj.get("mapType").toString()}`")
          }
          // Optional fields may be missing or JSON null, and only a present non-null value of the
          // wrong shape fails.
          if (jsonObj.get("name") != null && !jsonObj.get("name").isJsonNull && !jsonObj.get("name").isJsonPrimitive) {
            throw IllegalArgumentException("Expected the field `name` to be a primitive type in the JSON string but got `${jsonObj.get("name").toString()}`")
          }
          if (jsonObj.get("preTitle") != null && !jsonObj.get("preTitle").isJsonNull && !jsonObj.get("preTitle").isJsonPrimitive) {
            throw IllegalArgumentException("Expected the field `preTitle` to be a primitive type in the JSON string but got `${jsonObj.get("preTitle").toString()}`")
          }
          // validate the optional field `maxExtent` (array)
          if (jsonObj.get("maxExtent") != null && !jsonObj.get("maxExtent").isJsonNull && !jsonObj.get("maxExtent").isJsonArray) {
            // Only the outer value is checked for being an array, and its inner elements are left
            // to Gson's conversion into List<List<Float>>.
            throw IllegalArgumentException("Expected the field `maxExtent` to be an array in the JSON string but got `${jsonObj.get("maxExtent").toString()}`")
          }
          // validate the optional field `teaserImages`
          if (jsonObj.get("teaserImages") != null && !jsonObj.get("teaserImages").isJsonNull) {
            // Nested objects are checked by the teaser-images type's own validator, so its errors
            // surface while the whole map group is being read.
            MeteoMapTeaserImages.validateJsonElement(jsonObj.get("teaserImages"))
          }
          // validate the optional field `teaser`
          if (jsonObj.get("teaser") != null && !jsonObj.get("teaser").isJsonNull) {
            MeteoMapTeaser.validateJsonElement(jsonObj.get("teaser"))
          }
    }
  }

  /**
   * Register this factory with a GsonBuilder so that every read of MeteoMapMapgroup or a subtype
   * passes through validation.
   */
  class CustomTypeAdapterFactory : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
      if (!MeteoMapMapgroup::class.java.isAssignableFrom(type.rawType)) {
        return null
      }

      // Reads and writes untyped JSON trees, which lets the validator inspect the input before any
      // object exists.
      val elementAdapter = gson.getAdapter(JsonElement::class.java)
      // getDelegateAdapter skips this factory and returns the next matching adapter, so using it
      // inside read and write does not recurse back here.
      val thisAdapter = gson.getDelegateAdapter(this,
        TypeToken.get(MeteoMapMapgroup::class.java))

      // The unchecked cast to TypeAdapter<T> matches because create has already returned null for
      // any type that is not MeteoMapMapgroup-assignable, and nullSafe turns JSON null into a null
      // result without validating it.
      return object : TypeAdapter<MeteoMapMapgroup>() {
        override fun write(out: JsonWriter, value: MeteoMapMapgroup) {
          val obj = thisAdapter.toJsonTree(value).asJsonObject
          elementAdapter.write(out, obj)
        }

        override fun read(jsonReader: JsonReader): MeteoMapMapgroup {
          val jsonElement = elementAdapter.read(jsonReader)
          // Validating before fromJsonTree means a missing or malformed field fails with an
          // IllegalArgumentException naming it, instead of failing later inside the reflective
          // conversion.
          validateJsonElement(jsonElement)
          return thisAdapter.fromJsonTree(jsonElement)
        }

      }.nullSafe() as TypeAdapter<T>
    }
  }

}
