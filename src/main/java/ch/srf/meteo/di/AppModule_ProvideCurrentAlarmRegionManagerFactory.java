/*
 * Dagger Factory that gets a LocalAlarmRegionManager from
 * AppModule.provideCurrentAlarmRegionManager. It holds the module plus providers for Context,
 * LocationUtil and UserSettings. get resolves all three and passes them, with the module, to the
 * static provideCurrentAlarmRegionManager, which calls the module method and rejects a null
 * result. create builds the factory from the same four arguments.
 */
package ch.srf.meteo.di;

import android.content.Context;

import ch.srf.meteo.data.local.UserSettings;
import ch.srf.meteo.location.LocalAlarmRegionManager;
import ch.srf.meteo.location.LocationUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideCurrentAlarmRegionManagerFactory
    implements Factory<LocalAlarmRegionManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<LocationUtil> locationUtilProvider;

  private final Provider<UserSettings> userSettingsProvider;

  public AppModule_ProvideCurrentAlarmRegionManagerFactory(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<LocationUtil> locationUtilProvider,
      Provider<UserSettings> userSettingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.locationUtilProvider = locationUtilProvider;
    this.userSettingsProvider = userSettingsProvider;
  }

  @Override
  public LocalAlarmRegionManager get() {
    // Providers are resolved in the order the module method declares its parameters: context, then
    // location util, then user settings.
    return provideCurrentAlarmRegionManager(
        module, contextProvider.get(), locationUtilProvider.get(), userSettingsProvider.get());
  }

  public static AppModule_ProvideCurrentAlarmRegionManagerFactory create(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<LocationUtil> locationUtilProvider,
      Provider<UserSettings> userSettingsProvider) {
    return new AppModule_ProvideCurrentAlarmRegionManagerFactory(
        module, contextProvider, locationUtilProvider, userSettingsProvider);
  }

  public static LocalAlarmRegionManager provideCurrentAlarmRegionManager(
      AppModule instance,
      Context context,
      LocationUtil locationUtil,
      UserSettings userSettings) {
    // The static form lets a caller with ready values bypass the providers; a null from the module
    // raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        instance.provideCurrentAlarmRegionManager(context, locationUtil, userSettings));
  }
}
