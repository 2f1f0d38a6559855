/*
 * A no-argument callback that, when invoked, derives a value from source according to kind and
 * passes that value to callback.
 */
package ch.srf.meteo.feature.home.locations

import ch.srf.meteo.data.warning.PushTag
import ch.srf.meteo.feature.common.favorites.AlertableUnhandled
import ch.srf.meteo.feature.common.favorites.FavoritesMarker
import push.PushTagUpdate
import app.weather.DayForecast

class LocationActionCallback(
    private val callback: (Any) -> Unit,
    private val source: Any,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        // With kind 0, source must be both a FavoritesMarker and an AlertableUnhandled, and the
        // callback gets a PushTagUpdate for MEDIUM_AND_HIGH on its alarm region and location. Any
        // other kind needs a DayForecast and passes its date. A mismatched source throws
        // ClassCastException.
        when (kind) {
            0 -> {
                val favorite = source as FavoritesMarker
                val alertable = favorite as AlertableUnhandled
                callback.invoke(PushTagUpdate(true, alertable.alarmRegion.id.value, alertable.locationId.value, PushTag.MEDIUM_AND_HIGH))
            }
            else -> {
                val dayForecast = source as DayForecast
                callback.invoke(dayForecast.dateTime.toLocalDate())
            }
        }
    }
}
