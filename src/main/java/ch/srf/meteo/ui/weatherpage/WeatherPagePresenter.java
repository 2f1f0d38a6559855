/*
 * Loads forecast and warnings for one attached view, running repository calls on the io scheduler
 * and delivering results on the Android main thread. loadWeatherPage fetches the forecast, stores
 * it in the data manager, shows it, then chains a warnings load for the location's alarm region;
 * failed or empty responses turn into showWeatherForecastError. Both requests are tracked in a
 * composite subscription, each is replaced when issued again, and all are cancelled by detachView.
 * attachView must come before any load, since callbacks use mView directly.
 */
package ch.srf.meteo.ui.weatherpage;

import ch.srf.meteo.data.DataManager;
import ch.srf.meteo.data.ForecastResponse;
import ch.srf.meteo.data.WeatherWarning;
import ch.srf.meteo.data.location.WeatherLocation;
import ch.srf.meteo.data.remote.SrfWeatherRepository;
import ch.srf.meteo.util.ExceptionUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class WeatherPagePresenter implements WeatherPageContract.Presenter {

    private final SrfWeatherRepository mSrfWeatherRepository;
    private final DataManager mDataManager;

    /**
     * clear unsubscribes everything but leaves the composite usable, so loads after a later
     * attachView still work.
     */
    private final CompositeSubscription mCompositeSubscription;

    private WeatherPageContract.View mView;

    /**
     * Separate handles let a repeated load cancel only its own predecessor.
     */
    private Subscription mWeatherPageSubscription;
    private Subscription mWeatherWarningsSubscription;

    @Inject
    public WeatherPagePresenter(SrfWeatherRepository srfWeatherRepository, DataManager dataManager) {
        mSrfWeatherRepository = srfWeatherRepository;
        mDataManager = dataManager;
        mCompositeSubscription = new CompositeSubscription();

    }

    @Override
    public void attachView(WeatherPageContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        // cancel all outgoing subscriptions before the view goes away
        mCompositeSubscription.clear();
        mView = null;
    }

    @Override
    public void loadWeatherPage(final WeatherLocation weatherLocation) {
        // Shown before the id check, so a location without a geo id stays in the loading state
        // with no request sent.
        mView.showWeatherForecastLoading();

        // Removing from the composite also unsubscribes the previous forecast request.
        mCompositeSubscription.remove(mWeatherPageSubscription);

        String geoLocationId = weatherLocation.getGeoLocationId();
        if(geoLocationId == null || geoLocationId.isEmpty()){
            return;
        }

        mWeatherPageSubscription = mSrfWeatherRepository.getForecast(geoLocationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<ForecastResponse>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ExceptionUtil.logExceptionToCrashlyticsForRelease(WeatherPagePresenter.class.getSimpleName(), e);
                        mView.showWeatherForecastError();
                    }

                    @Override
                    public void onNext(Response<ForecastResponse> localForecastDataResponse) {
                        // A non-successful HTTP status or a null body both end in the error view.
                        if (localForecastDataResponse.isSuccessful()) {
                            ForecastResponse forecastResponse = localForecastDataResponse.body();

                            if (forecastResponse != null) {
                                // The cache key comes from the response's geolocation, not from
                                // the requested id.
                                String geoLocationId = forecastResponse.getGeolocation().getId();
                                mDataManager.addLoadedForecastData(geoLocationId, forecastResponse);

                                mView.showForecast(forecastResponse.getForecast());
                                // Warnings are only requested after a successful forecast.
                                loadWeatherWarnings(weatherLocation.getAlarmRegionId());
                            } else {
                                mView.showWeatherForecastError();
                            }
                        } else {
                            mView.showWeatherForecastError();
                        }
                    }
                });

        mCompositeSubscription.add(mWeatherPageSubscription);
    }


    // Only warnings of the requested region are passed on to the view
    @Override
    public void loadWeatherWarnings(final int alarmRegionId) {
        // Non-positive region ids send no request; the view keeps its earlier warnings.
        if (alarmRegionId <= 0) return;

        mCompositeSubscription.remove(mWeatherWarningsSubscription);

        mWeatherWarningsSubscription = mSrfWeatherRepository.getWeatherWarningsForRegion(alarmRegionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<List<WeatherWarning>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Warning failures are only logged; the view is left as it was.
                        ExceptionUtil.logExceptionToCrashlyticsForRelease(WeatherPagePresenter.class.getSimpleName(), e);
                    }

                    @Override
                    public void onNext(Response<List<WeatherWarning>> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            List<WeatherWarning> receivedWarnings = response.body();

                            mView.showWeatherWarnings(filterNotMatchingRegions(receivedWarnings,alarmRegionId));
                        }
                    }
                });

        mCompositeSubscription.add(mWeatherWarningsSubscription);
    }

    /**
     * Builds a new list in the received order; if no warning matches it is empty, which hides the
     * warning container in the fragment.
     */
    private List<WeatherWarning> filterNotMatchingRegions(List<WeatherWarning> weatherWarnings, int regionId){

        List<WeatherWarning> matchedWarnings = new ArrayList<>();

        for (WeatherWarning warning : weatherWarnings) {
            if(warning.getRegionId() == regionId){
                matchedWarnings.add(warning);
            }
        }

        return matchedWarnings;
    }
}
