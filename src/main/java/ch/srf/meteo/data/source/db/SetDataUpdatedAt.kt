/*
 * Carries a location id and the instant its data was last updated.
 */
package ch.srf.meteo.data.source.db

import java.time.Instant

data class SetDataUpdatedAt(
    val id: String,
    val dataUpdatedAt: Instant,
)
