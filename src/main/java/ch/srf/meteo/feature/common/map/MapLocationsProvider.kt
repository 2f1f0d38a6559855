package ch.srf.meteo.feature.common.map

import ch.srf.meteo.data.location.OfflineFirstWeatherLocationRepository

/**
 * The locations shown on the maps (used by HomeViewModel).
 */
class MapLocationsProvider(val locationRepository: OfflineFirstWeatherLocationRepository)
