/*
 * Converts MappMetaData to and from a JSON object whose keys are the 29 snake_case names in
 * options, all read and written as nullable strings through one Moshi String adapter. Writing
 * emits every key in one fixed order. Reading collects values into locals and clears one bit of
 * mask0 for each key found. When every key was seen, the primary constructor is called directly.
 * Otherwise a reflective constructor is looked up, cached in constructorRef and given the mask, so
 * that missing properties fall back to their Kotlin defaults.
 */
package ch.srf.android.tracking.mapp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Uses the Moshi instance only at construction, to resolve the String adapter; after that it holds
 * the options table, that adapter and the lazily filled constructor cache.
 */
public class MappMetaDataJsonAdapter(moshi: Moshi) : JsonAdapter<MappMetaData>() {
  /**
   * A name's position in this list is the index selectName returns in fromJson, so the when
   * branches and the mask bits depend on this order (index 0 is bit 0x1, index 28 is bit
   * 0x10000000); inserting or reordering a name shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("page_urn", "content_category_1",
      "content_category_2", "content_category_3", "content_category_4", "content_id",
      "content_layout_name", "content_page_elements", "content_page_type",
      "content_elapsed_since_publication", "content_publication_date",
      "content_publication_date_concatenated", "content_publication_datetime_concatenated",
      "content_publication_time", "content_publication_time_concatenated",
      "content_publication_datetime", "content_modification_datetime",
      "content_publication_version", "content_title", "content_title_pretty",
      "content_tags_subject", "navigation_content_filter", "navigation_environment",
      "navigation_property_type", "srg_mod1", "srg_mod2", "srg_mod3", "srg_mod4", "srg_referrer")

  /**
   * A single adapter is reused for all 29 properties, not only page_urn, because every property is
   * a String?.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "page_urn")

  @Volatile
  private var constructorRef: Constructor<MappMetaData>? = null

  /**
   * Writes a non-null value as one object with all 29 keys in options order; a null value_ throws,
   * so callers that may pass null must use nullSafe(). Null properties reach the writer as JSON
   * null, and the writer's serializeNulls setting decides whether such a key is kept or dropped.
   */
  public override fun toJson(writer: JsonWriter, value_: MappMetaData?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("page_urn")
    nullableStringAdapter.toJson(writer, value_.page_urn)
    writer.name("content_category_1")
    nullableStringAdapter.toJson(writer, value_.content_category_1)
    writer.name("content_category_2")
    nullableStringAdapter.toJson(writer, value_.content_category_2)
    writer.name("content_category_3")
    nullableStringAdapter.toJson(writer, value_.content_category_3)
    writer.name("content_category_4")
    nullableStringAdapter.toJson(writer, value_.content_category_4)
    writer.name("content_id")
    nullableStringAdapter.toJson(writer, value_.content_id)
    writer.name("content_layout_name")
    nullableStringAdapter.toJson(writer, value_.content_layout_name)
    writer.name("content_page_elements")
    nullableStringAdapter.toJson(writer, value_.content_page_elements)
    writer.name("content_page_type")
    nullableStringAdapter.toJson(writer, value_.content_page_type)
    writer.name("content_elapsed_since_publication")
    nullableStringAdapter.toJson(writer, value_.content_elapsed_since_publication)
    writer.name("content_publication_date")
    nullableStringAdapter.toJson(writer, value_.content_publication_date)
    writer.name("content_publication_date_concatenated")
    nullableStringAdapter.toJson(writer, value_.content_publication_date_concatenated)
    writer.name("content_publication_datetime_concatenated")
    nullableStringAdapter.toJson(writer, value_.content_publication_datetime_concatenated)
    writer.name("content_publication_time")
    nullableStringAdapter.toJson(writer, value_.content_publication_time)
    writer.name("content_publication_time_concatenated")
    nullableStringAdapter.toJson(writer, value_.content_publication_time_concatenated)
    writer.name("content_publication_datetime")
    nullableStringAdapter.toJson(writer, value_.content_publication_datetime)
    writer.name("content_modification_datetime")
    nullableStringAdapter.toJson(writer, value_.content_modification_datetime)
    writer.name("content_publication_version")
    nullableStringAdapter.toJson(writer, value_.content_publication_version)
    writer.name("content_title")
    nullableStringAdapter.toJson(writer, value_.content_title)
    writer.name("content_title_pretty")
    nullableStringAdapter.toJson(writer, value_.content_title_pretty)
    writer.name("content_tags_subject")
    nullableStringAdapter.toJson(writer, value_.content_tags_subject)
    writer.name("navigation_content_filter")
    nullableStringAdapter.toJson(writer, value_.navigation_content_filter)
    writer.name("navigation_environment")
    nullableStringAdapter.toJson(writer, value_.navigation_environment)
    writer.name("navigation_property_type")
    nullableStringAdapter.toJson(writer, value_.navigation_property_type)
    writer.name("srg_mod1")
    nullableStringAdapter.toJson(writer, value_.srg_mod1)
    writer.name("srg_mod2")
    nullableStringAdapter.toJson(writer, value_.srg_mod2)
    writer.name("srg_mod3")
    nullableStringAdapter.toJson(writer, value_.srg_mod3)
    writer.name("srg_mod4")
    nullableStringAdapter.toJson(writer, value_.srg_mod4)
    writer.name("srg_referrer")
    nullableStringAdapter.toJson(writer, value_.srg_referrer)
    writer.endObject()
  }

