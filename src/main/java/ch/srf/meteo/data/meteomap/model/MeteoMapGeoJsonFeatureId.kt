/*
 * Holds a GeoJSON feature id that may be either a JSON string or a JSON number, stored untyped in
 * actualInstance as a String or a BigDecimal. The companion's validateJsonElement and the
 * adapter's read run the same two checks in the same order, string then number, and accept an
 * element only when exactly one check passes. Once CustomTypeAdapterFactory is registered, Gson
 * calls read and write through it: read converts the matching primitive into a String or a
 * BigDecimal, and write sends that value back out as a JSON primitive. The JSON type decides the
 * case, not the text, so the quoted "7" stays a String while a bare 7 becomes a BigDecimal.
 */
package ch.srf.meteo.data.meteomap.model

import com.google.gson.reflect.TypeToken
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.io.IOException

/**
 * actualInstance should hold a String or a BigDecimal. Any other value, such as a Kotlin Int or
 * Double, makes the adapter's write throw IOException, and null is written as JSON null.
 */
data class MeteoMapGeoJsonFeatureId (
    var actualInstance: kotlin.Any? = null
){

    companion object {

        /**
        * Validates that the JSON element matches exactly one of the oneOf schemas.
        */
        fun validateJsonElement(jsonElement: JsonElement?) {
            // A Kotlin null is rejected here with IllegalArgumentException, but a JSON null
            // element passes this line and then fails both checks below.
            require(jsonElement != null) { "Provided json element must not be null" }

            val errorMessages = mutableListOf<String>()
            var validCount = 0

            // Check String first
            try {
                // asJsonPrimitive throws IllegalStateException for objects, arrays and JSON null.
                // The catch turns that into an error message, so such input simply counts as no
                // match.
                if (!jsonElement.asJsonPrimitive.isString) {
                    throw IllegalArgumentException(String.format("Expected json element to be of type String in the JSON string but got `%s`", jsonElement.toString()))
                } else {
                    validCount++
                }
            } catch (e: Exception) {
                errorMessages.add(String.format("Validation for kotlin.String failed with `%s`.", e.message))
            }

            // Check BigDecimal
            try {
                if (!jsonElement.asJsonPrimitive.isNumber) {
                    throw IllegalArgumentException(String.format("Expected json element to be of type Number in the JSON string but got `%s`", jsonElement.toString()))
                } else {
                    validCount++
                }
            } catch (e: Exception) {
                errorMessages.add(String.format("Validation for java.math.BigDecimal failed with `%s`.", e.message))
            }

            // A Gson primitive is never both a string and a number, so the count here is 0 or 1.
            // For example, true or {} gives 0 and ends in an IOException that carries both failure
            // messages.
            if (validCount != 1) {
                throw IOException(String.format("Failed validation for MeteoMapGeoJsonFeatureId: %d classes match result, expected 1. Detailed failure message for oneOf schemas: %s. JSON: %s", validCount, errorMessages, jsonElement.toString()))
            }
        }
    }

    class CustomTypeAdapterFactory : TypeAdapterFactory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // Returning null lets Gson ask other factories for every type other than this class.
            if (!MeteoMapGeoJsonFeatureId::class.java.isAssignableFrom(type.rawType)) {
                return null
            }

            val elementAdapter = gson.getAdapter(JsonElement::class.java)

            // These delegate adapters convert the matched primitive, and getDelegateAdapter skips
            // this factory when it looks them up.
            val stringAdapter = gson.getDelegateAdapter(this, TypeToken.get(String::class.java))
            val bigdecimalAdapter = gson.getDelegateAdapter(this, TypeToken.get(java.math.BigDecimal::class.java))

            return object : TypeAdapter<MeteoMapGeoJsonFeatureId>() {
                override fun write(out: JsonWriter, value: MeteoMapGeoJsonFeatureId?) {
                    // Covers a wrapper whose actualInstance is null. A null wrapper itself is
                    // handled by nullSafe before write is ever called.
                    if (value?.actualInstance == null) {
                        elementAdapter.write(out, null)
                        return
                    }

                    when {
                        value.actualInstance is String -> {
                            val jsonElement = stringAdapter.toJsonTree(value.actualInstance as String).asJsonPrimitive
                            elementAdapter.write(out, jsonElement)
                            return
                        }
                        value.actualInstance is java.math.BigDecimal -> {
                            val jsonElement = bigdecimalAdapter.toJsonTree(value.actualInstance as java.math.BigDecimal)
                            elementAdapter.write(out, jsonElement)
                            return
                        }
                        else -> throw IOException("Failed to serialize as the type doesn't match oneOf schemas: java.math.BigDecimal, kotlin.String")
                    }
                }

                override fun read(jsonReader: JsonReader): MeteoMapGeoJsonFeatureId {
                    var jsonElement = elementAdapter.read(jsonReader)
                    val errorMessages = mutableListOf<String>()
                    var match = 0

                    // matchedSchema stays as elementAdapter only until a check passes, and the
                    // match != 1 guard stops an unchanged value from reaching fromJsonTree.
                    var matchedSchema: TypeAdapter<*> = elementAdapter
                    // Read String
                    try {
                        if (!jsonElement.asJsonPrimitive.isString) {
                            throw IllegalArgumentException(String.format("Expected json element to be of type String in the JSON string but got `%s`", jsonElement.toString()))
                        } else {
                            match++
                            matchedSchema = stringAdapter
                        }
                    } catch (e: Exception) {
                        errorMessages.add(String.format("Deserialization for kotlin.String failed with `%s`.", e.message))
                    }

                    // Read BigDecimal
                    try {
                        if (!jsonElement.asJsonPrimitive.isNumber) {
                            throw IllegalArgumentException(String.format("Expected json element to be of type Number in the JSON string but got `%s`", jsonElement.toString()))
                        } else {
                            match++
                            matchedSchema = bigdecimalAdapter
                        }
                    } catch (e: Exception) {
                        errorMessages.add(String.format("Deserialization for java.math.BigDecimal failed with `%s`.", e.message))
                    }

                    // Example: 3.5 fails the string check and passes the number check, so match is
                    // 1 and matchedSchema is the BigDecimal adapter, which yields BigDecimal 3.5.
                    if (match != 1) {
                        throw IOException(String.format("Failed deserialization for MeteoMapGeoJsonFeatureId: %d classes match result, expected 1. Detailed failure message for oneOf schemas: %s. JSON: %s", match, errorMessages, jsonElement.toString()))
                    }

                    val newMeteoMapGeoJsonFeatureId = MeteoMapGeoJsonFeatureId()
                    newMeteoMapGeoJsonFeatureId.actualInstance = matchedSchema.fromJsonTree(jsonElement)
                    return newMeteoMapGeoJsonFeatureId
                }
            }.nullSafe() as TypeAdapter<T>
        }
    }

}
