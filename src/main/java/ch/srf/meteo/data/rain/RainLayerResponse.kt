/*
 * Holds the rain layer response: timeline type and points, layers, legend type, validUntil,
 * autoRefresh flag, sources HTML and article link.
 */
package ch.srf.meteo.data.rain

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RainLayerResponse(
  val timelineType: String,
  val timeline: List<TimelinePoint>,
  val layers: List<Layer>,
  val legendType: String,
  val validUntil: String,
  val autoRefresh: Boolean,
  val sourcesHtml: String,
  val articleLink: String
)
