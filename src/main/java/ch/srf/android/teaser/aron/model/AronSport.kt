/*
 * Closed set of sport identifiers whose JSON names equal their lowercase value strings.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class AronSport(
    val value: String
) {
  @Json(name = "tennis") TENNIS("tennis"),
  @Json(name = "soccer") SOCCER("soccer"),
  @Json(name = "icehockey") ICEHOCKEY("icehockey"),
  @Json(name = "ski") SKI("ski"),
  @Json(name = "f1") F1("f1"),
  @Json(name = "generic") GENERIC("generic"),
  @Json(name = "schwingen") SCHWINGEN("schwingen");

  override fun toString(): String = value

  companion object {
    /**
     * Matches by identity first, then compares data.toString() with each value ignoring case, so
     * the string "Soccer" or SOCCER itself both give SOCCER; null or unmatched input gives null.
     */
    fun decode(data: Any?): AronSport? {
      if (data != null) {
        val asString = data.toString().lowercase()
        for (item in values()) {
          if (data === item) {
            return item
          } else {
            val itemStr = item.toString().lowercase()
            if (asString == itemStr) {
              return item
            }
          }
        }
      }
      return null
    }

    /**
     * Returns the lowercase value, for example "f1" for F1, and null for anything that is not an
     * AronSport.
     */
    fun encode(data: Any?): String? = if (data is AronSport) {
      data.toString()
    } else {
      null
    }
  }
}
