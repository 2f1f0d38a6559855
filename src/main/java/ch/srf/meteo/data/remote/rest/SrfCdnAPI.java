package ch.srf.meteo.data.remote.rest;

import ch.srf.meteo.data.RadarForecastMercator;
import ch.srf.meteo.data.WeatherMapContainer;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Url;

import rx.Observable;

/**
 * The static JSON files of the map layers (radar and forecast frames, weather maps), read from
 * the full URLs the preferences hold.
 */
public interface SrfCdnAPI {

    @GET
    Observable<Response<RadarForecastMercator>> getRadarForecastMercatorData(@Url String url);

    @GET
    Observable<Response<WeatherMapContainer>> getWeatherMaps(@Url String url);
}
