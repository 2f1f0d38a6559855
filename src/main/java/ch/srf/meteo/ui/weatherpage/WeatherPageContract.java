/*
 * MVP contract for the weather page: the presenter loads a location's forecast and its warnings by
 * global id, and the view shows a loading state, the forecast, an error or the warning list.
 */
package ch.srf.meteo.ui.weatherpage;

import ch.srf.meteo.common.BasePresenter;
import ch.srf.meteo.common.BaseView;
import ch.srf.meteo.data.Forecast;
import ch.srf.meteo.data.WeatherWarning;
import ch.srf.meteo.data.location.WeatherLocation;

import java.util.List;

public interface WeatherPageContract {

    interface View extends BaseView {
        void showWeatherForecastLoading();
        void showForecast(Forecast forecast);
        void showWeatherForecastError();
        void showWeatherWarnings(List<WeatherWarning> warnings);
    }

    interface Presenter extends BasePresenter<View> {
        void loadWeatherPage(WeatherLocation location);
        void loadWeatherWarnings(int globalId);
    }
}
