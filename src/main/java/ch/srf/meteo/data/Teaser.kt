/*
 * Gson-mapped teaser record; the JSON field contentId fills id, and any field absent from the JSON
 * stays null.
 */
package ch.srf.meteo.data

import com.google.gson.annotations.SerializedName

data class Teaser(
  @SerializedName("contentId") val id: Long?,
  @SerializedName("title") val title: String?,
  @SerializedName("kicker") val kicker: String?,
  @SerializedName("image") val image: SrfImage?,
  @SerializedName("representationLinks") val representationLinks: RepresentationLinks?)
