/*
 * Holds a FavoritesMarker in a StateFlow that starts at WeatherLocation. selectLocation moves the
 * state to AlertableUnhandled or Silent for a matching location. dismissAlert moves it from
 * AlertableUnhandled to AlertableHandled.
 */
package ch.srf.meteo.feature.common.favorites

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.weather.LocationId
import app.weather.WeatherLocationInfo

internal class FavoriteAlertController {
  private val stateFlow = MutableStateFlow<FavoritesMarker>(WeatherLocation)
  val state = stateFlow.asStateFlow()

  fun dismissAlert() {
    stateFlow.update {
      // Any other state makes check throw IllegalStateException inside update, and the state stays
      // unchanged.
      check(it is AlertableUnhandled) { "dismissAlertable can only be called when status is AlertableUnhandled." }
      AlertableHandled
    }
  }

  fun selectLocation(locationId: LocationId?, locations: List<WeatherLocationInfo>) {
    val matchingLocation = locations.find { it.id == locationId }
    val alarmRegion = matchingLocation?.pushInfo?.alarmRegion

    stateFlow.update {
      when {
        // When no location matches, the current state is kept. A match replaces any state,
        // including AlertableHandled.
        matchingLocation == null -> it
        alarmRegion != null -> AlertableUnhandled(matchingLocation.id, matchingLocation.name, alarmRegion)
        else -> Silent(locationId = matchingLocation.id)
      }
    }
  }
}
