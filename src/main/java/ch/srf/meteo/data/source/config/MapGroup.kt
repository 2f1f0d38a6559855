/*
 * Pairs a map group type with its SRF URN, decoded from JSON.
 */
package ch.srf.meteo.data.source.config

import ch.srf.android.network.UrnResource
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MapGroup(
    val type: MapGroupType,
    val urn: UrnResource.Srf,
)
