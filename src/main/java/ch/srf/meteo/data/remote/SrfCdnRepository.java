/*
 * Hands callers Rx Observables of Retrofit responses for radar forecast and weather map data by
 * passing each call on to the injected CDN API.
 */
package ch.srf.meteo.data.remote;

import ch.srf.meteo.data.RadarForecastMercator;
import ch.srf.meteo.data.WeatherMapContainer;
import ch.srf.meteo.data.remote.rest.SrfCdnAPI;
import ch.srf.meteo.util.Prefs;

import javax.inject.Inject;

import retrofit2.Response;

import rx.Observable;

public class SrfCdnRepository {

    private final Prefs mPrefs;
    private final SrfCdnAPI mSrfCdnApi;

    @Inject
    public SrfCdnRepository(Prefs prefs, SrfCdnAPI srfCdnAPI) {
        mPrefs = prefs;
        mSrfCdnApi = srfCdnAPI;
    }

    public Observable<Response<RadarForecastMercator>> getRadarForecastMercatorData(String url) {
        return mSrfCdnApi.getRadarForecastMercatorData(url);
    }

    public Observable<Response<WeatherMapContainer>> getWeatherMaps() {
        // The URL is read from Prefs on every call, so a changed setting takes effect on the next
        // request.
        return mSrfCdnApi.getWeatherMaps(mPrefs.getWeatherMapsUrl());
    }
}
