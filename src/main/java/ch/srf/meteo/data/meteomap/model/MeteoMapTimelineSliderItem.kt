/*
 * Describes one timeline slider entry as read from and written to JSON with Gson, and checks
 * incoming JSON before it becomes an object. The companion holds sets of known and required key
 * names, and validateJsonElement uses the required set to reject input lacking label or dateTime.
 * Once registered with Gson, CustomTypeAdapterFactory sends every read of this class through that
 * validation and then hands the same tree to Gson's next adapter for the class; writes are not
 * validated.
 */
package ch.srf.meteo.data.meteomap.model

import com.google.gson.annotations.SerializedName

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * label and dateTime have no defaults, matching the two keys validateJsonElement demands;
 * shortLabel may be absent and then stays null.
 */
data class MeteoMapTimelineSliderItem (

    @SerializedName("label")
    val label: kotlin.String,
    @SerializedName("dateTime")
    val dateTime: kotlin.String,
    @SerializedName("shortLabel")
    val shortLabel: kotlin.String? = null

) {


    companion object {

        /**
         * Both sets are filled once by the init block below; only openapiRequiredFields is read
         * during validation.
         */
        var openapiFields: kotlin.collections.HashSet<kotlin.String> = kotlin.collections.HashSet()
        var openapiRequiredFields: kotlin.collections.HashSet<kotlin.String> = kotlin.collections.HashSet()

        init {
            // a set of all properties/fields (JSON key names)
            openapiFields.add("label")
            openapiFields.add("dateTime")
            openapiFields.add("shortLabel")

            // a set of required properties/fields (JSON key names)
            openapiRequiredFields.add("label")
            openapiRequiredFields.add("dateTime")
        }

        /**
         * Validates the JSON Element and throws an exception if issues found
         *
         * @param jsonElement JSON Element
         * @throws IllegalArgumentException if the JSON string is invalid with respect to MeteoMapTimelineSliderItem
         */
        fun validateJsonElement(jsonElement: JsonElement?) {
            // With two required fields the set is never empty, so a null element always throws
            // here; reads through the adapter do not reach this branch because nullSafe answers
            // JSON null first.
            if (jsonElement == null) {
                if (!MeteoMapTimelineSliderItem.openapiRequiredFields.isEmpty()) { // has required fields but JSON element is missing
                    throw IllegalArgumentException(String.format("The required field(s) %s in MeteoMapTimelineSliderItem is not found in the empty JSON string", MeteoMapTimelineSliderItem.openapiRequiredFields.toString()))
                }
            }

            for (requiredField in MeteoMapTimelineSliderItem.openapiRequiredFields) {
                // get returns null only for a missing key, so {"label":null,"dateTime":"x"} passes
                // this loop and is rejected by the primitive check on label below; asJsonObject
                // makes Gson throw IllegalStateException when the element is an array or
                // primitive.
                if (jsonElement!!.asJsonObject.get(requiredField) == null) {
                    throw IllegalArgumentException(String.format("The required field `%s` is not found in the JSON string: %s", requiredField, jsonElement.toString()))
                }
            }

            val jsonObj = jsonElement!!.asJsonObject
            // Numbers and booleans count as primitives, so {"label":5,"dateTime":true} passes
            // these checks.
            if (!jsonObj.get("label").isJsonPrimitive()) {
                throw IllegalArgumentException(String.format("Expected the field `label` to be a primitive type in the JSON string but got `%s`", jsonObj.get("label").toString()))
            }
            if (!jsonObj.get("dateTime").isJsonPrimitive()) {
                throw IllegalArgumentException(String.format("Expected the field `dateTime` to be a primitive type in the JSON string but got `%s`", jsonObj.get("dateTime").toString()))
            }
            // shortLabel may be missing or JSON null; only a present value that is an object or
            // array is rejected.
            if ((jsonObj.get("shortLabel") != null && !jsonObj.get("shortLabel").isJsonNull()) && !jsonObj.get("shortLabel").isJsonPrimitive()) {
                throw IllegalArgumentException(String.format("Expected the field `shortLabel` to be a primitive type in the JSON string but got `%s`", jsonObj.get("shortLabel").toString()))
            }
        }
    }

    class CustomTypeAdapterFactory : TypeAdapterFactory {
      override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
         // Returning null tells Gson this factory does not handle the type, so Gson tries the next
         // factory.
         if (!MeteoMapTimelineSliderItem::class.java.isAssignableFrom(type.rawType)) {
            return null
         }

         val elementAdapter = gson.getAdapter(JsonElement::class.java)
         // Asking for the delegate with this factory skipped returns the adapter Gson would
         // otherwise use, so read and write cannot call back into this adapter and recurse.
         val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(MeteoMapTimelineSliderItem::class.java))

         return object : TypeAdapter<MeteoMapTimelineSliderItem>() {
             override fun write(out: JsonWriter, value: MeteoMapTimelineSliderItem) {
               // Writing builds a tree with the delegate and writes it unchanged; no validation
               // runs on output.
               val obj = thisAdapter.toJsonTree(value).asJsonObject
               elementAdapter.write(out, obj)
           }

            override fun read(jsonReader: JsonReader): MeteoMapTimelineSliderItem {
               // The whole element is buffered as a tree so it can be validated before the
               // delegate builds the object from that same tree.
               val jsonElement = elementAdapter.read(jsonReader)
               MeteoMapTimelineSliderItem.validateJsonElement(jsonElement)
               return thisAdapter.fromJsonTree(jsonElement)
            }

         }.nullSafe() as TypeAdapter<T>
      }
   }
}
