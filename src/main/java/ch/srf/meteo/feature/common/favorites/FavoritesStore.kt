/*
 * Writes favorite-related user actions straight to the location repository's database: a
 * timestamped visit record per viewed item, and a show-in-home flag per location id.
 */
package ch.srf.meteo.feature.common.favorites

import app.weather.SearchItem
import ch.srf.meteo.data.location.OfflineFirstWeatherLocationRepository
import ch.srf.meteo.data.source.db.SetShowInHome
import ch.srf.meteo.data.source.db.search.LastViewedSearchItemEntity
import java.time.Instant

/**
 * Store providing access to the user favorites.
 */
class FavoritesStore(private val locationRepository: OfflineFirstWeatherLocationRepository) {

    suspend fun recordVisit(item: SearchItem) {
        // The visit is timestamped with the repository's clock, not the system default, so a
        // substituted clock controls the recorded instant.
        val lastViewed = LastViewedSearchItemEntity(item.id.value, Instant.now(locationRepository.clock))
        locationRepository.database.syncViewLog(lastViewed)
    }

    suspend fun setFavorite(locationId: String, favorite: Boolean) {
        locationRepository.database.setShowInHome(SetShowInHome(locationId, favorite))
    }
}
