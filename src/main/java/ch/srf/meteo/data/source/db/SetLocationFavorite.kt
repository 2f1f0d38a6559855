/*
 * Pairs a location id with a favored instant, which may be null.
 */
package ch.srf.meteo.data.source.db

import java.time.Instant

data class SetLocationFavorite(
    val id: String,
    val favoredAt: Instant?,
)
