/*
 * Supplies PushNotificationManager instances to Dagger. The factory keeps three providers, and
 * each get() asks every provider for a value and passes the three values, in order, to the
 * manager's constructor, so each call builds a new manager. create builds the factory from
 * providers, and newInstance builds a manager from dependencies that are already resolved.
 */
package ch.srf.meteo.push;

import androidx.core.app.NotificationManagerCompat;

import ch.srf.meteo.data.local.UserSettings;
import ch.srf.meteo.data.remote.SrfWeatherRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Factory for creating instances of {@link PushNotificationManager}. */
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class PushNotificationManager_Factory implements Factory<PushNotificationManager> {
  private final Provider<SrfWeatherRepository> repositoryProvider;

  private final Provider<UserSettings> userSettingsProvider;

  private final Provider<NotificationManagerCompat> notificationManagerProvider;

  public PushNotificationManager_Factory(
      Provider<SrfWeatherRepository> repositoryProvider,
      Provider<UserSettings> userSettingsProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  @Override
  public PushNotificationManager get() {
    // Dependencies are resolved from the providers at call time, not when the factory is built.
    return newInstance(repositoryProvider.get(), userSettingsProvider.get(), notificationManagerProvider.get());
  }

  public static PushNotificationManager_Factory create(
      Provider<SrfWeatherRepository> repositoryProvider,
      Provider<UserSettings> userSettingsProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider) {
    return new PushNotificationManager_Factory(repositoryProvider, userSettingsProvider, notificationManagerProvider);
  }

  // Skips the providers entirely; the caller must pass the repository, settings and notification
  // manager itself.
  public static PushNotificationManager newInstance(SrfWeatherRepository repository,
      UserSettings userSettings, NotificationManagerCompat notificationManager) {
    return new PushNotificationManager(repository, userSettings, notificationManager);
  }
}
