/*
 * Sets the LocationUtil field of a GeolocationPageFragment for Dagger. injectMembers takes one
 * value from the held provider on each call and writes it through injectMLocationUtil.
 */
package ch.srf.meteo.ui.weatherpage.geolocation;

import ch.srf.meteo.location.LocationUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GeolocationPageFragment_MembersInjector implements MembersInjector<GeolocationPageFragment> {
  private final Provider<LocationUtil> mLocationUtilProvider;

  public GeolocationPageFragment_MembersInjector(Provider<LocationUtil> mLocationUtilProvider) {
    this.mLocationUtilProvider = mLocationUtilProvider;
  }

  public static MembersInjector<GeolocationPageFragment> create(
      Provider<LocationUtil> mLocationUtilProvider) {
    return new GeolocationPageFragment_MembersInjector(mLocationUtilProvider);}

  @Override
  public void injectMembers(GeolocationPageFragment instance) {
    injectMLocationUtil(instance, mLocationUtilProvider.get());
  }

  /**
   * Direct assignment works because the field is not private and this class is in the same
   * package.
   */
  public static void injectMLocationUtil(GeolocationPageFragment instance,
      LocationUtil mLocationUtil) {
    instance.mLocationUtil = mLocationUtil;
  }
}
