/*
 * Drives the home screen: attachView stores the view, registers on the event bus and may ask for
 * an app rating, while the load methods fetch favorites, warnings, the weather report, paged news
 * teasers and the weather-map gallery on background threads and deliver results on the main
 * thread. Favorites and warnings use RxJava 2 streams kept in a CompositeDisposable; report, news
 * and maps use RxJava 1 streams kept in a CompositeSubscription. The report, news and map loads
 * first remove, and so unsubscribe, their previous request, so a reload replaces a pending one
 * instead of stacking it. Every callback checks mView because results can arrive after detachView
 * has nulled it.
 */
package ch.srf.meteo.ui.home;

import ch.srf.meteo.data.RadarForecastMercator;
import ch.srf.meteo.data.RadarFrame;
import ch.srf.meteo.data.Teaser;
import ch.srf.meteo.data.WeatherMap;
import ch.srf.meteo.data.WeatherReport;
import ch.srf.meteo.data.location.SearchWeatherLocation;
import ch.srf.meteo.data.location.WeatherLocation;
import ch.srf.meteo.data.remote.SrfCdnRepository;
import ch.srf.meteo.data.remote.SrfWeatherRepository;
import ch.srf.meteo.events.FavoriteChangedStatusEvent;
import ch.srf.meteo.onboarding.OnBoardingManager;
import ch.srf.meteo.util.ExceptionUtil;
import ch.srf.meteo.util.ForecastUtil;
import ch.srf.meteo.util.Prefs;
import ch.srf.meteo.util.TeaserUtil;

import com.squareup.otto.Subscribe;

import de.obvovan.lib.backend.util.BusProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import javax.inject.Inject;

import kotlin.Pair;

