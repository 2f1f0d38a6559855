/*
 * Pairs a settings presenter that loads push locations with a view that shows them or an error.
 */
package ch.srf.meteo.ui.settings

import ch.srf.meteo.common.BasePresenter
import ch.srf.meteo.common.BaseView
import ch.srf.meteo.data.location.WeatherLocation

interface SettingsContract {
	interface Presenter : BasePresenter<SettingsContract.View> {

		fun loadPushLocations()
	}

	interface View : BaseView {

		fun showPushLocations(locations: List<WeatherLocation>)

		fun showError()
	}
}
