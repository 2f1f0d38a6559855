/*
 * Describes one rain layer: a type, extent numbers, a smoothing flag, opacity, an insertBelowId
 * string and its Data entries.
 */
package ch.srf.meteo.data.rain

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Layer(
  val type: String,
  val extent: List<Double>,
  val disableSmoothing: Boolean,
  val opacity: Double,
  val insertBelowId: String,
  val data: List<Data>
)
