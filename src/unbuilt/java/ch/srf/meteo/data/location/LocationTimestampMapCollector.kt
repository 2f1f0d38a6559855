/*
 * Turns each emitted IdFavoredAt list into an id-to-timestamp map for the downstream collector.
 */
package ch.srf.meteo.data.location

import ch.srf.meteo.data.source.db.IdFavoredAt
import java.time.Instant
import kotlinx.coroutines.flow.FlowCollector

private class LocationTimestampMapCollector(private val upstream: FlowCollector<Map<LocationId, Instant?>>) : FlowCollector<List<IdFavoredAt>> {
	override suspend fun emit(value: List<IdFavoredAt>) {
		// Duplicate ids keep the last entry's timestamp.
		upstream.emit(value.associate { (id, favoredAt) ->
			id to favoredAt
		})
	}
}
