/*
 * Converts between JSON objects and MeteoSubsection values for Moshi. fromJson requires id and
 * treats sub_title, paragraph and image as optional, recording in a bit mask which of the optional
 * keys appeared. It builds the value with the plain constructor when all three appeared. Otherwise
 * it uses Kotlin's defaults constructor, found by reflection once and cached in constructorRef.
 * toJson writes all four keys in a fixed order.
 */
package ch.srf.meteo.data.meteo.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MeteoSubsectionJsonAdapter(moshi: Moshi) : JsonAdapter<MeteoSubsection>() {
   private val options: JsonReader.Options = JsonReader.Options.of("id", "sub_title", "paragraph", "image")

   private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

   /**
    * This one String adapter reads and writes both sub_title and paragraph.
    */
   private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "subTitle")

   private val meteoImageAdapter: JsonAdapter<MeteoImage?> =
      moshi.adapter(MeteoImage::class.java, emptySet(), "image")

   @Volatile
   private var constructorRef: Constructor<MeteoSubsection>? = null

   override fun toString(): String {
      // 37 is the length of GeneratedJsonAdapter(MeteoSubsection): 21 + 15 + 1.
      return buildString(37) {
         append("GeneratedJsonAdapter(").append("MeteoSubsection").append(')')
      }
   }

   override fun fromJson(reader: JsonReader): MeteoSubsection {
      var id:Int? = null
      var subTitle: String? = null
      var paragraph: String? = null
      var image: MeteoImage? = null
      // a cleared bit marks a parameter read from JSON instead of left to its default
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
         when (reader.selectName(options)) {
            0 -> {
               // Only id rejects a JSON null; the optional keys accept null and still clear their
               // bit.
               id = intAdapter.fromJson(reader)
                  ?: throw Util.unexpectedNull("id", "id", reader)
            }

            1 -> {
               subTitle = this.stringAdapter.fromJson(reader)
               // Each bit follows the parameter index: sub_title is index 1 (value 2, mask -3),
               // paragraph is 2 (value 4, mask -5) and image is 3 (value 8, mask -9).
               mask0 = mask0 and -3
            }

            2 -> {
               paragraph = this.stringAdapter.fromJson(reader)
               mask0 = mask0 and -5
            }

            3 -> {
               image = this.meteoImageAdapter.fromJson(reader)
               mask0 = mask0 and -9
            }

            -1 -> {
               reader.skipName()
               reader.skipValue()
            }
         }
      }
      reader.endObject()
      // When all three optional keys appear, -1 and -3 and -5 and -9 gives -15. A missing key
      // leaves its bit set: with only sub_title present, mask0 is -3, and paragraph and image take
      // their default of null.
      return if (mask0 == -15) {
         MeteoSubsection(
            id ?: throw Util.missingProperty("id", "id", reader),
            subTitle,
            paragraph,
            image
         )
      } else {
         // The looked-up signature is the four parameters plus the int mask and a marker
         // parameter; null is passed for the marker below.
         val localConstructor: Constructor<MeteoSubsection> =
            this.constructorRef ?: MeteoSubsection::class.java.getDeclaredConstructor(
               Int::class.javaPrimitiveType,
               String::class.java,
               String::class.java,
               MeteoImage::class.java,
               Int::class.javaPrimitiveType,
               Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

         localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            subTitle,
            paragraph,
            image,
            mask0,
            null
         )
      }
   }

   override fun toJson(writer: JsonWriter, value_: MeteoSubsection?) {
      if (value_ == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      // Every call writes all four keys, and the optional ones are handed to their adapters even
      // when they are null.
      writer.name("id")
      intAdapter.toJson(writer, value_.id)
      writer.name("sub_title")
      stringAdapter.toJson(writer, value_.subTitle)
      writer.name("paragraph")
      stringAdapter.toJson(writer, value_.paragraph)
      writer.name("image")
      meteoImageAdapter.toJson(writer, value_.image)
      writer.endObject()
   }
}