import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class HomePresenter implements HomeContract.Presenter {

	public final static String TAG = "HomePresenter";

    /**
     * Teasers requested per news page; a page holding exactly this many is taken to mean another
     * page may follow.
     */
    static final int PAGE_SIZE = 10;
    /**
     * The 1000L literal makes the product a long: 1000 * 60 * 60 * 24 * 90 = 7,776,000,000 ms,
     * which would overflow an int.
     */
    private static final long APP_REVIEW_REQUEST_INTERVAL = 1000L * 60 * 60 * 24 * 90; // 90 days
    /**
     * App starts since the last update needed before the very first rating request.
     */
    private static final int APP_STARTS_REQUIRED_FOR_REVIEW_REQUEST = 10;

    /**
     * Null while no view is attached; every asynchronous callback guards on it.
     */
    HomeContract.View mView;
    private final Prefs mPrefs;
    private final SrfCdnRepository mSrfCdnRepository;
    private final SrfWeatherRepository mSrfWeatherRepository;
    /**
     * Kept so the next loadWeatherMaps call can cancel this request before starting another.
     */
    private Subscription mWeatherMapSubscription;
    private final OnBoardingManager mOnBoardingManager;

    /**
     * Kept for the same reason as the map subscription, for news page requests.
     */
    private Subscription mNewsPageSubscription;
    private Subscription mWeatherReportSubscription;
    /**
     * Holds the RxJava 1 subscriptions; detachView clears it.
     */
    private final CompositeSubscription mCompositeSubscription;
    /**
     * Holds the RxJava 2 disposables from the favorites and warnings loads; detachView clears it.
     */
    private final CompositeDisposable mCompositeDisposable;

    @Inject
    public HomePresenter(Prefs prefs, SrfCdnRepository srfCdnRepository, SrfWeatherRepository srfWeatherRepository, OnBoardingManager onBoardingManager) {
        mPrefs = prefs;
        mSrfCdnRepository = srfCdnRepository;
        mSrfWeatherRepository = srfWeatherRepository;
        mOnBoardingManager = onBoardingManager;
        mCompositeSubscription = new CompositeSubscription();
        mCompositeDisposable = new CompositeDisposable();
    }

    @Override
    public void attachView(HomeContract.View view) {
        mView = view;

        // Registration lets onFavoriteChangedStatus receive bus events; detachView must unregister
        // to stop delivery to a detached presenter.
        BusProvider.getBus().register(this);

        // The count is raised before the check, so the start that reaches the threshold already
        // qualifies, e.g. the tenth start with no earlier review request.
        mPrefs.increaseAppStartCount();
        requestAppReviewIfApplicable();
    }

    @Subscribe
    public void onFavoriteChangedStatus(FavoriteChangedStatusEvent event) {
        // Any favorite change reloads both lists; only additions also tell the view.
        loadWeatherLocations();
        loadWeatherWarnings();
        if (event.wasAdded()) {
            if (mView != null) {
                mView.notifyFavoriteAdd();
            }
        }
    }

    /**
     * True in two cases: no request was ever made (time 0) and at least 10 starts have passed
     * since the last update; or a request was made, not for the current version, and more than 90
     * days ago. Example: last request 100 days ago on an older version gives true; 80 days ago
     * gives false.
     */
    private boolean appReviewShouldBeRequested() {
        final long lastAppReviewTime = mPrefs.getLastAppReviewTime();

        return (lastAppReviewTime == 0L && mPrefs.getAppStartsSinceLastUpdate() >= APP_STARTS_REQUIRED_FOR_REVIEW_REQUEST) ||
                lastAppReviewTime != 0L && !mPrefs.wasReviewRequestedForCurrentVersion() && System.currentTimeMillis() - lastAppReviewTime > APP_REVIEW_REQUEST_INTERVAL;
    }

    private void requestAppReviewIfApplicable() {
        if (appReviewShouldBeRequested() && mView != null) {
            mView.requestAppRating();
            // Time and version are stored only after the view was asked, so the second case in
            // appReviewShouldBeRequested blocks a repeat for this version.
            mPrefs.setLastAppReviewTimeToNow();
            mPrefs.setLastAppReviewAppVersionToCurrent();
        }
    }

    @Override
    public void detachView() {
        // clear, unlike unsubscribe or dispose, cancels the running work but leaves both
        // containers usable for the next attachView.
        mCompositeSubscription.clear();
        mCompositeDisposable.clear();
        BusProvider.getBus().unregister(this);
        mView = null;
    }

    @Override
    public void loadWeatherLocations() {
        Disposable subscription = mSrfWeatherRepository.getFavorites(false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(searchWeatherLocations -> {
                    // Copied into a mutable list because special entries are inserted around the
                    // favorites.
                    List<WeatherLocation> searchWeatherLocationList = new ArrayList<>(searchWeatherLocations);

                    // special entries: type 0 first, optional type 3 second, type 1 last
                    searchWeatherLocationList.add(0, new SearchWeatherLocation(0));

                    boolean showOnBoarding = mOnBoardingManager.shouldShowSwipeTutorial();
                    if (showOnBoarding) {
                        searchWeatherLocationList.add(1, new SearchWeatherLocation(3));
                    }
                    // Appended after the favorites. Example: two favorites and no tutorial give
                    // [0, fav1, fav2, 1]; with the tutorial, [0, 3, fav1, fav2, 1].
                    searchWeatherLocationList.add(new SearchWeatherLocation(1));

                    if (mView != null) {
                        mView.showWeatherLocations(searchWeatherLocationList, showOnBoarding);
                    }
                }, throwable -> ExceptionUtil.logExceptionToCrashlyticsForRelease(TAG, throwable));
        mCompositeDisposable.add(subscription);
    }

    @Override
    public void loadWeatherWarnings() {
        Disposable subscription = mSrfWeatherRepository.getAllWeatherWarnings()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                            if ( mView != null ) {
                                // Only the first element of the pair reaches the view.
                                mView.showWeatherWarnings(result.getFirst());
                            }
                        },
                        throwable -> ExceptionUtil.logExceptionToCrashlyticsForRelease(TAG, throwable));
        mCompositeDisposable.add(subscription);
    }

    @Override
    public void loadWeatherReport() {
        // The old request is cancelled before the view check, so a detached presenter leaves none
        // running.
        mCompositeSubscription.remove(mWeatherReportSubscription);
        if (mView == null) return;

        // The loading state is shown before subscribing, so an error or result always follows it.
        mView.showWeatherReportLoading();

        mWeatherReportSubscription = mSrfWeatherRepository.getWeatherReport()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<WeatherReport>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Transport errors are logged and shown the same way as unsuccessful HTTP
                        // responses.
                        ExceptionUtil.logExceptionToCrashlyticsForRelease(TAG, throwable);
                        if (mView != null) {
                            mView.showWeatherReportError();
                        }
                    }

                    @Override
                    public void onNext(Response<WeatherReport> weatherReportResponse) {
                        // An unsuccessful HTTP response calls showWeatherReportError.
                        if (weatherReportResponse.isSuccessful() && mView != null) {
                            mView.showWeatherReport(weatherReportResponse.body());
                        } else if (mView != null) {
                            mView.showWeatherReportError();
                        }
                    }
                });

        mCompositeSubscription.add(mWeatherReportSubscription);
    }

    @Override
    public void loadNewsPage(final Integer offset) {
        mCompositeSubscription.remove(mNewsPageSubscription);
        if (mView == null) return;

        mView.showNewsLoading();

        // offset feeds both the request built by Prefs and the next-page calculation below.
        mNewsPageSubscription = mSrfWeatherRepository.getTeaserCollectionPage(mPrefs.getAPIMeteoNews(PAGE_SIZE, offset))
            .flatMap(teaserResponse -> {
                List<Teaser> list = null;
                Integer nextPageOffset = null;
                // An unsuccessful or empty response is not an error here: the view gets a null
                // list and a null next offset.
                if (teaserResponse.isSuccessful() && teaserResponse.body() != null && teaserResponse.body().getTeasers() != null) {
                    final List<Teaser> teaserList = teaserResponse.body().getTeasers();
                    // Filtering can shorten the shown list, but the next-page decision below uses
                    // the unfiltered size.
                    list = TeaserUtil.filterEmptyWebViewLinks(teaserList);
                    // Example: offset 20 with 10 teasers returned gives next offset 30; 7 teasers
                    // leave it null, marking the last page.
                    if (PAGE_SIZE == teaserList.size()) {
                        nextPageOffset = offset + PAGE_SIZE;
                    }
                }
                return Observable.just(new Pair<>(list, nextPageOffset));
            })
            .subscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<Pair<List<Teaser>, Integer>>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable throwable) {
                    ExceptionUtil.logExceptionToCrashlyticsForRelease(TAG, throwable);
                    if (mView != null) {
                        mView.showNewsError();
                    }
                }

                @Override
                public void onNext(Pair<List<Teaser>, Integer> teaserPair) {
                    if (mView != null) {
                        mView.showNewsPage(teaserPair.getFirst(), teaserPair.getSecond());
                    }
                }
            });

            mCompositeSubscription.add(mNewsPageSubscription);
    }

    @Override
    public void loadWeatherMaps() {
        mCompositeSubscription.remove(mWeatherMapSubscription);
        if (mView == null) return;

        mView.showWeatherMapsLoading();

        mWeatherMapSubscription = mSrfCdnRepository
                .getWeatherMaps()
                .concatMap(weatherMapResponse -> {
                    if (weatherMapResponse != null && weatherMapResponse.isSuccessful()) {
                        return collectWeatherMapData(weatherMapResponse.body().getWeatherMaps());
                    }

                    String code = (weatherMapResponse != null) ? ("" + weatherMapResponse.code()) : "";

                    return Observable.error(new Exception("An Error occurred getting the weather map feed: " + code));
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WeatherMap>() {
                    // Per-request accumulator: the view gets nothing until every merged map stream
                    // completes, then receives the whole list at once, in the order the merged
                    // streams emitted.
                    List<WeatherMap> mWeatherMaps = new ArrayList<>();

                    @Override
                    public void onCompleted() {
                        if (mView != null) {
                            mView.showWeatherMaps(mWeatherMaps);
                            // The refresh time is updated only on success.
                            mView.updatePullToRefresh(ForecastUtil.getCalendar().getTime());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ExceptionUtil.logExceptionToCrashlyticsForRelease(TAG, throwable);
                        if (mView != null) {
                            // Any error, including one from a single radar request, replaces the
                            // gallery with an empty list and drops maps already collected.
                            mView.showWeatherMaps(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onNext(WeatherMap weatherMap) {
                        mWeatherMaps.add(weatherMap);
                    }
                });

        mCompositeSubscription.add(mWeatherMapSubscription);
    }

    /**
     * Builds one observable from the visible maps, choosing a loader by type string; it returns
     * null when the list is null or when no visible map has a handled type.
     */
    private Observable<WeatherMap> collectWeatherMapData(List<WeatherMap> weatherMaps) {
        Observable<WeatherMap> observable = null;

        if (weatherMaps == null) {
            return observable;
        }

        for (WeatherMap weatherMap : weatherMaps) {
            if (!weatherMap.isVisible()) {
                continue;
            }

            switch (weatherMap.getType()) {
                case "precipitation":
                    Observable<WeatherMap> precipitationObservable = loadPrecipitationWeatherMap(weatherMap);
                    observable = createOrMergeObservable(observable, precipitationObservable);
                    break;
                case "generic":
                    Observable<WeatherMap> genericObservable = loadGenericWeatherMap(weatherMap);
                    observable = createOrMergeObservable(observable, genericObservable);
                    break;
                case "forecast":
                    Observable<WeatherMap> forecastObservable = loadForecastWeatherMap(weatherMap);
                    observable = createOrMergeObservable(observable, forecastObservable);
                    break;
                // Webcam maps need no extra data and are emitted unchanged.
                case "webcams":
                    Observable<WeatherMap> webcamObservable = Observable.just(weatherMap);
                    observable = createOrMergeObservable(observable, webcamObservable);
                    break;
                default:
                    // unknown types are skipped
                    break;
            }
        }

        return observable;
    }

    /**
     * The first stream is used as is; each later one is merged onto the accumulation, so three
     * maps give merge(merge(a, b), c).
     */
    private Observable<WeatherMap> createOrMergeObservable(Observable<WeatherMap> mergedObservable, Observable<WeatherMap> observable) {
        return (mergedObservable != null) ? Observable.merge(mergedObservable, observable) : observable;
    }

    /**
     * Points the teaser at the hour from ForecastUtil.getCurrentHour with minutes zeroed, on a
     * calendar switched to UTC before the fields are set, and emits the same map object.
     */
    private Observable<WeatherMap> loadForecastWeatherMap(WeatherMap weatherMap) {
        Calendar calendar = ForecastUtil.getCalendar();
        calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.HOUR_OF_DAY, ForecastUtil.getCurrentHour());
        String formattedTime = ForecastUtil.getFormattedTime(calendar);

        // Generate the new teaser image link that points to the current hour
        weatherMap.setTeaserImageUrl(mPrefs.getAPICloudPrecip(formattedTime));

        return Observable.just(weatherMap);
    }

    /**
     * Makes one radar request per precipitation map and fills the given map in place before
     * emitting it.
     */
    private Observable<WeatherMap> loadPrecipitationWeatherMap(final WeatherMap weatherMap) {
        return mSrfCdnRepository.getRadarForecastMercatorData(mPrefs.getRadarMercator())
                .map(response -> {
                    RadarForecastMercator radarForecastMercator = response.body();

                    if (response.isSuccessful() && radarForecastMercator != null) {
                        parsePrecipitationData(weatherMap, radarForecastMercator);
                    } else {
                        // A failed or empty response still emits the map, with its teaser URL
                        // overwritten, so one bad radar request does not fail the gallery.
                        weatherMap.setTeaserImageUrl("");
                    }

                    return weatherMap;
                });
    }

    private Observable<WeatherMap> loadGenericWeatherMap(final WeatherMap weatherMap) {
        return Observable.just(weatherMap);
    }

    /**
     * The teaser comes from the file name in the radar data. The frame count and timestamp come
     * from the frame list; example: 12 frames set frameSize 12 and the timestamp of frames[11]. A
     * null or empty list, a null last frame or a null calendar leaves those fields unchanged.
     */
    private void parsePrecipitationData(WeatherMap weatherMap, RadarForecastMercator radarForecastMercator) {
        weatherMap.setTeaserImageUrl(mPrefs.getApiRadarFramesFile(radarForecastMercator.getUrlFileName()));

        List<RadarFrame> frames = radarForecastMercator.getFrames();

        if (frames != null && !frames.isEmpty()) {
            weatherMap.setFrameSize(frames.size());
            RadarFrame radarFrame = frames.get(frames.size() - 1);

            if (radarFrame != null) {
                Calendar calendar = radarFrame.getFrameCalendar();

                if (calendar != null) {
                    weatherMap.setTimestamp(calendar.getTimeInMillis());
                }
            }
        }
    }
}
