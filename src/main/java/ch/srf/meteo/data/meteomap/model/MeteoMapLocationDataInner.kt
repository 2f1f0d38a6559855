/*
 * Wraps a value that must match exactly one of six location-data variants (Temperature, Wind,
 * Webcam, Swim, IconSet, NameSlot) and converts it to and from JSON with Gson. The companion's
 * validateJsonElement runs each variant's own validator on the same element and counts how many
 * accept it. The adapter's read method repeats that count and then builds the value with the
 * adapter of the single variant that matched. The write method goes the other way: the runtime
 * type of actualInstance picks the variant adapter whose JSON tree is written.
 */
package ch.srf.meteo.data.meteomap.model

import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import java.io.IOException

/**
 * A container class for MeteoMapLocationData's oneOf types.
 */
data class MeteoMapLocationDataInner(
    var actualInstance: Any? = null,
) {
    companion object {
        /**
         * Acts only as a gate: it returns nothing and keeps no result, and it throws unless
         * exactly one variant accepts the element. A null element fails with
         * IllegalArgumentException before any variant is tried, while a wrong match count fails
         * with IOException.
         */
        fun validateJsonElement(jsonElement: JsonElement?) {
            if (jsonElement == null) {
                throw IllegalArgumentException("Provided json element must not be null")
            }

            // Collects one message for each variant that rejects the element, so the final
            // exception explains every rejection. For example, if only Wind passes, the five other
            // messages are kept.
            val errorMessages = mutableListOf<String>()
            // Every variant is checked even after one has passed. Stopping early would hide
            // ambiguous input that satisfies two variants.
            var validCount = 0
            // Any Exception from a variant's validator counts as a rejection, not only
            // IllegalArgumentException. So an asJsonObject call that fails on a JSON array just
            // adds a message and the next variant is tried.
            try {
                MeteoMapLocationDataTemperature.validateJsonElement(jsonElement)
                validCount++
            } catch (e: Exception) {
                errorMessages.add(String.format("Validation for MeteoMapLocationDataTemperature failed with `%s`.", e.message))
            }
            try {
                MeteoMapLocationDataWind.validateJsonElement(jsonElement)
                validCount++
            } catch (e: Exception) {
                errorMessages.add(String.format("Validation for MeteoMapLocationDataWind failed with `%s`.", e.message))
            }
            try {
                MeteoMapLocationDataWebcam.validateJsonElement(jsonElement)
                validCount++
            } catch (e: Exception) {
                errorMessages.add(String.format("Validation for MeteoMapLocationDataWebcam failed with `%s`.", e.message))
            }
            try {
                MeteoMapLocationDataSwim.validateJsonElement(jsonElement)
                validCount++
            } catch (e: Exception) {
                errorMessages.add(String.format("Validation for MeteoMapLocationDataSwim failed with `%s`.", e.message))
            }
            try {
                MeteoMapLocationDataIconSet.validateJsonElement(jsonElement)
                validCount++
            } catch (e: Exception) {
                errorMessages.add(String.format("Validation for MeteoMapLocationDataIconSet failed with `%s`.", e.message))
            }
            try {
                MeteoMapLocationDataNameSlot.validateJsonElement(jsonElement)
                validCount++
            } catch (e: Exception) {
                errorMessages.add(String.format("Validation for MeteoMapLocationDataNameSlot failed with `%s`.", e.message))
            }
            // With 0 matches, the IOException lists six messages. With 2 matches, it lists the
            // four rejections, and the JSON text is appended in both cases.
            if (validCount != 1) {
                throw IOException(String.format("Failed validation for MeteoMapLocationDataInner: %d classes match result, expected 1. Detailed failure message for oneOf schemas: %s. JSON: %s", validCount, errorMessages, jsonElement.toString()))
            }
        }
    }

    /**
     * Returns null for any type that is not MeteoMapLocationDataInner or a subclass of it, so Gson
     * goes on to ask other factories.
     */
    class CustomTypeAdapterFactory : TypeAdapterFactory {
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            if (!MeteoMapLocationDataInner::class.java.isAssignableFrom(type.rawType)) {
                return null
            }

            // The variant adapters are looked up once for each create call and captured by the
            // returned adapter. Passing this factory to getDelegateAdapter tells Gson to skip it
            // when resolving them.
            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            val adapterMeteoMapLocationDataTemperature = gson.getDelegateAdapter(this, TypeToken.get(MeteoMapLocationDataTemperature::class.java))
            val adapterMeteoMapLocationDataWind = gson.getDelegateAdapter(this, TypeToken.get(MeteoMapLocationDataWind::class.java))
            val adapterMeteoMapLocationDataWebcam = gson.getDelegateAdapter(this, TypeToken.get(MeteoMapLocationDataWebcam::class.java))
            val adapterMeteoMapLocationDataSwim = gson.getDelegateAdapter(this, TypeToken.get(MeteoMapLocationDataSwim::class.java))
            val adapterMeteoMapLocationDataIconSet = gson.getDelegateAdapter(this, TypeToken.get(MeteoMapLocationDataIconSet::class.java))
            val adapterMeteoMapLocationDataNameSlot = gson.getDelegateAdapter(this, TypeToken.get(MeteoMapLocationDataNameSlot::class.java))

            return object : TypeAdapter<MeteoMapLocationDataInner>() {
                override fun write(out: JsonWriter, value: MeteoMapLocationDataInner?) {
                    // A null wrapper and a wrapper whose actualInstance is null both write JSON
                    // null. The nullSafe wrapper alone would only cover the first case.
                    if (value?.actualInstance == null) {
                        elementAdapter.write(out, null)
                        return
                    }

                    // check if the actual instance is of the type `MeteoMapLocationDataTemperature`
                    if (value.actualInstance is MeteoMapLocationDataTemperature) {
                        val element = adapterMeteoMapLocationDataTemperature.toJsonTree(value.actualInstance as MeteoMapLocationDataTemperature)
                        elementAdapter.write(out, element)
                        return
                    }
                    // check if the actual instance is of the type `MeteoMapLocationDataWind`
                    if (value.actualInstance is MeteoMapLocationDataWind) {
                        val element = adapterMeteoMapLocationDataWind.toJsonTree(value.actualInstance as MeteoMapLocationDataWind)
                        elementAdapter.write(out, element)
                        return
                    }
                    // check if the actual instance is of the type `MeteoMapLocationDataWebcam`
                    if (value.actualInstance is MeteoMapLocationDataWebcam) {
                        val element = adapterMeteoMapLocationDataWebcam.toJsonTree(value.actualInstance as MeteoMapLocationDataWebcam)
                        elementAdapter.write(out, element)
                        return
                    }
                    // check if the actual instance is of the type `MeteoMapLocationDataSwim`
                    if (value.actualInstance is MeteoMapLocationDataSwim) {
                        val element = adapterMeteoMapLocationDataSwim.toJsonTree(value.actualInstance as MeteoMapLocationDataSwim)
                        elementAdapter.write(out, element)
                        return
                    }
                    // check if the actual instance is of the type `MeteoMapLocationDataIconSet`
                    if (value.actualInstance is MeteoMapLocationDataIconSet) {
                        val element = adapterMeteoMapLocationDataIconSet.toJsonTree(value.actualInstance as MeteoMapLocationDataIconSet)
                        elementAdapter.write(out, element)
                        return
                    }
                    // check if the actual instance is of the type `MeteoMapLocationDataNameSlot`
                    if (value.actualInstance is MeteoMapLocationDataNameSlot) {
                        val element = adapterMeteoMapLocationDataNameSlot.toJsonTree(value.actualInstance as MeteoMapLocationDataNameSlot)
                        elementAdapter.write(out, element)
                        return
                    }
                    // actualInstance is typed Any?, so nothing stops an unrelated value such as a
                    // String from being stored. Such a value fails only here, when it is written.
                    throw IOException("Failed to serialize as the type doesn't match oneOf schemas: MeteoMapLocationDataIconSet, MeteoMapLocationDataNameSlot, MeteoMapLocationDataSwim, MeteoMapLocationDataTemperature, MeteoMapLocationDataWebcam, MeteoMapLocationDataWind")
                }

                override fun read(jsonReader: JsonReader): MeteoMapLocationDataInner {
                    // The whole value is read into a tree first, so each variant validator can
                    // inspect the same element without reading the stream again.
                    val jsonElement = elementAdapter.read(jsonReader) as JsonElement?
                    val errorMessages = mutableListOf<String>()
                    // adapter of the last schema that matched; used for the final conversion
                    var actualAdapter: TypeAdapter<*> = elementAdapter
                    // Counts the variants that accept the element. actualAdapter is overwritten by
                    // each variant that passes, so when exactly one matches it holds that
                    // variant's adapter.
                    var match = 0
                    // The variants are tried in the same order as in the companion's
                    // validateJsonElement, and every failure is caught so the remaining variants
                    // are still tried.
                    try {
                        MeteoMapLocationDataTemperature.validateJsonElement(jsonElement)
                        actualAdapter = adapterMeteoMapLocationDataTemperature
                        match++
                    } catch (e: Exception) {
                        // deserialization failed, continue
                        errorMessages.add(String.format("Deserialization for MeteoMapLocationDataTemperature failed with `%s`.", e.message))
                    }
                    try {
                        MeteoMapLocationDataWind.validateJsonElement(jsonElement)
                        actualAdapter = adapterMeteoMapLocationDataWind
                        match++
                    } catch (e: Exception) {
                        // deserialization failed, continue
                        errorMessages.add(String.format("Deserialization for MeteoMapLocationDataWind failed with `%s`.", e.message))
                    }
                    try {
                        MeteoMapLocationDataWebcam.validateJsonElement(jsonElement)
                        actualAdapter = adapterMeteoMapLocationDataWebcam
                        match++
                    } catch (e: Exception) {
                        // deserialization failed, continue
                        errorMessages.add(String.format("Deserialization for MeteoMapLocationDataWebcam failed with `%s`.", e.message))
                    }
                    try {
                        MeteoMapLocationDataSwim.validateJsonElement(jsonElement)
                        actualAdapter = adapterMeteoMapLocationDataSwim
                        match++
                    } catch (e: Exception) {
                        // deserialization failed, continue
                        errorMessages.add(String.format("Deserialization for MeteoMapLocationDataSwim failed with `%s`.", e.message))
                    }
                    try {
                        MeteoMapLocationDataIconSet.validateJsonElement(jsonElement)
                        actualAdapter = adapterMeteoMapLocationDataIconSet
                        match++
                    } catch (e: Exception) {
                        // deserialization failed, continue
                        errorMessages.add(String.format("Deserialization for MeteoMapLocationDataIconSet failed with `%s`.", e.message))
                    }
                    try {
                        MeteoMapLocationDataNameSlot.validateJsonElement(jsonElement)
                        actualAdapter = adapterMeteoMapLocationDataNameSlot
                        match++
                    } catch (e: Exception) {
                        // deserialization failed, continue
                        errorMessages.add(String.format("Deserialization for MeteoMapLocationDataNameSlot failed with `%s`.", e.message))
                    }
                    // Applies the same exactly-one rule as the companion validator. With 0
                    // matches, actualAdapter is still elementAdapter, but the throw stops it from
                    // being used.
                    if (match != 1) {
                        throw IOException(String.format("Failed deserialization for MeteoMapLocationDataInner: %d classes match result, expected 1. Detailed failure message for oneOf schemas: %s. JSON: %s", match, errorMessages, jsonElement.toString()))
                    }

                    // A fresh wrapper is filled by the matched variant adapter. For example, input
                    // that only Swim validates becomes a MeteoMapLocationDataSwim held in
                    // actualInstance.
                    val ret = MeteoMapLocationDataInner()
                    ret.actualInstance = actualAdapter.fromJsonTree(jsonElement)
                    return ret
                }
            }.nullSafe() as TypeAdapter<T>
        }
    }
}
