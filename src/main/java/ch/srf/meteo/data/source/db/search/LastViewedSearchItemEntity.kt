package ch.srf.meteo.data.source.db.search

import java.time.Instant

/** A row of the `last_viewed_search_item` table: one entry per location id. */
data class LastViewedSearchItemEntity(val locationId: String, val viewedAt: Instant)
