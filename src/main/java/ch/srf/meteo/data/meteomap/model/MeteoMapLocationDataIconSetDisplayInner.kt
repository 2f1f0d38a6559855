/*
 * Models one JSON entry with a required integer `value`, and validates entries before Gson builds
 * them. The icon-set validator calls validateJsonElement for each element of its `display` array.
 * When this type is read directly, the factory's adapter follows the same path: it parses the
 * input into a JsonElement tree, checks it, and then hands the tree to Gson's next adapter for
 * this class. The companion's init block fills the field sets before validation reads them.
 */
package ch.srf.meteo.data.meteomap.model

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

data class MeteoMapLocationDataIconSetDisplayInner (

    @SerializedName("value")
    val value: kotlin.Int

)
{

    companion object {
        /**
        * A set containing the property names known when deserializing JSON into an instance.
        */
        var openapiFields: HashSet<String> = HashSet()

        /**
        * A set containing required property names to be validated when deserializing JSON into an instance.
        */
        var openapiRequiredFields: HashSet<String> = HashSet()

        /**
         * Fills the field sets once, on the companion's first use, so `value` is in both before
         * validation reads them.
         */
        init {
            openapiFields.add("value")
            openapiRequiredFields.add("value")
        }

        @Throws(IllegalArgumentException::class)
        fun validateJsonElement(jsonElement: JsonElement?) {
            // `value` is always required, so a null argument always throws here.
            if (jsonElement == null && openapiRequiredFields.isNotEmpty()) {
                throw IllegalArgumentException(String.format("The required field(s) %s in MeteoMapLocationDataIconSetDisplayInner is not found in the empty JSON string", MeteoMapLocationDataIconSetDisplayInner.openapiRequiredFields.toString()))
            }

            // check that all required fields are present in the JSON string
            for (requiredField in openapiRequiredFields) {
                // A non-object element throws IllegalStateException from asJsonObject. For
                // example, a bare number 5 inside the `display` array fails here.
                if (jsonElement!!.asJsonObject[requiredField] == null) {
                    throw IllegalArgumentException(String.format("The required field `%s` is not found in the JSON string: %s", requiredField, jsonElement.toString()))
                }
            }
            jsonElement!!.asJsonObject
        }
    }


    class CustomTypeAdapterFactory : TypeAdapterFactory {
        override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
           // Returning null makes Gson fall through to the next factory for unrelated types.
           if (!MeteoMapLocationDataIconSetDisplayInner::class.java.isAssignableFrom(type.rawType)) {
              return null
           }

           val elementTypeAdapter: TypeAdapter<JsonElement> = gson.getAdapter(JsonElement::class.java)
           // The delegate is the adapter Gson would use without this factory, which keeps reads
           // and writes from recursing into it.
           val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(MeteoMapLocationDataIconSetDisplayInner::class.java)) as TypeAdapter<MeteoMapLocationDataIconSetDisplayInner>

           return object : TypeAdapter<MeteoMapLocationDataIconSetDisplayInner>() {
               override fun write(out: JsonWriter, value: MeteoMapLocationDataIconSetDisplayInner) {
                   val obj = thisAdapter.toJsonTree(value).asJsonObject
                   elementTypeAdapter.write(out, obj)
               }

               override fun read(reader: JsonReader): MeteoMapLocationDataIconSetDisplayInner {
                   // The input is parsed into a tree first so validation runs before the delegate
                   // builds the object.
                   val jsonElement: JsonElement = elementTypeAdapter.read(reader)
                   validateJsonElement(jsonElement)
                   return thisAdapter.fromJsonTree(jsonElement)
               }
           }.nullSafe() as TypeAdapter<T>
        }
    }
}
