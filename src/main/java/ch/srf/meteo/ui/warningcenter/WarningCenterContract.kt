/*
 * Pairs the warning center screen with its presenter: the presenter offers one load call, and the
 * view receives showLoading followed by one of four outcome callbacks.
 */
package ch.srf.meteo.ui.warningcenter

import ch.srf.meteo.common.BasePresenter
import ch.srf.meteo.common.BaseView
import ch.srf.meteo.data.WeatherWarning
import ch.srf.meteo.data.location.WeatherLocation

interface WarningCenterContract {

    interface View : BaseView {

        fun showLoading()

        fun showWeatherWarnings(warnings: List<WeatherWarning>, favorites: List<WeatherLocation>)

        fun showNoSwissFavorites()

        fun showNoWarnings()

        fun showError()
    }

    interface Presenter : BasePresenter<View> {

        fun loadWeatherWarnings()
    }
}
