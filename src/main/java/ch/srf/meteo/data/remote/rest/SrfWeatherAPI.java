/*
 * Retrofit interface for the weather service, covering warnings, reports, forecasts, teaser pages
 * and location lookups. Every method is a GET whose request address comes from its @Url argument
 * and is resolved against the Retrofit base URL, so the caller builds the full path.
 */
package ch.srf.meteo.data.remote.rest;

import ch.srf.meteo.data.ForecastResponse;
import ch.srf.meteo.data.MeteoTeaserCollection;
import ch.srf.meteo.data.WeatherReport;
import ch.srf.meteo.data.WeatherWarning;
import ch.srf.meteo.data.location.GeoLocation;
import ch.srf.meteo.data.location.SearchWeatherLocation;

import io.reactivex.Single;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Url;

import rx.Observable;

public interface SrfWeatherAPI {

    /**
     * Methods that return Response let the caller see HTTP status and headers, while those typed
     * directly on the body emit only the parsed result.
     */
    @GET
    Observable<Response<List<WeatherWarning>>> getWeatherWarningsForRegion(@Url String locationId);

    /**
     * Uses the RxJava 2 Single type, unlike the RxJava 1 Observables of the other methods, and
     * emits the parsed list without a Response wrapper.
     */
    @GET
    Single<List<WeatherWarning>> getWeatherWarningsForRegionSingle(@Url String locationId);

    @GET
    Observable<Response<WeatherReport>> getWeatherReport(@Url String locationId);

    @GET
    Observable<Response<ForecastResponse>> getForecast(@Url String locationId);

    @GET
    Observable<GeoLocation> getGeolocationById(@Url String locationId);

    @GET
    Observable<Response<MeteoTeaserCollection>> getTeaserCollectionPage(@Url String teasersUrl);

    @GET
    Observable<Response<List<GeoLocation>>> getNearByWeatherLocations(@Url String url);

    @GET
    Observable<List<SearchWeatherLocation>> getGeolocationNamesFromLocationId(@Url String url);


}
