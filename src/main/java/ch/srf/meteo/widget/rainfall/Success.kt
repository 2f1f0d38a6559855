/*
 * Holds a successful refresh's time, map label and optional coordinates; serialized by
 * SuccessSerializer.
 */
package ch.srf.meteo.widget.rainfall

import kotlinx.serialization.Serializable

@Serializable(with = SuccessSerializer::class)
data class Success(
    val epochMillis: Long,
    val label: String?,
    val latitude: Double?,
    val longitude: Double?,
) : RainfallState
