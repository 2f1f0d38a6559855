package ch.srf.meteo.ui.weatherpage.geolocation;

import ch.srf.meteo.common.BasePresenter;
import ch.srf.meteo.common.BaseView;
import ch.srf.meteo.data.location.WeatherLocation;
import ch.srf.meteo.location.LocationUtil;

/**
 * Contract between view and presenter
 */

public interface GeolocationContract {

  interface View extends BaseView {
    /** Shows a normal Geolocation Item in the list */
    void showGPSWeatherLocation(WeatherLocation location);

    /** Show the item if no GPS is available */
    void showNoGps();

    /** Shows while localizing the user */
    void showGPSLocationLoading();

    /** Shows that no result was delivered */
    void showNoResultAlert();

    /**
     * The provider selects the message: GOOGLE and HUAWEI get their own text, and any other value
     * gets a generic one.
     */
    void showMobileServicesError(LocationUtil.MobileServicesProvider mobileServicesProvider);
  }

  interface Presenter extends BasePresenter<GeolocationContract.View> {

    void loadGeolocation();
  }

}
