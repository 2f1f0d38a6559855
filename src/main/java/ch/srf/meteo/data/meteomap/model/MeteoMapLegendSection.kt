/*
 * Models one legend section with a required scale list and optional title, unit and description,
 * and makes Gson check raw JSON against that shape before binding it. The companion's required-key
 * set drives validateJsonElement. That method rejects a null element, a missing required key, a
 * non-array scale and non-primitive text fields, and passes each scale entry to
 * MeteoMapLegendScale's own validator. CustomTypeAdapterFactory plugs this into Gson: on read it
 * parses a tree, validates it, then lets the next adapter in Gson's chain build the object, and on
 * write it serializes through that same adapter.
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

data class MeteoMapLegendSection(

  @SerializedName("scale") val scale: List<MeteoMapLegendScale>,

  @SerializedName("title") val title: String? = null,

  @SerializedName("unit") val unit: String? = null,

  @SerializedName("description") val description: String? = null
) {

  companion object {
    /**
     * Every JSON key the class maps, optional ones included, filled once by the init block below.
     */
    var openapiFields: HashSet<String> = HashSet()
    /**
     * Keys that must appear as object members; validateJsonElement reads this set both for the
     * null check and for the presence loop.
     */
    var openapiRequiredFields: HashSet<String> = HashSet()

    init {
      // a set of all properties/fields (JSON key names)
      openapiFields.add("scale")
      openapiFields.add("title")
      openapiFields.add("unit")
      openapiFields.add("description")

      // a set of required properties/fields (JSON key names)
      openapiRequiredFields.add("scale")
    }

    @Throws(IOException::class)
    fun validateJsonElement(jsonElement: JsonElement?) {
      if (jsonElement == null) {
        // Only a direct call can reach this with null, because the adapter's nullSafe wrapper
        // returns null for a JSON null before read runs.
        if (!MeteoMapLegendSection.openapiRequiredFields.isEmpty()) { // has required fields but JSON element is null
          throw IllegalArgumentException(String.format("The required field(s) %s in MeteoMapLegendSection is not found in the empty JSON string", MeteoMapLegendSection.openapiRequiredFields.toString()))
        }
      }

      // check to make sure all required properties/fields are present in the JSON string
      for (requiredField in MeteoMapLegendSection.openapiRequiredFields) {
        // This only checks that the key exists: {"scale": null} passes here and is rejected at the
        // array check below.
        if (jsonElement!!.asJsonObject[requiredField] == null) {
          throw IllegalArgumentException(String.format("The required field `%s` is not found in the JSON string: %s", requiredField, jsonElement.toString()))
        }
      }
      val jsonObj = jsonElement!!.getAsJsonObject()
      if (!jsonObj["scale"].isJsonArray) {
        throw IllegalArgumentException(String.format("Expected the field `scale` to be an array in the JSON string but got `%s`", jsonObj["scale"].toString()))
      }

      // validate the field `scale` (array)
      for (i in 0..jsonObj.getAsJsonArray("scale").size() - 1) {
        MeteoMapLegendScale.validateJsonElement(jsonObj.getAsJsonArray("scale")[i])
      };
      // Any primitive passes, so a number or boolean title is accepted; an absent key or JSON null
      // skips the check.
      if ((jsonObj.get("title") != null && !jsonObj.get("title").isJsonNull()) && !jsonObj.get("title").isJsonPrimitive()) {
        throw IllegalArgumentException(String.format("Expected the field `title` to be a primitive type in the JSON string but got `%s`", jsonObj.get("title").toString()))
      }
      if ((jsonObj.get("unit") != null && !jsonObj.get("unit").isJsonNull()) && !jsonObj.get("unit").isJsonPrimitive()) {
        throw IllegalArgumentException(String.format("Expected the field `unit` to be a primitive type in the JSON string but got `%s`", jsonObj.get("unit").toString()))
      }
      if ((jsonObj.get("description") != null && !jsonObj.get("description").isJsonNull()) && !jsonObj.get("description").isJsonPrimitive()) {
        throw IllegalArgumentException(String.format("Expected the field `description` to be a primitive type in the JSON string but got `%s`", jsonObj.get("description").toString()))
      }
    }

  }

  class CustomTypeAdapterFactory : TypeAdapterFactory {

    override fun <T> create(gson: Gson, type: TypeToken<T>) : TypeAdapter<T>? {
      // Returning null lets Gson try other factories for unrelated types.
      if (!MeteoMapLegendSection::class.java.isAssignableFrom(type.rawType)) {
        return null // this class only serializes 'MeteoMapLegendSection' and its subtypes
      }
      val elementAdapter = gson.getAdapter(JsonElement::class.java)
      // The delegate is the adapter Gson would pick if this factory were absent, so read and write
      // can call it without recursing back here.
      val delegateAdapter = gson.getDelegateAdapter<MeteoMapLegendSection>(this, TypeToken.get(MeteoMapLegendSection::class.java))

      return object : TypeAdapter<MeteoMapLegendSection>() {
        @Throws(IOException::class)
        override fun write(out: JsonWriter, value: MeteoMapLegendSection) {
          val obj = delegateAdapter.toJsonTree(value).getAsJsonObject()
          elementAdapter.write(out, obj)
        }

        @Throws(IOException::class)
        override fun read(jsonReader: JsonReader): MeteoMapLegendSection {
          val jsonElement = elementAdapter.read(jsonReader)
          MeteoMapLegendSection.validateJsonElement(jsonElement)
          return delegateAdapter.fromJsonTree(jsonElement)
        }

      }.nullSafe() as TypeAdapter<T>
    }

  }
}
