/*
 * Describes a map entry with a urn, two timestamps, a title and an optional sort order, read and
 * written through Gson. When the nested factory is in use, reading parses the raw JSON into a tree
 * and checks that tree with validateJsonElement. Only after that does the next Gson adapter bind
 * the same tree to an object. Writing turns the object into a tree and streams that tree out. The
 * companion's key sets are filled once in its init block and drive the presence checks.
 */
package ch.srf.meteo.data.meteomap.model

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

import java.time.OffsetDateTime
import java.util.HashSet

data class MeteoMapMapMinimal(
    @SerializedName("urn")
    val urn: String,

    @SerializedName("created")
    val created: OffsetDateTime,

    @SerializedName("updated")
    val updated: OffsetDateTime,

    @SerializedName("title")
    val title: String,

    @SerializedName("sortOrder")
    val sortOrder: Int? = null,
) {


    /**
     * It claims MeteoMapMapMinimal and returns null for every other type, so Gson keeps searching
     * its other factories.
     */
    class CustomTypeAdapterFactory : TypeAdapterFactory {
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            if (!MeteoMapMapMinimal::class.java.isAssignableFrom(type.rawType)) {
                return null
            }
            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // getDelegateAdapter skips this factory. Calling gson.getAdapter here would hand back
            // this factory's own adapter, and read would call itself endlessly.
            val thisAdapter =
                gson.getDelegateAdapter(this, TypeToken.get(MeteoMapMapMinimal::class.java))

            // This adapter is wrapped in nullSafe below, so a JSON null reads as null and a null
            // value writes null without reaching read or write. The unchecked cast holds because
            // the guard above lets only MeteoMapMapMinimal through.
            return object : TypeAdapter<MeteoMapMapMinimal>() {
                override fun write(out: JsonWriter, value: MeteoMapMapMinimal) {
                    val obj = thisAdapter.toJsonTree(value).asJsonObject
                    elementAdapter.write(out, obj)
                }

                override fun read(jsonReader: JsonReader): MeteoMapMapMinimal {
                    val jsonElement = elementAdapter.read(jsonReader)
                    // The whole tree is validated before any field is bound, so bad input fails
                    // here with IllegalArgumentException.
                    MeteoMapMapMinimal.validateJsonElement(jsonElement)
                    return thisAdapter.fromJsonTree(jsonElement)
                }
            }.nullSafe() as TypeAdapter<T>
        }
    }

    companion object {

        var openapiFields: HashSet<String> = HashSet()

        /**
         * Every property except sortOrder must be present. This is a mutable var shared by all
         * callers, so changing it changes validation everywhere.
         */
        var openapiRequiredFields: HashSet<String> = HashSet()

        init {
            // a set of all properties/fields (JSON key names)
            openapiFields.add("urn")
            openapiFields.add("created")
            openapiFields.add("updated")
            openapiFields.add("title")
            openapiFields.add("sortOrder")

            // a set of required properties/fields (JSON key names)
            openapiRequiredFields.add("urn")
            openapiRequiredFields.add("created")
            openapiRequiredFields.add("updated")
            openapiRequiredFields.add("title")
        }

        /**
         * Validates the JSON Element and throws an exception if issues found
         *
         * @param jsonElement JSON Element
         * @throws IllegalArgumentException if the JSON string is invalid with respect to
         * MeteoMapMapMinimal
         */
        fun validateJsonElement(jsonElement: JsonElement?) {
            // There are four required keys, so this branch always throws for a null argument.
            if (jsonElement == null) {
                if (!MeteoMapMapMinimal.openapiRequiredFields.isEmpty()) { // has
                    // required
                    // fields but
                    // JSON
                    // element is
                    // null
                    throw IllegalArgumentException(
                        String.format(
                            "The required field(s) %s in MeteoMapMapMinimal is not" + " found in the empty JSON string",
                            MeteoMapMapMinimal.openapiRequiredFields.toString()
                        )
                    )
                }
            }

            val itrMeteoMapMapMinimal: Iterator<String> =
                MeteoMapMapMinimal.openapiRequiredFields.iterator()
            // This is a presence check only. get returns null just for an absent key, so a key
            // mapped to JSON null passes here. A non-object element fails in asJsonObject with
            // Gson's IllegalStateException.
            while (itrMeteoMapMapMinimal.hasNext()) {
                val requiredField = itrMeteoMapMapMinimal.next()
                if (jsonElement!!.asJsonObject.get(requiredField) == null) {
                    throw IllegalArgumentException(
                        String.format(
                            "The required field `%s` is not found in the JSON string: %s",
                            requiredField,
                            jsonElement.toString()
                        )
                    )
                }
            }

            // Only urn and title are type-checked, and created and updated are left to the
            // delegate adapter. isJsonPrimitive accepts numbers and booleans, so "title": 5
            // passes, while "title": null or an array throws.
            val jsonObj: JsonObject = jsonElement!!.asJsonObject

            if (!jsonObj.get("urn").isJsonPrimitive) {
                throw IllegalArgumentException(
                    String.format(
                        "Expected the field `urn` to be a primitive type in the JSON string but " + "got `%s`",
                        jsonObj.get("urn").toString()
                    )
                )
            }
            if (!jsonObj.get("title").isJsonPrimitive) {
                throw IllegalArgumentException(
                    String.format(
                        "Expected the field `title` to be a primitive type in the JSON string but " + "got `%s`",
                        jsonObj.get("title").toString()
                    )
                )
            }
        }
    }
}
