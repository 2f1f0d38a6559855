package retention

import ch.srf.meteo.data.source.db.location.LocationEntity
import java.time.Duration
import java.time.Instant

/** How long a stored location that is no favourite is kept after its last data update. */
val LOCATION_RETENTION: Duration = Duration.ofDays(1)

/** Favourites are kept; other locations go once their data is older than [LOCATION_RETENTION]. */
fun LocationEntity.shouldDeleteLocation(now: Instant): Boolean =
    favoredAt == null && (dataUpdatedAt ?: Instant.EPOCH).plus(LOCATION_RETENTION) < now
