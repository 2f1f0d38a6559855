/*
 * Wraps one of three layer models in actualInstance and serializes it as whichever schema it
 * holds. Writing dispatches on the runtime class of actualInstance to the matching delegate
 * adapter. Reading parses the input to a tree, runs all three validateJsonElement methods on it,
 * and accepts it only when exactly one succeeds; it then binds the tree with that type's delegate.
 * The companion validateJsonElement applies the same exactly-one rule without building an object.
 * Because the three layer validators decide the outcome, changing what any of them accepts can
 * turn a unique match into none or two.
 */
package ch.srf.meteo.data.meteomap.model

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.io.IOException

/**
 * actualInstance is typed Any?, but only a MeteoMapTileLayer, MeteoMapImageLayer or
 * MeteoMapGeoJsonLayer can be written; anything else makes write throw IOException.
 */
data class MeteoMapLayer(
  var actualInstance: Any? = null
) {

  class CustomTypeAdapterFactory : TypeAdapterFactory {
    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
      if (!MeteoMapLayer::class.java.isAssignableFrom(type.getRawType())) {
        return null
      }

      val elementAdapter: TypeAdapter<JsonElement> = gson.getAdapter(JsonElement::class.java)
      // These delegates skip this factory, so resolving the concrete layer types does not come
      // back to the wrapper's adapter.
      val adapterMeteoMapTileLayer: TypeAdapter<MeteoMapTileLayer> =
        gson.getDelegateAdapter(this, TypeToken.get(MeteoMapTileLayer::class.java))
      val adapterMeteoMapImageLayer: TypeAdapter<MeteoMapImageLayer> =
        gson.getDelegateAdapter(this, TypeToken.get(MeteoMapImageLayer::class.java))
      val adapterMeteoMapGeoJsonLayer: TypeAdapter<MeteoMapGeoJsonLayer> =
        gson.getDelegateAdapter(this, TypeToken.get(MeteoMapGeoJsonLayer::class.java))
      return object : TypeAdapter<MeteoMapLayer>() {
        @Throws(IOException::class)
        override fun write(out: JsonWriter, value: MeteoMapLayer?) {
          // A wrapper whose instance is null writes JSON null, the same as a null wrapper; reading
          // that null back yields null, not an empty wrapper.
          if (value == null || value!!.actualInstance == null) {
            elementAdapter.write(out, null)
            return
          }

          // check if the actual instance is of the type `MeteoMapTileLayer`
          if (value.actualInstance is MeteoMapTileLayer) {
            val element = adapterMeteoMapTileLayer.toJsonTree(value.actualInstance as MeteoMapTileLayer?)
            elementAdapter.write(out, element)
            return
          }

          // check if the actual instance is of the type `MeteoMapImageLayer`
          if (value.actualInstance is MeteoMapImageLayer) {
            val element = adapterMeteoMapImageLayer.toJsonTree(value.actualInstance as MeteoMapImageLayer?)
            elementAdapter.write(out, element)
            return
          }

          // check if the actual instance is of the type `MeteoMapGeoJsonLayer`
          if (value.actualInstance is MeteoMapGeoJsonLayer) {
            val element = adapterMeteoMapGeoJsonLayer.toJsonTree(value.actualInstance as MeteoMapGeoJsonLayer?)
            elementAdapter.write(out, element)
            return
          }

          throw IOException("Failed to serialize as the type doesn't match oneOf schemas: MeteoMapGeoJsonLayer, MeteoMapImageLayer, MeteoMapTileLayer")
        }

        @Throws(IOException::class)
        override fun read(jsonReader: JsonReader): MeteoMapLayer {
          val jsonElement: JsonElement = elementAdapter.read(jsonReader)
          // adapter ends up as the delegate of the last validator that passed; it is used only
          // when match is exactly 1.
          var adapter: TypeAdapter<*> = elementAdapter
          var match: Int = 0
          val errorMessages: MutableList<String> = ArrayList<String>()
          // deserialize MeteoMapTileLayer
          try {
            MeteoMapTileLayer.validateJsonElement(jsonElement)
            adapter = adapterMeteoMapTileLayer
            match++
          } catch (e: Exception) {
            errorMessages.add(
              String.format(
                "Deserialization for MeteoMapTileLayer failed with `%s`.",
                e.message
              )
            )
          }

          // deserialize MeteoMapImageLayer
          try {
            // Every validator runs even after an earlier match, so input that two schemas accept
            // is detected.
            MeteoMapImageLayer.validateJsonElement(jsonElement)
            adapter = adapterMeteoMapImageLayer
            match++
          } catch (e: Exception) {
            errorMessages.add(
              String.format(
                "Deserialization for MeteoMapImageLayer failed with `%s`.",
                e.message
              )
            )
          }

          // deserialize MeteoMapGeoJsonLayer
          try {
            MeteoMapGeoJsonLayer.validateJsonElement(jsonElement)
            adapter = adapterMeteoMapGeoJsonLayer
            match++
          } catch (e: Exception) {
            errorMessages.add(
              String.format(
                "Deserialization for MeteoMapGeoJsonLayer failed with `%s`.",
                e.message
              )
            )
          }

          // match counts the schemas that passed. A count of 0 means none accepted the input, such
          // as an image layer with "type":"other". A count of 2 or 3 means the input is ambiguous.
          // Both cases throw IOException listing every failure message and the JSON.
          if (match != 1) {
            throw IOException(
              String.format(
                "Failed deserialization for MeteoMapLayer: %d classes match result, expected 1. Detailed failure message for oneOf schemas: %s. JSON: %s",
                match, errorMessages, jsonElement.toString()
              )
            )
          }

          val ret: MeteoMapLayer = MeteoMapLayer()
          // The tree has already passed the matching validator, so the chosen delegate binds it
          // directly into the wrapper.
          ret.actualInstance = adapter.fromJsonTree(jsonElement)
          return ret
        }
      }.nullSafe() as TypeAdapter<T>
    }
  }

  companion object {
    /**
     * Checks a JSON element against the same exactly-one rule as read but builds nothing. Null
     * input throws IllegalArgumentException, and a match count other than 1 throws IOException.
     */
    fun validateJsonElement(jsonElement: JsonElement?) {
      if (jsonElement == null) {
        throw IllegalArgumentException("Provided json element must not be null")
      }
      var match = 0
      val errorMessages: MutableList<String> = ArrayList<String>()
      // validate the json string with MeteoMapTileLayer
      try {
        MeteoMapTileLayer.validateJsonElement(jsonElement)
        match++
      } catch (e: Exception) {
        errorMessages.add(String.format("Validation for MeteoMapTileLayer failed with `%s`.", e.message))
      }
      // validate the json string with MeteoMapImageLayer
      try {
        MeteoMapImageLayer.validateJsonElement(jsonElement)
        match++
      } catch (e: Exception) {
        errorMessages.add(String.format("Validation for MeteoMapImageLayer failed with `%s`.", e.message))
      }
      // validate the json string with MeteoMapGeoJsonLayer
      try {
        MeteoMapGeoJsonLayer.validateJsonElement(jsonElement)
        match++
      } catch (e: Exception) {
        errorMessages.add(String.format("Validation for MeteoMapGeoJsonLayer failed with `%s`.", e.message))
      }

      if (match != 1) {
        throw IOException(
          String.format(
            "Failed validation for MeteoMapLayer: %d classes match result, expected 1. Detailed failure message for oneOf schemas: %s. JSON: %s",
            match, errorMessages, jsonElement.toString()
          )
        )
      }
    }
  }
}