  /**
   * Returns a new MappMetaData for the object at the reader's position and never returns null,
   * since a JSON null or any non-object value makes beginObject throw. Keys may come in any order:
   * known ones are matched against options by selectName, and all others are skipped.
   */
  public override fun fromJson(reader: JsonReader): MappMetaData {
    // Each local stays null until its key is read, so null alone cannot tell an absent key from an
    // explicit JSON null; mask0 records which keys were present.
    var page_urn: String? = null
    var content_category_1: String? = null
    var content_category_2: String? = null
    var content_category_3: String? = null
    var content_category_4: String? = null
    var content_id: String? = null
    var content_layout_name: String? = null
    var content_page_elements: String? = null
    var content_page_type: String? = null
    var content_elapsed_since_publication: String? = null
    var content_publication_date: String? = null
    var content_publication_date_concatenated: String? = null
    var content_publication_datetime_concatenated: String? = null
    var content_publication_time: String? = null
    var content_publication_time_concatenated: String? = null
    var content_publication_datetime: String? = null
    var content_modification_datetime: String? = null
    var content_publication_version: String? = null
    var content_title: String? = null
    var content_title_pretty: String? = null
    var content_tags_subject: String? = null
    var navigation_content_filter: String? = null
    var navigation_environment: String? = null
    var navigation_property_type: String? = null
    var srg_mod1: String? = null
    var srg_mod2: String? = null
    var srg_mod3: String? = null
    var srg_mod4: String? = null
    var srg_referrer: String? = null
    // All 32 bits start set, meaning every parameter is absent. Each known key clears its own bit,
    // so after the loop a set bit among bits 0 to 28 marks a property whose key never appeared;
    // bits 29 to 31 are never cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns the index of the matching name in options, or -1 for any other key.
      when (reader.selectName(options)) {
        0 -> {
          page_urn = nullableStringAdapter.fromJson(reader)
          // An explicit JSON null still clears the bit, so the constructor receives null instead
          // of the property's default. If a key repeats, the last value wins and the bit is simply
          // cleared again.
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          content_category_1 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          content_category_2 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          content_category_3 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          content_category_4 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          content_id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          content_layout_name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          content_page_elements = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          content_page_type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          content_elapsed_since_publication = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          content_publication_date = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          content_publication_date_concatenated = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          content_publication_datetime_concatenated = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          content_publication_time = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2000.inv()
        }
        14 -> {
          content_publication_time_concatenated = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4000.inv()
        }
        15 -> {
          content_publication_datetime = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8000.inv()
        }
        16 -> {
          content_modification_datetime = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10000.inv()
        }
        17 -> {
          content_publication_version = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20000.inv()
        }
        18 -> {
          content_title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40000.inv()
        }
        19 -> {
          content_title_pretty = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80000.inv()
        }
        20 -> {
          content_tags_subject = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x100000.inv()
        }
        21 -> {
          navigation_content_filter = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x200000.inv()
        }
        22 -> {
          navigation_environment = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x400000.inv()
        }
        23 -> {
          navigation_property_type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x800000.inv()
        }
        24 -> {
          srg_mod1 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1000000.inv()
        }
        25 -> {
          srg_mod2 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2000000.inv()
        }
        26 -> {
          srg_mod3 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4000000.inv()
        }
        27 -> {
          srg_mod4 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8000000.inv()
        }
        28 -> {
          srg_referrer = nullableStringAdapter.fromJson(reader)
          // 0x10000000 is bit 28, the highest bit in use, so one Int mask covers all 29
          // properties.
          mask0 = mask0 and 0x10000000.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName consumes only the key, so skipValue must follow to consume its value, nested
          // objects and arrays included; without it, the next hasNext and selectName would read
          // the value as a name.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace and leaves the reader after this object, ready for whatever
    // encloses it.
    reader.endObject()
    // Equality holds only when bits 0 to 28 are all clear, that is, when every one of the 29 keys
    // was read, leaving 0xE0000000 from the three untouched high bits; then the plain constructor
    // call is enough. If, say, only page_urn was absent, mask0 is 0xE0000001 and the else branch
    // runs.
    if (mask0 == 0xe0000000.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return MappMetaData(
        page_urn = page_urn,
        content_category_1 = content_category_1,
        content_category_2 = content_category_2,
        content_category_3 = content_category_3,
        content_category_4 = content_category_4,
        content_id = content_id,
        content_layout_name = content_layout_name,
        content_page_elements = content_page_elements,
        content_page_type = content_page_type,
        content_elapsed_since_publication = content_elapsed_since_publication,
        content_publication_date = content_publication_date,
        content_publication_date_concatenated = content_publication_date_concatenated,
        content_publication_datetime_concatenated = content_publication_datetime_concatenated,
        content_publication_time = content_publication_time,
        content_publication_time_concatenated = content_publication_time_concatenated,
        content_publication_datetime = content_publication_datetime,
        content_modification_datetime = content_modification_datetime,
        content_publication_version = content_publication_version,
        content_title = content_title,
        content_title_pretty = content_title_pretty,
        content_tags_subject = content_tags_subject,
        navigation_content_filter = navigation_content_filter,
        navigation_environment = navigation_environment,
        navigation_property_type = navigation_property_type,
        srg_mod1 = srg_mod1,
        srg_mod2 = srg_mod2,
        srg_mod3 = srg_mod3,
        srg_mod4 = srg_mod4,
        srg_referrer = srg_referrer,
      )
    } else {
      // Reads the volatile field once into a local, so the null check and the later newInstance
      // use the same reference.
      @Suppress("UNCHECKED_CAST") var constructorRef = this.constructorRef
      if (constructorRef == null) {
        // The constructor Kotlin adds for default arguments takes the 29 Strings, then an Int
        // bitmask and a DefaultConstructorMarker. This parameter list must match that signature
        // exactly, or getDeclaredConstructor throws NoSuchMethodException. The result is stored in
        // the field through also.
        constructorRef = MappMetaData::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            Int::class.javaPrimitiveType!!, DefaultConstructorMarker::class.java
            )
          .also { this.constructorRef = it }
      }
      // For each set bit in mask0, the constructor ignores the passed null and uses that
      // property's default; for each clear bit it takes the value read. With mask0 0xE0000001,
      // page_urn gets its default and the other 28 properties come from the JSON. The marker
      // argument is passed as null, and an exception thrown inside the constructor reaches the
      // caller wrapped by reflection.
      return constructorRef.newInstance(page_urn,
          content_category_1,
          content_category_2,
          content_category_3,
          content_category_4,
          content_id,
          content_layout_name,
          content_page_elements,
          content_page_type,
          content_elapsed_since_publication,
          content_publication_date,
          content_publication_date_concatenated,
          content_publication_datetime_concatenated,
          content_publication_time,
          content_publication_time_concatenated,
          content_publication_datetime,
          content_modification_datetime,
          content_publication_version,
          content_title,
          content_title_pretty,
          content_tags_subject,
          navigation_content_filter,
          navigation_environment,
          navigation_property_type,
          srg_mod1,
          srg_mod2,
          srg_mod3,
          srg_mod4,
          srg_referrer,
          mask0,
          null)
    }
  }

  /**
   * The capacity of 34 is the exact length of the result GeneratedJsonAdapter(MappMetaData): 21
   * characters for the prefix with its parenthesis, 12 for the type name and 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("MappMetaData").append(')')
    }
}
