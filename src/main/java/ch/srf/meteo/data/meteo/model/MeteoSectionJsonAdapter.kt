/*
 * Converts between JSON objects and MeteoSection values for Moshi, delegating each property to a
 * child adapter obtained once in the constructor. fromJson collects id, header and subsections
 * from the keys in any order and skips names it does not know. All three are required, so it
 * always calls the plain constructor and keeps no state between calls. toJson writes the three
 * keys back in a fixed order.
 */
package ch.srf.meteo.data.meteo.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MeteoSectionJsonAdapter(moshi: Moshi) : JsonAdapter<MeteoSection>() {
   private val options: JsonReader.Options = JsonReader.Options.of("id", "header", "subsections")

   private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

   private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "header")

   private val listOfMeteoSubsectionAdapter: JsonAdapter<List<MeteoSubsection>> = moshi.adapter(Types.newParameterizedType(List::class.java, MeteoSubsection::class.java), emptySet(), "subsections")

   /**
    * 34 is the length of GeneratedJsonAdapter(MeteoSection): 21 + 12 + 1.
    */
   override fun toString(): String = buildString(34) {
         append("GeneratedJsonAdapter(").append("MeteoSection").append(')')
      }

   override fun fromJson(reader: JsonReader): MeteoSection {
      var id:Int? = null
      var header_: String? = null
      var subsections: List<MeteoSubsection>? = null
      reader.beginObject()
      while (reader.hasNext()) {
         when (reader.selectName(this.options)) {
            0 -> {
               id = intAdapter.fromJson(
                  reader) ?: throw Util.unexpectedNull("id", "id", reader)
            }

            // An explicit JSON null throws unexpectedNull; for this key the error names the
            // property header_ and the JSON key header.
            1 -> {
               header_ = stringAdapter.fromJson(
                  reader) ?: throw Util.unexpectedNull("header_", "header", reader)
            }

            2 -> {
               subsections = listOfMeteoSubsectionAdapter.fromJson(
                  reader) ?: throw Util.unexpectedNull("subsections", "subsections", reader)
            }

            -1 -> {
               reader.skipName()
               reader.skipValue()
            }
         }
      }
      reader.endObject()
      // A key that never appeared leaves its variable null, which throws missingProperty here; a
      // key that appeared twice keeps its last value.
      return MeteoSection(id ?: throw Util.missingProperty("id", "id", reader),
         header_ ?: throw Util.missingProperty("header_", "header", reader),
         subsections ?: throw Util.missingProperty("subsections", "subsections", reader))
   }

   override fun toJson(writer: JsonWriter, value_: MeteoSection?) {
      if (value_ == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("id")
      this.intAdapter.toJson(writer, value_.id)
      writer.name("header")
      this.stringAdapter.toJson(writer, value_.header)
      writer.name("subsections")
      this.listOfMeteoSubsectionAdapter.toJson(writer, value_.subsections)
      writer.endObject()
   }
}
