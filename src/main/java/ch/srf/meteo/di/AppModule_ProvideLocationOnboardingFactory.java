/*
 * Dagger Factory that supplies LocationOnBoarding by calling AppModule.provideLocationOnboarding.
 * It keeps the module and five providers, for Context, LocationUtil, LocalAlarmRegionManager,
 * UserSettings and Prefs. get resolves each of them once per call and passes them, in the module
 * method's parameter order, to the static provideLocationOnboarding. That static method calls the
 * module and passes the result through checkNotNullFromProvides, so a null return fails at once
 * instead of being injected.
 */
package ch.srf.meteo.di;

import android.content.Context;

import ch.srf.meteo.data.local.UserSettings;
import ch.srf.meteo.location.LocalAlarmRegionManager;
import ch.srf.meteo.location.LocationUtil;
import ch.srf.meteo.onboarding.LocationOnBoarding;
import ch.srf.meteo.util.Prefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideLocationOnboardingFactory
    implements Factory<LocationOnBoarding> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<LocationUtil> locationUtilProvider;

  /**
   * Resolving this provider in turn needs Context, LocationUtil and UserSettings, because the
   * alarm region manager's module method takes those.
   */
  private final Provider<LocalAlarmRegionManager> localAlarmRegionManagerProvider;

  private final Provider<UserSettings> userSettingsProvider;

  private final Provider<Prefs> prefsProvider;

  public AppModule_ProvideLocationOnboardingFactory(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<LocationUtil> locationUtilProvider,
      Provider<LocalAlarmRegionManager> localAlarmRegionManagerProvider,
      Provider<UserSettings> userSettingsProvider,
      Provider<Prefs> prefsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.locationUtilProvider = locationUtilProvider;
    this.localAlarmRegionManagerProvider = localAlarmRegionManagerProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public LocationOnBoarding get() {
    // All five providers are resolved before the module is called, so a failure while building any
    // dependency surfaces here, before LocationOnBoarding is constructed.
    return provideLocationOnboarding(
        module,
        contextProvider.get(),
        locationUtilProvider.get(),
        localAlarmRegionManagerProvider.get(),
        userSettingsProvider.get(),
        prefsProvider.get());
  }

  public static AppModule_ProvideLocationOnboardingFactory create(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<LocationUtil> locationUtilProvider,
      Provider<LocalAlarmRegionManager> localAlarmRegionManagerProvider,
      Provider<UserSettings> userSettingsProvider,
      Provider<Prefs> prefsProvider) {
    return new AppModule_ProvideLocationOnboardingFactory(
        module,
        contextProvider,
        locationUtilProvider,
        localAlarmRegionManagerProvider,
        userSettingsProvider,
        prefsProvider);
  }

  public static LocationOnBoarding provideLocationOnboarding(
      AppModule instance,
      Context context,
      LocationUtil locationUtil,
      LocalAlarmRegionManager localAlarmRegionManager,
      UserSettings userSettings,
      Prefs prefs) {
    // A NullPointerException is thrown if the module method returns null.
    return Preconditions.checkNotNullFromProvides(
        instance.provideLocationOnboarding(
            context, locationUtil, localAlarmRegionManager, userSettings, prefs));
  }
}
