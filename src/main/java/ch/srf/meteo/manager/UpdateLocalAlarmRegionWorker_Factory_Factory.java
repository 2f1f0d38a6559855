/*
 * Builds UpdateLocalAlarmRegionWorker.Factory instances for dependency injection from four
 * providers: location utility, user settings, weather repository and push notification manager.
 * The constructor only stores the providers. Each get() call pulls one value from every provider
 * and passes them to newInstance, so a new Factory is built on each call. Provider scoping decides
 * whether those dependencies are shared between Factories.
 */
package ch.srf.meteo.manager;

import ch.srf.meteo.data.local.UserSettings;
import ch.srf.meteo.data.remote.SrfWeatherRepository;
import ch.srf.meteo.location.LocationUtil;
import ch.srf.meteo.push.PushNotificationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateLocalAlarmRegionWorker_Factory_Factory implements Factory<UpdateLocalAlarmRegionWorker.Factory> {
  private final Provider<LocationUtil> locationUtilProvider;

  private final Provider<UserSettings> userSettingsProvider;

  private final Provider<SrfWeatherRepository> weatherRepositoryProvider;

  private final Provider<PushNotificationManager> pushNotificationManagerProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved until get() runs.
   */
  public UpdateLocalAlarmRegionWorker_Factory_Factory(Provider<LocationUtil> locationUtilProvider,
      Provider<UserSettings> userSettingsProvider,
      Provider<SrfWeatherRepository> weatherRepositoryProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider) {
    this.locationUtilProvider = locationUtilProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.weatherRepositoryProvider = weatherRepositoryProvider;
    this.pushNotificationManagerProvider = pushNotificationManagerProvider;
  }

  @Override
  public UpdateLocalAlarmRegionWorker.Factory get() {
    // Argument order must match the Factory constructor: location utility, settings, repository,
    // push manager.
    return newInstance(locationUtilProvider.get(), userSettingsProvider.get(), weatherRepositoryProvider.get(), pushNotificationManagerProvider.get());
  }

  public static UpdateLocalAlarmRegionWorker_Factory_Factory create(
      Provider<LocationUtil> locationUtilProvider, Provider<UserSettings> userSettingsProvider,
      Provider<SrfWeatherRepository> weatherRepositoryProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider) {
    return new UpdateLocalAlarmRegionWorker_Factory_Factory(locationUtilProvider, userSettingsProvider, weatherRepositoryProvider, pushNotificationManagerProvider);
  }

  /**
   * Direct construction path for callers that already hold the four dependencies, bypassing the
   * providers.
   */
  public static UpdateLocalAlarmRegionWorker.Factory newInstance(LocationUtil locationUtil, UserSettings userSettings,
      SrfWeatherRepository weatherRepository, PushNotificationManager pushNotificationManager) {
    return new UpdateLocalAlarmRegionWorker.Factory(locationUtil, userSettings, weatherRepository, pushNotificationManager);
  }
}
