/*
 * Builds GeoLocationPresenter instances for Dagger. The factory holds providers for a Context and
 * a LocationUtil. Each get() call takes one value from each provider and constructs a new
 * presenter through newInstance.
 */
package ch.srf.meteo.ui.weatherpage.geolocation;

import android.content.Context;

import ch.srf.meteo.location.LocationUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeoLocationPresenter_Factory implements Factory<GeoLocationPresenter> {
  private final Provider<Context> mContextProvider;

  private final Provider<LocationUtil> mLocationUtilProvider;

  public GeoLocationPresenter_Factory(
      Provider<Context> mContextProvider, Provider<LocationUtil> mLocationUtilProvider) {
    this.mContextProvider = mContextProvider;
    this.mLocationUtilProvider = mLocationUtilProvider;
  }

  @Override
  public GeoLocationPresenter get() {
    return newInstance(mContextProvider.get(), mLocationUtilProvider.get());
  }

  public static GeoLocationPresenter_Factory create(
      Provider<Context> mContextProvider, Provider<LocationUtil> mLocationUtilProvider) {
    return new GeoLocationPresenter_Factory(mContextProvider, mLocationUtilProvider);
  }

  /**
   * Shared construction path for get() and for callers that already hold both dependencies; it
   * returns a new presenter on every call.
   */
  public static GeoLocationPresenter newInstance(Context mContext, LocationUtil mLocationUtil) {
    return new GeoLocationPresenter(mContext, mLocationUtil);
  }
}
