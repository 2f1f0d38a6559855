/*
 * Loads warnings on the IO scheduler and hands the outcome to the attached view on the main
 * thread. It first asks the repository whether Swiss favorites exist, and fetches all warnings
 * only if they do. Both paths fold into a private result holder that the success handler maps onto
 * one view callback. detachView disposes the latest subscription and clears the view, and every
 * view call is null-safe.
 */
package ch.srf.meteo.ui.warningcenter

import ch.srf.meteo.data.WeatherWarning
import ch.srf.meteo.data.location.WeatherLocation
import ch.srf.meteo.data.remote.SrfWeatherRepository
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import javax.inject.Inject

class WarningCenterPresenter @Inject constructor(private val weatherRepository: SrfWeatherRepository) : WarningCenterContract.Presenter {

    private var view: WarningCenterContract.View? = null

    private var disposable: Disposable? = null

    override fun loadWeatherWarnings() {
        view?.showLoading()

        val loadWeatherWarnings = weatherRepository
                .hasSwissFavorites()
                .flatMap { hasSwissFavorites ->
                    if (hasSwissFavorites) {
                        weatherRepository.getAllWeatherWarnings().map { (warnings, favorites) -> WarningsResult(warnings, favorites) }
                    } else {
                        // Without Swiss favorites no warnings are fetched, and the flag alone
                        // leads to showNoSwissFavorites.
                        Single.just(WarningsResult(noSwissFavorites = true))
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        disposable = loadWeatherWarnings.subscribeBy(
                onError = {
                    Timber.w(it, "error loading weather warnings")
                    view?.showError()
                },
                onSuccess = { (warnings, favorites, noSwissFavorites) ->
                    if (noSwissFavorites) {
                        view?.showNoSwissFavorites()
                    } else if (warnings.isNullOrEmpty()) {
                        view?.showNoWarnings()
                    } else {
                        view?.showWeatherWarnings(warnings, favorites)
                    }
                }
        )
    }

    override fun attachView(view: WarningCenterContract.View) {
        this.view = view
    }

    override fun detachView() {
        disposable?.dispose()
        this.view = null
    }

    /**
     * The defaults let the no-favorites path set just its flag.
     */
    private data class WarningsResult(val warnings: List<WeatherWarning>? = null,
                                      val favorites: List<WeatherLocation> = emptyList(),
                                      val noSwissFavorites: Boolean = false)
}
