/*
 * Casts two untyped arguments to LocationId and AlarmRegionId and passes them to onLocationAction;
 * a null or other-typed argument makes a cast throw.
 */
package ch.srf.meteo.feature.favorites

import app.weather.AlarmRegionId
import app.weather.LocationId

class LocationIdAdapter(
    val onLocationAction: (LocationId, AlarmRegionId) -> Unit
) : (Any?, Any?) -> Unit {
    override fun invoke(value: Any?, arg: Any?) {
        val locationId = (value as LocationId).value
        val alarmRegion = arg as AlarmRegionId
        onLocationAction(
            LocationId(locationId),
            alarmRegion
        )
    }
}
