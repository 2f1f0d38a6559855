/*
 * Converts between JSON objects and MeteoRegionalSummary values for Moshi, using one child adapter
 * per property that is obtained once in the constructor. fromJson reads the keys in any order into
 * local variables. It then builds the value with the plain constructor when a title key was seen,
 * and otherwise with a reflective constructor that is cached. toJson writes the five keys back in
 * a fixed order, and the cached constructor is the only state kept between calls.
 */
package ch.srf.meteo.data.meteo.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class MeteoRegionalSummaryJsonAdapter(moshi: Moshi) : JsonAdapter<MeteoRegionalSummary>() {
   /**
    * selectName returns an index into this list, so 0 is id and 4 is title, matching the when
    * branches below; a name not in the list gives -1.
    */
   private val options: JsonReader.Options = JsonReader.Options.of("id", "date", "region", "summary", "title")

   private val nullableIntAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

   private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "date")

   private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "region")

   private val nullableListOfMeteoRegionalSummaryItemAdapter:
         JsonAdapter<List<MeteoRegionalSummaryItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
         MeteoRegionalSummaryItem::class.java), emptySet(), "summary")

   private val nullableStringAdapter1: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

   /**
    * Filled by the first read that lacks a title key and reused after that; concurrent first calls
    * may each look it up, and the last store is the one kept.
    */
   @Volatile
   private var constructorRef: Constructor<MeteoRegionalSummary>? = null

   override fun toString(): String {
      // 42 is the exact length of GeneratedJsonAdapter(MeteoRegionalSummary): 21 + 20 + 1
      // characters.
      return buildString(42) {
         append("GeneratedJsonAdapter(").append("MeteoRegionalSummary").append(')')
      }
   }

   override fun fromJson(reader: JsonReader): MeteoRegionalSummary {
      var id:Int? = null
      var date: OffsetDateTime? = null
      var region: String? = null
      var summary: List<MeteoRegionalSummaryItem>? = null
      var title: String? = null
      // a cleared bit marks a parameter read from JSON instead of left to its default
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
         when (reader.selectName(options)) {
            0 -> {
               // A JSON null for id, date, region or summary fails right away, while an absent key
               // fails only after the loop; a repeated key overwrites the earlier value.
               id = nullableIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
            }
            1 -> date = nullableOffsetDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date", reader)
            2 -> region = nullableStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("region", "region", reader)
            3 -> summary = nullableListOfMeteoRegionalSummaryItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("summary", "summary", reader)
            4 -> {
               // A JSON null is accepted for title and still counts as present.
               title = nullableStringAdapter1.fromJson(reader)
               // -17 clears bit 4 (value 16), which matches title's parameter index 4.
               mask0 = mask0 and -17
            }
            -1 -> {
               reader.skipName()
               reader.skipValue()
            }
         }
      }
      reader.endObject()
      // Example: with a title key, -1 and -17 gives -17, so the plain constructor runs; without
      // one, mask0 stays -1, and title's set bit makes it take its declared default.
      return if (mask0 == -17) {
         MeteoRegionalSummary(
            id ?: throw Util.missingProperty("id", "id", reader),
            date ?: throw Util.missingProperty("date", "date", reader),
            region ?: throw Util.missingProperty("region", "region", reader),
            summary ?: throw Util.missingProperty("summary", "summary", reader),
            title
         )
      } else {
         // This is Kotlin's defaults constructor: the five parameters plus the int mask and a
         // marker parameter, for which null is passed.
         val localConstructor: Constructor<MeteoRegionalSummary> = this.constructorRef ?: MeteoRegionalSummary::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, OffsetDateTime::class.java, String::class.java, List::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

         localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            date ?: throw Util.missingProperty("date", "date", reader),
            region ?: throw Util.missingProperty("region", "region", reader),
            summary ?: throw Util.missingProperty("summary", "summary", reader),
            title,
            mask0,
            null
         )
      }
   }

   override fun toJson(writer: JsonWriter, value_: MeteoRegionalSummary?) {
      if (value_ == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      // All five keys are written on every call, and title is handed to its adapter even when it
      // is null.
      writer.name("id")
      nullableIntAdapter.toJson(writer, value_.id)
      writer.name("date")
      nullableOffsetDateTimeAdapter.toJson(writer, value_.date)
      writer.name("region")
      this.nullableStringAdapter.toJson(writer, value_.region)
      writer.name("summary")
      this.nullableListOfMeteoRegionalSummaryItemAdapter.toJson(writer, value_.summary)
      writer.name("title")
      this.nullableStringAdapter1.toJson(writer, value_.title)
      writer.endObject()
   }
}
