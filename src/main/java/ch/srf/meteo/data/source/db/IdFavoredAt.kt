/*
 * Pairs an id with an instant, and internal keeps it inside this module.
 */
package ch.srf.meteo.data.source.db

import java.time.Instant

internal data class IdFavoredAt(val id: String, val favoredAt: Instant)
