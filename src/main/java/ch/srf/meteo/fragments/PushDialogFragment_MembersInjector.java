/*
 * Sets the two injected fields of a PushDialogFragment, the repository and the push manager that
 * its yes-button handler uses to subscribe a push tag and resync. The constructor or create stores
 * the providers. injectMembers later asks each one for a value and writes it straight into the
 * fragment's package-visible field through the static setters.
 */
package ch.srf.meteo.fragments;

import ch.srf.meteo.data.remote.SrfWeatherRepository;
import ch.srf.meteo.push.PushNotificationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushDialogFragment_MembersInjector implements MembersInjector<PushDialogFragment> {
  private final Provider<SrfWeatherRepository> mWeatherRepositoryProvider;

  private final Provider<PushNotificationManager> mPushNotificationManagerProvider;

  public PushDialogFragment_MembersInjector(
      Provider<SrfWeatherRepository> mWeatherRepositoryProvider,
      Provider<PushNotificationManager> mPushNotificationManagerProvider) {
    this.mWeatherRepositoryProvider = mWeatherRepositoryProvider;
    this.mPushNotificationManagerProvider = mPushNotificationManagerProvider;
  }

  public static MembersInjector<PushDialogFragment> create(
      Provider<SrfWeatherRepository> mWeatherRepositoryProvider,
      Provider<PushNotificationManager> mPushNotificationManagerProvider) {
    return new PushDialogFragment_MembersInjector(mWeatherRepositoryProvider, mPushNotificationManagerProvider);
  }

  /**
   * The repository is fetched and set before the push manager. Each call asks both providers
   * again, so scope decides whether instances are shared.
   */
  @Override
  public void injectMembers(PushDialogFragment instance) {
    injectMWeatherRepository(instance, mWeatherRepositoryProvider.get());
    injectMPushNotificationManager(instance, mPushNotificationManagerProvider.get());
  }

  /**
   * Assigns the given value as is, null included, and can be called without a provider.
   */
  public static void injectMWeatherRepository(PushDialogFragment instance,
      SrfWeatherRepository mWeatherRepository) {
    instance.mWeatherRepository = mWeatherRepository;
  }

  public static void injectMPushNotificationManager(PushDialogFragment instance,
      PushNotificationManager mPushNotificationManager) {
    instance.mPushNotificationManager = mPushNotificationManager;
  }
}
