/*
 * Drives the weather page's device-location flow. loadGeolocation checks mobile services, location
 * permission and whether location is on, then tells the view to show a services error, a loading
 * state or a no-GPS message. Results come back later as NearByWeatherLocations events on the Otto
 * bus: the first location is shown, or a no-result alert appears. attachView registers on the bus
 * and detachView unregisters, so events reach the view only between those two calls. With no view
 * attached, both entry points do nothing.
 */
package ch.srf.meteo.ui.weatherpage.geolocation

import android.content.Context

import ch.srf.meteo.data.NearByWeatherLocations
import ch.srf.meteo.data.location.GeoLocation
import ch.srf.meteo.location.LocationUtil

import com.squareup.otto.Subscribe

import de.obvovan.lib.backend.util.BusProvider

import javax.inject.Inject

class GeoLocationPresenter @Inject constructor(
    private val mContext: Context,
    private val mLocationUtil: LocationUtil,
) : GeolocationContract.Presenter {

    var mView: GeolocationContract.View? = null

    @Subscribe
    fun onNearByLocationsReceived(nearbyLocations: NearByWeatherLocations) {
        val locations: List<GeoLocation>? = nearbyLocations.locations
        mView?.run {
            // The list may be null, empty or hold a null first entry, and all three cases end in
            // the no-result alert.
            if (locations != null && locations.size > 0 && locations[0] != null) {
                val location = locations[0]
                location.dataType = 2
                showGPSWeatherLocation(location)
            } else {
                showNoResultAlert()
            }
        }
    }

    override fun attachView(view: GeolocationContract.View) {
        BusProvider.getBus().register(this)
        mView = view
    }

    override fun detachView() {
        BusProvider.getBus().unregister(this)
        mView = null
    }

    override fun loadGeolocation() {
        mView?.run {
            val availability = mLocationUtil.checkMobileServicesAvailable(mContext)
            when {
                availability is LocationUtil.MobileServicesAvailability.Unavailable -> {
                    showMobileServicesError(availability.servicesProvider)
                }
                // The loading state needs both the permission and location switched on. Missing
                // either one falls through to showNoGps, even when mobile services are available.
                mLocationUtil.checkSelfPermission(mContext) && mLocationUtil.isLocationOn(mContext) -> {
                    showGPSLocationLoading()
                }
                else -> {
                    showNoGps()
                }
            }
        }
    }

}
