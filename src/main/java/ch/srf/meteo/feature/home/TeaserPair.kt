package ch.srf.meteo.feature.home

import ch.srf.meteo.data.mapteaser.MapTeaserConfig
import java.time.Instant

internal fun toTeaserPair(it: MapTeaserConfig, updatedAt: Instant): HomeMapTeasers? {
  // Fewer than two teasers give no pair, and anything past the first two is ignored. Three teasers
  // give a pair of the first and second.
  if (it.teasers.size < 2) {
    return null
  } else {
    val (l, r) = it.teasers.take(2)
    return HomeMapTeasers(left = l, right = r, updatedAt = updatedAt)
  }
}
