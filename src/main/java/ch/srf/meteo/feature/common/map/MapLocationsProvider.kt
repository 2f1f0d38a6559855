package ch.srf.meteo.feature.common.map

import ch.srf.meteo.data.location.OfflineFirstWeatherLocationRepository

/**
 * The locations shown on the maps (missing from the tree; written from its caller HomeViewModel).
 */
class MapLocationsProvider(val locationRepository: OfflineFirstWeatherLocationRepository)
