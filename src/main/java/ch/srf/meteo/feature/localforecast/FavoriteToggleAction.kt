/*
 * Holds two click actions for a forecast location. The first forwards a favourite toggle to the
 * view model and can raise a FavoriteAdded event in the shared dialog state. The second asks for a
 * warning push tag on the location's alarm region.
 */
package ch.srf.meteo.feature.localforecast

import androidx.compose.runtime.MutableState
import ch.srf.meteo.data.warning.PushTag
import push.PushTagUpdate
import app.weather.PushInfo

class FavoriteToggleAction(
    private val viewModel: LocalForecastViewModel,
    private val location: LocalForecastWeatherLocation,
    private val state: MutableState<LocalForecastEvent?>,
) : () -> Unit {

    override fun invoke() {
        viewModel.onFavoriteToggle(location)

        val pushInfo = location.pushInfo
        // The event fires only when the captured location has push info and reports not being a
        // favourite; a location without push info never raises it.
        if (pushInfo != null && !location.isFavorite) {
            state.value = LocalForecastEvent.FavoriteAdded(
                pushInfo.alarmRegion.id
            )
        }
    }
}

class WarningPushSubscribeAction(
    private val onTagUpdate: (PushTagUpdate) -> Unit,
    private val pushInfo: PushInfo,
    private val location: LocalForecastWeatherLocation,
) : () -> Unit {

    override fun invoke() {
        // The flag is fixed to true and the level to MEDIUM_AND_HIGH, unlike the bottom sheet
        // toggle, which passes the negation of the current state.
        onTagUpdate.invoke(
            PushTagUpdate(true, pushInfo.alarmRegion.id.value, location.id.value, PushTag.MEDIUM_AND_HIGH)
        )
    }
}
