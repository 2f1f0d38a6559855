/*
 * Gives a timeline tab its label, short label, date time and optional slider items, and checks
 * incoming JSON before Gson builds an instance. On read, the factory's adapter parses a
 * JsonElement tree, passes it to validateJsonElement, and only then hands the same tree to the
 * delegate adapter. Writing converts through the delegate's tree with no validation. The
 * companion's field sets are mutable shared state, and the check for missing required fields reads
 * them.
 */
package ch.srf.meteo.data.meteomap.model

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory

/**
* MeteoMapTimelineItem
* @param label Text to be shown as label for the tab.
* @param shortLabel Text to be shown as short label in collapsed mode for the tab.
* @param dateTime The date time the text in label represents.
*/
data class MeteoMapTimelineItem (

    /* Text to be shown as label for the tab. */
    @SerializedName("label")
    val label: kotlin.String,

    /* Text to be shown as short label in collapsed mode for the tab. */
    @SerializedName("shortLabel")
    val shortLabel: kotlin.String? = null,

    /* The date time the text in label represents. */
    @SerializedName("dateTime")
    val dateTime: kotlin.String? = null,

    @SerializedName("slider")
    val slider: kotlin.collections.List<MeteoMapTimelineSliderItem>? = null

) {


    companion object {

        var openapiFields: kotlin.collections.HashSet<kotlin.String> = HashSet()

        var openapiRequiredFields: kotlin.collections.HashSet<kotlin.String> = HashSet()

        init {
            openapiFields.add("label")
            openapiFields.add("shortLabel")
            openapiFields.add("dateTime")
            openapiFields.add("slider")

            // Only `label` is required, so a null element always fails at the empty-input check,
            // and an object lacking `label` fails the missing-field check.
            openapiRequiredFields.add("label")
        }

        fun validateJsonElement(jsonElement: JsonElement?) {
            // check to make sure there is no required property missing
            if (jsonElement == null) {
                // The required set always holds `label`, so a null element always throws here and
                // never reaches the `!!` below.
                if (openapiRequiredFields.isNotEmpty())
                {
                    throw IllegalArgumentException(java.lang.String.format("The required field(s) %s in MeteoMapTimelineItem is not found in the empty JSON string", MeteoMapTimelineItem.openapiRequiredFields.toString()))
                }
            }

            // A key that is present with JSON null passes here, because get returns JsonNull
            // rather than null. For example, {"label":null} is then rejected by the primitive
            // check on `label`. asJsonObject throws if the element is not an object.
            openapiRequiredFields.forEach self@ { requiredField ->
                if (jsonElement!!.asJsonObject.get(requiredField) == null) {
                    throw IllegalArgumentException("The required field `$requiredField` is not found in the JSON string: ${jsonElement.toString()}")
                }
            }

            val fields = jsonElement!!.asJsonObject
            // Any primitive counts, so a number or boolean `label` such as 5 passes validation.
            if (!fields["label"].isJsonPrimitive) {
                throw IllegalArgumentException(java.lang.String.format("Expected the field `label` to be a primitive type in the JSON string but got `%s`", fields["label"].toString()))
            }

            // An absent key or a JSON null is accepted, and an object or array is rejected;
            // `dateTime` follows the same rule.
            if ((fields["shortLabel"] != null) && (!fields["shortLabel"].isJsonNull) && (!fields["shortLabel"].isJsonPrimitive)) {
                throw IllegalArgumentException(java.lang.String.format("Expected the field `shortLabel` to be a primitive type in the JSON string but got `%s`", fields["shortLabel"].toString()))
            }
            if ((fields["dateTime"] != null) && (!fields["dateTime"].isJsonNull) && (!fields["dateTime"].isJsonPrimitive)) {
                throw IllegalArgumentException(java.lang.String.format("Expected the field `dateTime` to be a primitive type in the JSON string but got `%s`", fields["dateTime"].toString()))
            }
            // validate the optional field `slider` (array)
            if ((fields["slider"] != null) && (!fields["slider"].isJsonNull) && (fields.getAsJsonArray("slider") != null)) {
                if (!fields["slider"].isJsonArray) {
                    throw IllegalArgumentException(java.lang.String.format("Expected the field `slider` to be an array in the JSON string but got `%s`", fields["slider"].toString()))
                }

                // validate the optional field `slider` (array)
                val jsonArraySlider = fields.getAsJsonArray("slider")
                // An empty `slider` array gives the range 0..-1, so no item is validated.
                for (i in 0 .. jsonArraySlider.size() - 1) {
                    MeteoMapTimelineSliderItem.validateJsonElement(jsonArraySlider[i])
                }
            }
        }
    }

    class CustomTypeAdapterFactory : TypeAdapterFactory {
        override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // Returning null lets Gson try its other factories for unrelated types.
            if (!MeteoMapTimelineItem::class.java.isAssignableFrom(type.rawType)) {
                return null // only handles MeteoMapTimelineItem and its subtypes
            }
            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // getDelegateAdapter skips this factory, so the delegate never returns this adapter
            // and reading does not recurse.
            val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(MeteoMapTimelineItem::class.java))

            // nullSafe writes JSON null for a null value and reads JSON null as null without
            // calling validateJsonElement.
            @Suppress("UNCHECKED_CAST")
            return object : TypeAdapter<MeteoMapTimelineItem>() {
                override fun write(out: JsonWriter, value: MeteoMapTimelineItem) {
                    val obj = thisAdapter.toJsonTree(value).asJsonObject
                    elementAdapter.write(out, obj)
                }

                override fun read(jsonReader: JsonReader): MeteoMapTimelineItem {
                    val jsonElement: JsonElement = elementAdapter.read(jsonReader)
                    // Validation runs on the parsed tree before conversion, so invalid input
                    // throws IllegalArgumentException and no instance is built.
                    validateJsonElement(jsonElement)
                    return thisAdapter.fromJsonTree(jsonElement)
                }

            }.nullSafe() as TypeAdapter<T>
        }
    }

}
