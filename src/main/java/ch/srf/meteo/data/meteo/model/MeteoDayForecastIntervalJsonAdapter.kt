/*
 * Reads and writes the JSON form of MeteoDayForecastInterval. fromJson reads each key into a
 * nullable local, in any order, and after endObject checks that every required value is present.
 * It then builds the object one of two ways: through the normal constructor when UVI appeared, or
 * otherwise through the default-argument constructor, found once by reflection and cached, so that
 * UVI takes its declared default. The mask local carries the record of whether UVI was supplied
 * from the read loop to that choice. toJson writes all sixteen keys in a fixed order with the same
 * per-type adapters.
 */
package ch.srf.meteo.data.meteo.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.time.OffsetDateTime
import com.squareup.moshi.internal.Util

class MeteoDayForecastIntervalJsonAdapter(
   moshi: Moshi,
) : JsonAdapter<MeteoDayForecastInterval>() {
   /**
    * The index of each name here is what selectName returns, so the numbered branches in fromJson
    * must follow this exact order. Adding a key needs both a new entry and a new branch.
    */
   private val options: JsonReader.Options = JsonReader.Options.of(
      "date_time",
      "symbol_code",
      "symbol24_code",
      "PROBPCP_PERCENT",
      "RRR_MM",
      "FF_KMH",
      "FX_KMH",
      "DD_DEG",
      "SUNSET",
      "SUNRISE",
      "SUN_H",
      "TX_C",
      "TN_C",
      "min_color",
      "max_color",
      "UVI",
   )

   private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "dateTime")
   /**
    * One Int adapter is shared by every required Int property; the symbolCode label does not limit
    * where it is used.
    */
   private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "symbolCode")
   private val floatAdapter: JsonAdapter<Float> =
      moshi.adapter(Float::class.javaPrimitiveType, emptySet(), "RRR_MM")
   private val meteoColorAdapter: JsonAdapter<MeteoColor> =
      moshi.adapter(MeteoColor::class.java, emptySet(), "minColor")
   /**
    * The boxed Int type gives a separate adapter for the one nullable property. Unlike the
    * primitive adapter above, its result is not checked for null.
    */
   private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "UVI")

   /**
    * Holds the default-argument constructor after its first lookup. Two threads racing on that
    * lookup only repeat the work, since each stores an equivalent constructor.
    */
   @Volatile
   private var constructorCache: Constructor<MeteoDayForecastInterval>? = null

   override fun fromJson(reader: JsonReader): MeteoDayForecastInterval {
      var dateTime: OffsetDateTime? = null
      var symbolCode: Int? = null
      var symbol24Code: Int? = null
      var probpcpPercent: Int? = null
      var rrrMm: Float? = null
      var ffKmh: Int? = null
      var fxKmh: Int? = null
      var ddDeg: Int? = null
      var sunset: OffsetDateTime? = null
      var sunrise: OffsetDateTime? = null
      var sunH: Int? = null
      var txC: Int? = null
      var tnC: Int? = null
      var minColor: MeteoColor? = null
      var maxColor: MeteoColor? = null
      var uvi: Int? = null
      // Each set bit asks for the default of the parameter with that index, and -1 starts with
      // every bit set. Only UVI, parameter 15, has a default, so bit 15 (0x8000) is the one that
      // matters.
      var mask = -1

      reader.beginObject()
      while (reader.hasNext()) {
         when (reader.selectName(options)) {
            0 -> {
               // An explicit JSON null for a required key throws unexpectedNull at once. An absent
               // key is caught only after endObject, by missingProperty.
               dateTime = offsetDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                  "dateTime",
                  "date_time",
                  reader
               )
            }

            1 -> {
               symbolCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                  "symbolCode",
                  "symbol_code",
                  reader
               )
            }

            2 -> {
               symbol24Code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                  "symbol24Code",
                  "symbol24_code",
                  reader
               )
            }

            3 -> {
               probpcpPercent = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                  "PROBPCP_PERCENT",
                  "PROBPCP_PERCENT",
                  reader
               )
            }

            4 -> {
               rrrMm = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                  "RRR_MM",
                  "RRR_MM",
                  reader
               )
            }

            5 -> {
               ffKmh = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                  "FF_KMH",
                  "FF_KMH",
                  reader
               )
            }

            6 -> {
               fxKmh = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                  "FX_KMH",
                  "FX_KMH",
                  reader
               )
            }

            7 -> {
               ddDeg = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                  "DD_DEG",
                  "DD_DEG",
                  reader
               )
            }

            8 -> {
               sunset = offsetDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                  "SUNSET",
                  "SUNSET",
                  reader
               )
            }

            9 -> {
               sunrise = offsetDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                  "SUNRISE",
                  "SUNRISE",
                  reader
               )
            }

            10 -> {
               sunH = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                  "SUN_H",
                  "SUN_H",
                  reader
               )
            }

            11 -> {
               txC = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                  "TX_C",
                  "TX_C",
                  reader
               )
            }

            12 -> {
               tnC = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                  "TN_C",
                  "TN_C",
                  reader
               )
            }

            13 -> {
               minColor = meteoColorAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                  "minColor",
                  "min_color",
                  reader
               )
            }

            14 -> {
               maxColor = meteoColorAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                  "maxColor",
                  "max_color",
                  reader
               )
            }

            15 -> {
               // Bit 15 is cleared even when the value is JSON null, because a present key counts
               // as supplied. For example, -1 and 0xFFFF7FFF gives 0xFFFF7FFF, the value tested
               // after the loop.
               uvi = nullableIntAdapter.fromJson(reader)
               // Intentionally null-safe: UVI is optional
               mask = mask and 0xFFFF7FFF.toInt()
            }

            -1 -> {
               // Both the name and its full value are consumed, so the reader stays aligned on the
               // next key.
               reader.skipName()
               reader.skipValue()
            }
         }
      }
      reader.endObject()


      // The two are equal only if the UVI key appeared, and then every argument is known. If UVI
      // was absent, mask is still -1, and the else branch lets Kotlin supply the default.
      return if (mask == 0xFFFF7FFF.toInt()) {
         MeteoDayForecastInterval(
            dateTime ?: throw Util.missingProperty("dateTime", "date_time", reader),
            symbolCode ?: throw Util.missingProperty("symbolCode", "symbol_code", reader),
            symbol24Code ?: throw Util.missingProperty(
               "symbol24Code",
               "symbol24_code",
               reader
            ),
            probpcpPercent ?: throw Util.missingProperty(
               "PROBPCP_PERCENT",
               "PROBPCP_PERCENT",
               reader
            ),
            rrrMm ?: throw Util.missingProperty("RRR_MM", "RRR_MM", reader),
            ffKmh ?: throw Util.missingProperty("FF_KMH", "FF_KMH", reader),
            fxKmh ?: throw Util.missingProperty("FX_KMH", "FX_KMH", reader),
            ddDeg ?: throw Util.missingProperty("DD_DEG", "DD_DEG", reader),
            sunset ?: throw Util.missingProperty("SUNSET", "SUNSET", reader),
            sunrise ?: throw Util.missingProperty("SUNRISE", "SUNRISE", reader),
            sunH ?: throw Util.missingProperty("SUN_H", "SUN_H", reader),
            txC ?: throw Util.missingProperty("TX_C", "TX_C", reader),
            tnC ?: throw Util.missingProperty("TN_C", "TN_C", reader),
            minColor ?: throw Util.missingProperty("minColor", "min_color", reader),
            maxColor ?: throw Util.missingProperty("maxColor", "max_color", reader),
            uvi
         )
      } else {
         // The lookup lists the sixteen property types in declaration order, with UVI as a boxed
         // Int. They are followed by the Int bitmask and the DefaultConstructorMarker that Kotlin
         // appends to constructors with default arguments. This list must change whenever a
         // property is added, removed or retyped.
         @Suppress("UNCHECKED_CAST")
         val constructor = constructorCache ?: MeteoDayForecastInterval::class.java.getDeclaredConstructor(
            OffsetDateTime::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Float::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            OffsetDateTime::class.java,
            OffsetDateTime::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            MeteoColor::class.java,
            MeteoColor::class.java,
            Int::class.javaObjectType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
         )
            .also { constructorCache = it }
         // Required values are still checked one by one, so a missing key throws before any object
         // is created. uvi is null here and is replaced by its default because bit 15 of mask is
         // set. The final null fills the marker slot.
         constructor.newInstance(
            dateTime ?: throw Util.missingProperty("dateTime", "date_time", reader),
            symbolCode ?: throw Util.missingProperty("symbolCode", "symbol_code", reader),
            symbol24Code ?: throw Util.missingProperty(
               "symbol24Code",
               "symbol24_code",
               reader
            ),
            probpcpPercent ?: throw Util.missingProperty(
               "PROBPCP_PERCENT",
               "PROBPCP_PERCENT",
               reader
            ),
            rrrMm ?: throw Util.missingProperty("RRR_MM", "RRR_MM", reader),
            ffKmh ?: throw Util.missingProperty("FF_KMH", "FF_KMH", reader),
            fxKmh ?: throw Util.missingProperty("FX_KMH", "FX_KMH", reader),
            ddDeg ?: throw Util.missingProperty("DD_DEG", "DD_DEG", reader),
            sunset ?: throw Util.missingProperty("SUNSET", "SUNSET", reader),
            sunrise ?: throw Util.missingProperty("SUNRISE", "SUNRISE", reader),
            sunH ?: throw Util.missingProperty("SUN_H", "SUN_H", reader),
            txC ?: throw Util.missingProperty("TX_C", "TX_C", reader),
            tnC ?: throw Util.missingProperty("TN_C", "TN_C", reader),
            minColor ?: throw Util.missingProperty("minColor", "min_color", reader),
            maxColor ?: throw Util.missingProperty("maxColor", "max_color", reader),
            uvi,
            mask,
            null
         )
      }
   }

   /**
    * Every key, UVI included, is written on each call, in the same order as the options list. A
    * null value is rejected outright.
    */
   override fun toJson(writer: JsonWriter, value: MeteoDayForecastInterval?) {
      if (value == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }

      writer.beginObject()
      writer.name("date_time")
      offsetDateTimeAdapter.toJson(writer, value.dateTime)

      writer.name("symbol_code")
      intAdapter.toJson(writer, value.symbolCode)

      writer.name("symbol24_code")
      intAdapter.toJson(writer, value.symbol24Code)

      writer.name("PROBPCP_PERCENT")
      intAdapter.toJson(writer, value.PROBPCP_PERCENT)

      writer.name("RRR_MM")
      floatAdapter.toJson(writer, value.RRR_MM)

      writer.name("FF_KMH")
      intAdapter.toJson(writer, value.FF_KMH)

      writer.name("FX_KMH")
      intAdapter.toJson(writer, value.FX_KMH)

      writer.name("DD_DEG")
      intAdapter.toJson(writer, value.DD_DEG)

      writer.name("SUNSET")
      offsetDateTimeAdapter.toJson(writer, value.SUNSET)

      writer.name("SUNRISE")
      offsetDateTimeAdapter.toJson(writer, value.SUNRISE)

      writer.name("SUN_H")
      intAdapter.toJson(writer, value.SUN_H)

      writer.name("TX_C")
      intAdapter.toJson(writer, value.TX_C)

      writer.name("TN_C")
      intAdapter.toJson(writer, value.TN_C)

      writer.name("min_color")
      meteoColorAdapter.toJson(writer, value.minColor)

      writer.name("max_color")
      meteoColorAdapter.toJson(writer, value.maxColor)

      writer.name("UVI")
      nullableIntAdapter.toJson(writer, value.UVI)

      writer.endObject()
   }

   /**
    * The capacity of 46 is exactly the result length: 21 characters of prefix, 24 for the type
    * name and 1 for the closing parenthesis.
    */
   override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("MeteoDayForecastInterval").append(')')
   }
}
