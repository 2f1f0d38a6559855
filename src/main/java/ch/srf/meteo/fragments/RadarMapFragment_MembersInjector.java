/*
 * Builds the fragment's dependency setter for Dagger's MembersInjector. It keeps one Provider for
 * each injected field and, on injectMembers, reads a fresh value from each. The three fields
 * inherited from BaseMapFragment are set through the base injector. SrfCdnRepository is set
 * through the static injectMSrfCdnRepository, which writes the package-visible field directly.
 */
package ch.srf.meteo.fragments;

import ch.srf.meteo.data.location.StaticWeatherLocationsRepository;
import ch.srf.meteo.data.remote.SrfCdnRepository;
import ch.srf.meteo.location.LocationUtil;
import ch.srf.meteo.util.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RadarMapFragment_MembersInjector implements MembersInjector<RadarMapFragment> {
  private final Provider<LocationUtil> mLocationUtilProvider;

  private final Provider<Prefs> mPrefsProvider;

  private final Provider<StaticWeatherLocationsRepository>
      mStaticWeatherLocationsRepositoryProvider;

  private final Provider<SrfCdnRepository> mSrfCdnRepositoryProvider;

  public RadarMapFragment_MembersInjector(
      Provider<LocationUtil> mLocationUtilProvider,
      Provider<Prefs> mPrefsProvider,
      Provider<StaticWeatherLocationsRepository> mStaticWeatherLocationsRepositoryProvider,
      Provider<SrfCdnRepository> mSrfCdnRepositoryProvider) {
    this.mLocationUtilProvider = mLocationUtilProvider;
    this.mPrefsProvider = mPrefsProvider;
    this.mStaticWeatherLocationsRepositoryProvider = mStaticWeatherLocationsRepositoryProvider;
    this.mSrfCdnRepositoryProvider = mSrfCdnRepositoryProvider;
  }

  /**
   * Factory equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<RadarMapFragment> create(
      Provider<LocationUtil> mLocationUtilProvider,
      Provider<Prefs> mPrefsProvider,
      Provider<StaticWeatherLocationsRepository> mStaticWeatherLocationsRepositoryProvider,
      Provider<SrfCdnRepository> mSrfCdnRepositoryProvider) {
    return new RadarMapFragment_MembersInjector(
        mLocationUtilProvider,
        mPrefsProvider,
        mStaticWeatherLocationsRepositoryProvider,
        mSrfCdnRepositoryProvider);
  }

  @Override
  public void injectMembers(RadarMapFragment instance) {
    BaseMapFragment_MembersInjector.injectMLocationUtil(instance, mLocationUtilProvider.get());
    BaseMapFragment_MembersInjector.injectMPrefs(instance, mPrefsProvider.get());
    BaseMapFragment_MembersInjector.injectMStaticWeatherLocationsRepository(instance, mStaticWeatherLocationsRepositoryProvider.get());
    injectMSrfCdnRepository(instance, mSrfCdnRepositoryProvider.get());
  }

  /**
   * Assigns the field directly, so it works only because mSrfCdnRepository is not private and this
   * class is in the same package.
   */
  public static void injectMSrfCdnRepository(
      RadarMapFragment instance, SrfCdnRepository mSrfCdnRepository) {
    instance.mSrfCdnRepository = mSrfCdnRepository;
  }
}
