package ch.srf.meteo.ui.aboutus

import ch.srf.meteo.common.BasePresenter
import ch.srf.meteo.common.BaseView
import ch.srf.meteo.data.Teaser

/**
 * The contract between the About Us screen and its presenter: the presenter loads editors and the
 * view shows them or an error.
 */
interface AboutUsContract {
    interface View : BaseView {
        fun showEditors(meteoEditors: List<Teaser>)
        fun showError()
    }

    interface Presenter : BasePresenter<View> {
        fun loadEditors()
    }
}
