/*
 * Builds an OnBoardingManager from the AppModule plus three dependencies fetched through
 * providers. get() resolves the onboarding prefs, the general prefs and the push notification
 * manager at call time. It then passes them to the static provideOnBoardingManager, which forwards
 * them to the module and rejects a null result.
 */
package ch.srf.meteo.di;

import ch.srf.meteo.onboarding.OnBoardingManager;
import ch.srf.meteo.onboarding.OnBoardingPrefs;
import ch.srf.meteo.push.PushNotificationManager;
import ch.srf.meteo.util.Prefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for AppModule.provideOnBoardingManager(): the graph calls it through create() or the static method.
 */
public final class AppModule_ProvideOnBoardingManagerFactory implements Factory<OnBoardingManager> {
  private final AppModule module;

  /**
   * Providers are held rather than instances, so each dependency is resolved only when get() runs,
   * not when the factory is built.
   */
  private final Provider<OnBoardingPrefs> onBoardingPrefsProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<PushNotificationManager> pushNotificationManagerProvider;

  public AppModule_ProvideOnBoardingManagerFactory(AppModule module, Provider<OnBoardingPrefs> onBoardingPrefsProvider, Provider<Prefs> prefsProvider, Provider<PushNotificationManager> pushNotificationManagerProvider) {
    this.module = module;
    this.onBoardingPrefsProvider = onBoardingPrefsProvider;
    this.prefsProvider = prefsProvider;
    this.pushNotificationManagerProvider = pushNotificationManagerProvider;
  }

  @Override
  public OnBoardingManager get() {
    // The three providers are called left to right in argument order on every get(). Nothing is
    // cached here, so each call asks the module again.
    return provideOnBoardingManager(module, onBoardingPrefsProvider.get(), prefsProvider.get(), pushNotificationManagerProvider.get());
  }

  public static AppModule_ProvideOnBoardingManagerFactory create(AppModule module, Provider<OnBoardingPrefs> onBoardingPrefsProvider, Provider<Prefs> prefsProvider, Provider<PushNotificationManager> pushNotificationManagerProvider) {
    return new AppModule_ProvideOnBoardingManagerFactory(module, onBoardingPrefsProvider, prefsProvider, pushNotificationManagerProvider);
  }

  public static OnBoardingManager provideOnBoardingManager(AppModule instance, OnBoardingPrefs onBoardingPrefs, Prefs prefs, PushNotificationManager pushNotificationManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideOnBoardingManager(onBoardingPrefs, prefs, pushNotificationManager));
  }
}
