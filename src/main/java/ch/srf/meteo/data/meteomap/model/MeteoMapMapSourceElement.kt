/*
 * Describes one piece of map source content: an optional type, text and url, handled by Gson with
 * a validate-then-bind adapter. When the nested factory is in use, reading parses the JSON into a
 * tree, validateJsonElement checks it, and the next Gson adapter then binds that tree. Writing
 * converts the object to a tree with that adapter and streams the tree out. No key is required, so
 * validation only checks the shape of the keys that are present. It also checks that type names a
 * constant of the Type enum.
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
import com.squareup.moshi.Json

import java.util.HashSet

/**
 * Every property defaults to null, so {} passes validation and yields an element whose properties
 * are all null.
 */
data class MeteoMapMapSourceElement(

    @SerializedName("type")
    val type: Type? = null,

    @SerializedName("text")
    val text: String? = null,

    @SerializedName("url")
    val url: String? = null,

    ) {


    /**
     * Each constant carries its wire string three times: Gson maps by SerializedName, Moshi by
     * Json, and validation compares against value. All must match when a constant is added.
     */
    enum class Type(val value: String) {

        /**
         * Validation compares the incoming string with value, while Gson binds by SerializedName,
         * so both spellings must stay equal.
         */
        @SerializedName("text")
        @Json(name = "text")
        TEXT("text"),


        @SerializedName("break")
        @Json(name = "break")
        BREAK("break"),
    }

    class CustomTypeAdapterFactory : TypeAdapterFactory {
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // Only MeteoMapMapSourceElement is claimed; for any other type the factory returns
            // null, and Gson asks its next factory.
            if (!MeteoMapMapSourceElement::class.java.isAssignableFrom(type.rawType)) {
                return null
            }

            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // getDelegateAdapter skips this factory, so binding uses the adapter Gson would
            // otherwise pick instead of re-entering this one.
            val thisAdapter =
                gson.getDelegateAdapter(
                    this,
                    TypeToken.get(MeteoMapMapSourceElement::class.java)
                )

            // nullSafe below handles JSON null and null values before read or write run. The
            // unchecked cast matches the type the guard above admitted.
            return object : TypeAdapter<MeteoMapMapSourceElement>() {
                override fun write(out: JsonWriter, value: MeteoMapMapSourceElement) {
                    val obj = thisAdapter.toJsonTree(value).asJsonObject
                    elementAdapter.write(out, obj)
                }

                override fun read(jsonReader: JsonReader): MeteoMapMapSourceElement {
                    val jsonElement = elementAdapter.read(jsonReader)
                    MeteoMapMapSourceElement.validateJsonElement(jsonElement)
                    return thisAdapter.fromJsonTree(jsonElement)
                }

            }.nullSafe() as TypeAdapter<T>
        }
    }

    companion object {

        var openapiFields: HashSet<String> = HashSet()

        /**
         * This set stays empty, so the null branch in validateJsonElement never throws.
         */
        var openapiRequiredFields: HashSet<String> = HashSet()

        init {
            // a set of all properties/fields (JSON key names)
            openapiFields.add("type")
            openapiFields.add("text")
            openapiFields.add("url")
        }

        /**
         * Validates the JSON Element and throws an exception if issues found
         *
         * @param jsonElement JSON Element
         * @throws IllegalArgumentException if the JSON string is invalid with respect to
         * MeteoMapMapSourceElement
         */
        fun validateJsonElement(jsonElement: JsonElement?) {
            if (jsonElement == null) {
                if (!openapiRequiredFields.isEmpty()) { // has
                    // required
                    // fields but
                    // JSON
                    // element is
                    // null
                    throw IllegalArgumentException(
                        String.format(
                            "The required field(s) %s in MeteoMapMapSourceElement is not" + " found in the empty JSON string",
                            openapiRequiredFields.toString()
                        )
                    )
                }
            }

            // A non-object element, such as an array, fails in asJsonObject with Gson's
            // IllegalStateException.
            val jsonObj: JsonObject = jsonElement!!.asJsonObject
            // Each key is checked only when it is present and not JSON null. Both an absent "type"
            // and "type": null pass every check below.
            if (jsonObj.get("type") != null && !jsonObj.get("type").isJsonNull &&
                !jsonObj.get("type").isJsonPrimitive
            ) {
                throw IllegalArgumentException(
                    String.format(
                        "Expected the field `type` to be a primitive type in the JSON string but " + "got `%s`",
                        jsonObj.get("type").toString()
                    )
                )
            }

            // the `type` value must match one of the Type values
            if (jsonObj.get("type") != null && !jsonObj.get("type").isJsonNull) {
                // This is reached only with a primitive, because the check above threw otherwise.
                // The match is exact: "break" equals BREAK.value, but "BREAK" throws. A number
                // such as 1 reads through asString as "1" and throws too.
                if (Type.values().none { it.value == jsonObj.get("type").asString }) {
                    throw IllegalArgumentException(
                        String.format(
                            "Expected the field `type` to be valid `Type` enum value in the JSON string but got `%s`",
                            jsonObj.get("type").toString()
                        )
                    )
                }
            }

            // text and url accept any primitive, so a number or boolean passes here, and
            // converting it is left to the delegate adapter.
            if (jsonObj.get("text") != null && !jsonObj.get("text").isJsonNull
                && !jsonObj.get("text").isJsonPrimitive
            ) {
                throw IllegalArgumentException(
                    String.format(
                        "Expected the field `text` to be a primitive type in the JSON string but " + "got `%s`",
                        jsonObj.get("text").toString()
                    )
                )
            }
            if (jsonObj.get("url") != null && !jsonObj.get("url").isJsonNull &&
                !jsonObj.get("url").isJsonPrimitive
            ) {
                throw IllegalArgumentException(
                    String.format(
                        "Expected the field `url` to be a primitive type in the JSON string but " + "got `%s`",
                        jsonObj.get("url").toString()
                    )
                )
            }
        }
    }
}
