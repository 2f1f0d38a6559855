/*
 * Models a map location with a required name and coordinates, plus an optional link, zoom levels,
 * data entries and water name, and gives Gson a validate-then-bind path for it.
 * validateJsonElement uses the companion's required-key set to reject absent keys. It then
 * type-checks name and each optional field that is present and not JSON null, handing every data
 * entry to MeteoMapLocationDataInner's validator. CustomTypeAdapterFactory reads JSON into a tree,
 * runs that validation, then builds the object with the next adapter in Gson's chain; writing goes
 * straight through that adapter.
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
import java.io.IOException

data class MeteoMapLocation(

  @SerializedName("name") val name: String,

  @SerializedName("lat") val lat: Float,

  @SerializedName("long") val long: Float,

  @SerializedName("url") val url: String? = null,

  @SerializedName("zoomLevels") val zoomLevels: List<Int>? = null,

  @SerializedName("data") val data: List<MeteoMapLocationDataInner>? = null,

  @SerializedName("waterName") val waterName: String? = null
) {

  companion object {
    var openapiFields: HashSet<String> = HashSet()
    var openapiRequiredFields: HashSet<String> = HashSet()

    init {
      // a set of all properties/fields (JSON key names)
      openapiFields.add("name")
      openapiFields.add("lat")
      openapiFields.add("long")
      openapiFields.add("url")
      openapiFields.add("zoomLevels")
      openapiFields.add("data")
      openapiFields.add("waterName")

      // a set of required properties/fields (JSON key names)
      openapiRequiredFields.add("name")
      // lat and long are only checked for presence; validateJsonElement applies no type check to
      // their values.
      openapiRequiredFields.add("lat")
      openapiRequiredFields.add("long")
    }

    @Throws(IOException::class)
    fun validateJsonElement(jsonElement: JsonElement?) {
      if (jsonElement == null) {
        // Only a direct call can pass null here, because the nullSafe adapter never calls read for
        // a JSON null.
        if (!MeteoMapLocation.openapiRequiredFields.isEmpty()) { // has required fields but JSON element is null
          throw IllegalArgumentException(String.format("The required field(s) %s in MeteoMapLocation is not found in the empty JSON string", MeteoMapLocation.openapiRequiredFields.toString()))
        }
      }

      // check to make sure all required properties/fields are present in the JSON string
      for (requiredField in MeteoMapLocation.openapiRequiredFields) {
        // A key mapped to JSON null counts as present at this step.
        if (jsonElement!!.asJsonObject[requiredField] == null) {
          throw IllegalArgumentException(String.format("The required field `%s` is not found in the JSON string: %s", requiredField, jsonElement.toString()))
        }
      }
      val jsonObj = jsonElement!!.getAsJsonObject()
      // No null guard is needed because name passed the presence loop; {"name": null, "lat": 1,
      // "long": 2} fails here because JsonNull is not a primitive.
      if (!jsonObj.get("name").isJsonPrimitive) {
        throw IllegalArgumentException(String.format("Expected the field `name` to be a primitive type in the JSON string but got `%s`", jsonObj.get("name").toString()))
      }
      if ((jsonObj.get("url") != null && !jsonObj.get("url").isJsonNull()) && !jsonObj.get("url").isJsonPrimitive()) {
        throw IllegalArgumentException(String.format("Expected the field `url` to be a primitive type in the JSON string but got `%s`", jsonObj.get("url").toString()))
      }
      // ensure the json data is an array
      if ((jsonObj.get("zoomLevels") != null && !jsonObj.get("zoomLevels").isJsonNull()) && !jsonObj.get("zoomLevels").isJsonArray) {
        // This is reached only for a present, non-null value; the elements inside zoomLevels are
        // not inspected.
        throw IllegalArgumentException(String.format("Expected the field `zoomLevels` to be an array in the JSON string but got `%s`", jsonObj.get("zoomLevels").toString()))
      }
      // validate the optional field `data` (array)
      if (jsonObj.get("data") != null && !jsonObj.get("data").isJsonNull() &&jsonObj.getAsJsonArray("data") != null) {
        if (!jsonObj.get("data").isJsonArray) {
          throw IllegalArgumentException(String.format("Expected the field `data` to be an array in the JSON string but got `%s`", jsonObj.get("data").toString()))
        }
        // Each entry goes to MeteoMapLocationDataInner's validator; an empty array yields 0..-1
        // and validates nothing.
        for (i in 0..jsonObj.getAsJsonArray("data").size() - 1) {
          MeteoMapLocationDataInner.validateJsonElement(jsonObj.getAsJsonArray("data")[i])
        };
      }
      // As with url, any primitive passes, including numbers and booleans.
      if ((jsonObj.get("waterName") != null && !jsonObj.get("waterName").isJsonNull()) && !jsonObj.get("waterName").isJsonPrimitive()) {
        throw IllegalArgumentException(String.format("Expected the field `waterName` to be a primitive type in the JSON string but got `%s`", jsonObj.get("waterName").toString()))
      }
    }

  }

  class CustomTypeAdapterFactory : TypeAdapterFactory {

    override fun <T> create(gson: Gson, type: TypeToken<T>) : TypeAdapter<T>? {
      // Null tells Gson this factory does not handle the type, so Gson moves on to other
      // factories.
      if (!MeteoMapLocation::class.java.isAssignableFrom(type.rawType)) {
        return null // this class only serializes 'MeteoMapLocation' and its subtypes
      }
      val elementAdapter = gson.getAdapter(JsonElement::class.java)
      // getDelegateAdapter skips this factory and returns the next matching adapter, so read and
      // write can call it without recursing.
      val delegateAdapter = gson.getDelegateAdapter<MeteoMapLocation>(this, TypeToken.get(MeteoMapLocation::class.java))

      return object : TypeAdapter<MeteoMapLocation>() {
        @Throws(IOException::class)
        override fun write(out: JsonWriter, value: MeteoMapLocation) {
          // Serializing via the delegate's tree keeps the output identical to the delegate's own
          // form, and no validation runs on write.
          val obj = delegateAdapter.toJsonTree(value).getAsJsonObject()
          elementAdapter.write(out, obj)
        }

        @Throws(IOException::class)
        override fun read(jsonReader: JsonReader): MeteoMapLocation {
          val jsonElement = elementAdapter.read(jsonReader)
          // A failed check throws IllegalArgumentException before any object is built.
          MeteoMapLocation.validateJsonElement(jsonElement)
          return delegateAdapter.fromJsonTree(jsonElement)
        }

      }.nullSafe() as TypeAdapter<T>
    }

  }
}
