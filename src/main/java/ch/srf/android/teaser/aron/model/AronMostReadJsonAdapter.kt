/*
 * Reads and writes AronMostRead with Moshi and records in a bitmask whether the single
 * mostReadArticles key was present. If the key is present, even as JSON null, the primary
 * constructor gets the decoded value. If it is absent, a constructor found by reflection takes the
 * mask and fills in the default empty list. That constructor is looked up once and then cached.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AronMostReadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AronMostRead>() {
  private val options: JsonReader.Options = JsonReader.Options.of("mostReadArticles")

  private val nullableListOfAronMobileArticleTeaserAdapter:
      JsonAdapter<List<AronMobileArticleTeaser>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      AronMobileArticleTeaser::class.java), emptySet(), "mostReadArticles")

  /**
   * Volatile makes a constructor cached by one thread visible to the others; if two threads race,
   * both may look it up, which only repeats the work.
   */
  @Volatile
  private var constructorRef: Constructor<AronMostRead>? = null

  @Suppress("UNCHECKED_CAST", "DEPRECATION")
  override fun fromJson(reader: JsonReader): AronMostRead {
    reader.beginObject()
    var mostReadArticles: List<AronMobileArticleTeaser>? = null
    // -1 sets every bit, and clearing bit 0 records that mostReadArticles was seen, so a mask of
    // 0xfffffffe means present.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          mostReadArticles = nullableListOfAronMobileArticleTeaserAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      return AronMostRead(
          mostReadArticles = mostReadArticles
      )
    }
    // Property absent: let the synthetic default constructor fill in the default value
    val localConstructor: Constructor<AronMostRead> = this.constructorRef
        ?: AronMostRead::class.java.getDeclaredConstructor(List::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
    // With bit 0 still set, the constructor ignores the null argument and uses the default list
    // instead.
    return localConstructor.newInstance(mostReadArticles, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: AronMostRead?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mostReadArticles")
    nullableListOfAronMobileArticleTeaserAdapter.toJson(writer, value_.mostReadArticles)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(AronMostRead)"
}
