/*
 * Builds a PushNotificationManager for the dependency graph from the AppModule, a weather
 * repository, user settings and a NotificationManagerCompat. The constructor only stores the
 * module and the three providers. get() resolves them in order and hands them to the static
 * providePushNotificationManager, which calls the module and throws if it returns null.
 */
package ch.srf.meteo.di;

import androidx.core.app.NotificationManagerCompat;
import ch.srf.meteo.data.local.UserSettings;
import ch.srf.meteo.data.remote.SrfWeatherRepository;
import ch.srf.meteo.push.PushNotificationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for AppModule.providePushNotificationManager(): the graph calls it through create() or the static method.
 */
public final class AppModule_ProvidePushNotificationManagerFactory implements Factory<PushNotificationManager> {
  private final AppModule module;

  private final Provider<SrfWeatherRepository> srfWeatherRepositoryProvider;

  private final Provider<UserSettings> userSettingsProvider;

  /**
   * Notification access comes through a provider like the other dependencies, so the graph's
   * binding for NotificationManagerCompat decides which instance arrives.
   */
  private final Provider<NotificationManagerCompat> notificationManagerProvider;

  public AppModule_ProvidePushNotificationManagerFactory(AppModule module, Provider<SrfWeatherRepository> srfWeatherRepositoryProvider, Provider<UserSettings> userSettingsProvider, Provider<NotificationManagerCompat> notificationManagerProvider) {
    this.module = module;
    this.srfWeatherRepositoryProvider = srfWeatherRepositoryProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  @Override
  public PushNotificationManager get() {
    // Each get() fetches values from the providers and invokes the module again; this class keeps
    // no result between calls.
    return providePushNotificationManager(module, srfWeatherRepositoryProvider.get(), userSettingsProvider.get(), notificationManagerProvider.get());
  }

  public static AppModule_ProvidePushNotificationManagerFactory create(AppModule module, Provider<SrfWeatherRepository> srfWeatherRepositoryProvider, Provider<UserSettings> userSettingsProvider, Provider<NotificationManagerCompat> notificationManagerProvider) {
    return new AppModule_ProvidePushNotificationManagerFactory(module, srfWeatherRepositoryProvider, userSettingsProvider, notificationManagerProvider);
  }

  public static PushNotificationManager providePushNotificationManager(AppModule instance, SrfWeatherRepository srfWeatherRepository, UserSettings userSettings, NotificationManagerCompat notificationManager) {
    return Preconditions.checkNotNullFromProvides(instance.providePushNotificationManager(srfWeatherRepository, userSettings, notificationManager));
  }
}
