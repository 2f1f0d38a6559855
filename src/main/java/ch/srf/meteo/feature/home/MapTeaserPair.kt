package ch.srf.meteo.feature.home

import ch.srf.meteo.data.mapteaser.MapTeaserConfig
import java.time.Instant

/**
 * The two map teaser tiles of home, the first two configured teasers, both stamped with [now]
 * (missing from the tree; written from HomeViewModel's caller). Null with fewer than two teasers.
 */
internal fun MapTeaserConfig.toTeaserPair(now: Instant): HomeMapTeasers? =
    teasers.takeIf { it.size >= 2 }?.let { HomeMapTeasers(it[0], it[1], now) }
