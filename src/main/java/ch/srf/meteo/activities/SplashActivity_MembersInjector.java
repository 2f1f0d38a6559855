/*
 * Dagger members injector for SplashActivity. It keeps a provider for each of the three @Inject
 * fields, and injectMembers takes one value from each, assigning Prefs, then the static locations
 * repository, then the alarm region manager. Each static inject method writes the activity field
 * directly, which requires those fields to be non-private and in this package. create and the
 * constructor only store the providers; nothing is resolved until injectMembers runs.
 */
package ch.srf.meteo.activities;

import ch.srf.meteo.data.location.StaticWeatherLocationsRepository;
import ch.srf.meteo.location.LocalAlarmRegionManager;
import ch.srf.meteo.util.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<Prefs> mPrefsProvider;

  private final Provider<StaticWeatherLocationsRepository> mStaticWeatherLocationsRepositoryProvider;

  private final Provider<LocalAlarmRegionManager> mLocalAlarmRegionManagerProvider;

  public SplashActivity_MembersInjector(
      Provider<Prefs> mPrefsProvider,
      Provider<StaticWeatherLocationsRepository> mStaticWeatherLocationsRepositoryProvider,
      Provider<LocalAlarmRegionManager> mLocalAlarmRegionManagerProvider) {
    this.mPrefsProvider = mPrefsProvider;
    this.mStaticWeatherLocationsRepositoryProvider = mStaticWeatherLocationsRepositoryProvider;
    this.mLocalAlarmRegionManagerProvider = mLocalAlarmRegionManagerProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<Prefs> mPrefsProvider,
      Provider<StaticWeatherLocationsRepository> mStaticWeatherLocationsRepositoryProvider,
      Provider<LocalAlarmRegionManager> mLocalAlarmRegionManagerProvider) {
    return new SplashActivity_MembersInjector(
        mPrefsProvider, mStaticWeatherLocationsRepositoryProvider, mLocalAlarmRegionManagerProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // The order here matches the order of the setters; each writes a separate field, so no setter
    // depends on another.
    injectMPrefs(instance, mPrefsProvider.get());
    injectMStaticWeatherLocationsRepository(instance, mStaticWeatherLocationsRepositoryProvider.get());
    injectMLocalAlarmRegionManager(instance, mLocalAlarmRegionManagerProvider.get());
  }

  /**
   * Sets mPrefs, which onCreate uses right after injection to start the config download.
   */
  public static void injectMPrefs(SplashActivity instance, Prefs mPrefs) {
    instance.mPrefs = mPrefs;
  }

  /**
   * Sets the repository whose default locations onResult loads.
   */
  public static void injectMStaticWeatherLocationsRepository(SplashActivity instance,
      StaticWeatherLocationsRepository mStaticWeatherLocationsRepository) {
    instance.mStaticWeatherLocationsRepository = mStaticWeatherLocationsRepository;
  }

  /**
   * Sets the manager whose check interval onResult updates.
   */
  public static void injectMLocalAlarmRegionManager(SplashActivity instance,
      LocalAlarmRegionManager mLocalAlarmRegionManager) {
    instance.mLocalAlarmRegionManager = mLocalAlarmRegionManager;
  }
}
