/*
 * Model-View-Presenter contract for the home screen, pairing each presenter load call with view
 * callbacks for maps, locations, weather report, news pages and warnings. Only the report and news
 * get separate loading, result and error callbacks; maps have loading and result, while locations
 * and warnings have a result callback alone.
 */
package ch.srf.meteo.ui.home;

import ch.srf.meteo.common.BasePresenter;
import ch.srf.meteo.common.BaseView;
import ch.srf.meteo.data.Teaser;
import ch.srf.meteo.data.WeatherMap;
import ch.srf.meteo.data.WeatherReport;
import ch.srf.meteo.data.WeatherWarning;
import ch.srf.meteo.data.location.WeatherLocation;

import java.util.Date;
import java.util.List;

public interface HomeContract {
    interface View extends BaseView {
        void showWeatherMapsLoading();

        void showWeatherMaps(List<WeatherMap> weatherMaps);

        void requestAppRating();

        void showWeatherLocations(List<WeatherLocation> weatherLocations, boolean showToolTips);

        void showWeatherReportLoading();

        void showWeatherReport(WeatherReport weatherReport);

        void showWeatherReportError();

        void showNewsLoading();

        /**
         * The offset is an Integer like the one EndlessScrollListener.newItemsAvailable takes,
         * where null means no further page.
         */
        void showNewsPage(List<Teaser> teasers, Integer nextPageOffset);

        void showNewsError();

        void showWeatherWarnings(List<WeatherWarning> weatherWarnings);

        void updatePullToRefresh(Date lastWeatherMapUpdate);

        void notifyFavoriteAdd();
    }

    interface Presenter extends BasePresenter<HomeContract.View> {
        void loadWeatherMaps();

        void loadWeatherLocations();

        void loadWeatherReport();

        void loadNewsPage(Integer offset);

        void loadWeatherWarnings();
    }
}
