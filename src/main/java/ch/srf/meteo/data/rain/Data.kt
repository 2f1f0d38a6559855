/*
 * Holds the single url string of one rain layer data entry, and the url is non-null.
 */
package ch.srf.meteo.data.rain

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Data(
  val url: String
)
