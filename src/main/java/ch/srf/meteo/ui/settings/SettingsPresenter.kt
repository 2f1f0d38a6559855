/*
 * Loads the favorite locations from the repository on an io thread and passes those that have an
 * alarm region to the attached view on the main thread. The view is nullable, so results that
 * arrive after detach are dropped, and detach also cancels any pending load.
 */
package ch.srf.meteo.ui.settings

import ch.srf.meteo.data.remote.SrfWeatherRepository
import ch.srf.meteo.util.ExceptionUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class SettingsPresenter @Inject constructor(private val srfWeatherRepository: SrfWeatherRepository) : SettingsContract.Presenter {
    var view: SettingsContract.View? = null

    private val compositeDisposable = CompositeDisposable()

    override fun attachView(view: SettingsContract.View) {
        this.view = view
    }

    override fun detachView() {
        // clear disposes the pending load but leaves the container usable for a later attach.
        compositeDisposable.clear()
        this.view = null
    }

    override fun loadPushLocations() {

        compositeDisposable.add(srfWeatherRepository.getFavorites(true)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Only favorites with a positive alarm region id are kept; an id of 0 leaves the
                // location out of the list.
                val pushFavorites = it.filter { location -> location.alarmRegionId > 0 }
                view?.showPushLocations(pushFavorites)
            }, {
                view?.showError()
                ExceptionUtil.logExceptionToCrashlyticsForRelease(SettingsPresenter::class.java.simpleName, it)
            }))

    }
}
