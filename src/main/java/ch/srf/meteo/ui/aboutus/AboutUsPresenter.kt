/*
 * Loads every editor teaser page by page from the weather repository and hands the full list to
 * the attached view. Paging requests 50 items at a time until a page comes back short. A 404 page
 * counts as empty, and any other failure reports an error to the view. Subscriptions live in a
 * CompositeSubscription that detachView clears.
 */
package ch.srf.meteo.ui.aboutus

import ch.srf.meteo.data.MeteoTeaserCollection
import ch.srf.meteo.data.Teaser
import ch.srf.meteo.data.remote.SrfWeatherRepository
import ch.srf.meteo.util.ExceptionUtil
import ch.srf.meteo.util.Prefs
import javax.inject.Inject
import retrofit2.HttpException
import retrofit2.Response
import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class AboutUsPresenter @Inject constructor(
    private val srfWeatherRepository: SrfWeatherRepository,
    private val prefs: Prefs
) : AboutUsContract.Presenter {
    var view: AboutUsContract.View? = null

    /**
     * clear() rather than unsubscribe() keeps the composite usable, so loading can start again
     * after a later attachView.
     */
    private val compositeSubscription = CompositeSubscription()

    override fun attachView(view: AboutUsContract.View) {
        this.view = view
    }

    override fun detachView() {
        compositeSubscription.clear()
        view = null
    }

    override fun loadEditors() {
        compositeSubscription.add(
            getPageAndNext()
            .concatMap { response ->
                if (response.isSuccessful) {
                    // A successful response with no body or no teasers adds nothing.
                    val teasers = response.body()?.teasers ?: listOf()
                    Observable.from(teasers)
                } else when (response.code()) {
                    // A 404 ends the sequence as an empty page, with no error. Any other code
                    // throws, which goes to onError.
                    404 -> Observable.from(listOf<Teaser>())
                    else -> throw HttpException(response)
                }
            }
            .filter { teaser -> teaser.representationLinks != null }
            .toList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<List<Teaser>>() {
                // toList makes this run once, with the teasers of all pages that have a
                // representationLinks object.
                override fun onNext(editors: List<Teaser>) {
                    view?.showEditors(editors)
                }

                // One failed page drops the pages already fetched, and no list is shown.
                override fun onError(e: Throwable) {
                    ExceptionUtil.logExceptionToCrashlyticsForRelease(AboutUsPresenter::class.java.simpleName, e)
                    view?.showError()
                }

                override fun onCompleted() {
                }
            }))
    }

    /**
     * For 112 editors, pages come back with 50, 50 and 12 items at offsets 0, 50 and 100, and the
     * short page stops the recursion. With exactly 100 editors, offset 100 returns 0 items and
     * also stops. The next page is only built once the current page has arrived, so the pages keep
     * their order.
     */
    private fun getPageAndNext(offset: Int = 0): Observable<Response<MeteoTeaserCollection>> {
        return srfWeatherRepository.getTeaserCollectionPage(prefs.getAPIMeteoEditors(PAGE_SIZE, offset))
            .concatMap { response ->
                // a full page means another page may follow
                if (response.isSuccessful &&
                    (response.body()?.teasers?.size ?: 0) == PAGE_SIZE) {
                    Observable.just(response).concatWith(getPageAndNext(offset + PAGE_SIZE))
                } else Observable.just(response)
            }
    }

    companion object {
        /**
         * This is both the requested page size and the length that counts a page as full.
         */
        const val PAGE_SIZE = 50
    }
}
