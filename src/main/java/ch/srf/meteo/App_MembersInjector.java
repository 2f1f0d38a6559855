/*
 * Dagger members injector for App: it keeps one Provider per injected field and, in injectMembers,
 * takes one instance from each provider and assigns it straight to the matching App field, in the
 * order onboarding prefs, weather repository, push manager, lifecycle observer. The static inject
 * methods set a single field without an injector instance, so those App fields must be visible
 * from this package.
 */
package ch.srf.meteo;

import ch.srf.meteo.data.remote.SrfWeatherRepository;
import ch.srf.meteo.onboarding.OnBoardingPrefs;
import ch.srf.meteo.push.PushNotificationManager;
import ch.srf.meteo.util.AppLifecycleObserver;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("checkstyle:typename")
public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<OnBoardingPrefs> mOnBoardingPrefsProvider;

  private final Provider<SrfWeatherRepository> mWeatherRepositoryProvider;

  private final Provider<PushNotificationManager> mPushNotificationManagerProvider;

  private final Provider<AppLifecycleObserver> mAppLifecycleObserverProvider;

  public App_MembersInjector(Provider<OnBoardingPrefs> mOnBoardingPrefsProvider,
      Provider<SrfWeatherRepository> mWeatherRepositoryProvider,
      Provider<PushNotificationManager> mPushNotificationManagerProvider,
      Provider<AppLifecycleObserver> mAppLifecycleObserverProvider) {
    this.mOnBoardingPrefsProvider = mOnBoardingPrefsProvider;
    this.mWeatherRepositoryProvider = mWeatherRepositoryProvider;
    this.mPushNotificationManagerProvider = mPushNotificationManagerProvider;
    this.mAppLifecycleObserverProvider = mAppLifecycleObserverProvider;
  }

  /**
   * Static factory that simply calls the constructor with the same four providers.
   */
  public static MembersInjector<App> create(Provider<OnBoardingPrefs> mOnBoardingPrefsProvider,
      Provider<SrfWeatherRepository> mWeatherRepositoryProvider,
      Provider<PushNotificationManager> mPushNotificationManagerProvider,
      Provider<AppLifecycleObserver> mAppLifecycleObserverProvider) {
    return new App_MembersInjector(mOnBoardingPrefsProvider, mWeatherRepositoryProvider, mPushNotificationManagerProvider, mAppLifecycleObserverProvider);
  }

  /**
   * Calls get on every provider each time, so whether two injected App instances share an object
   * depends on the scope behind each provider.
   */
  @Override
  public void injectMembers(App instance) {
    injectMOnBoardingPrefs(instance, mOnBoardingPrefsProvider.get());
    injectMWeatherRepository(instance, mWeatherRepositoryProvider.get());
    injectMPushNotificationManager(instance, mPushNotificationManagerProvider.get());
    injectMAppLifecycleObserver(instance, mAppLifecycleObserverProvider.get());
  }

  /**
   * Writes the field directly rather than through a setter; a null argument is stored as is.
   */
  public static void injectMOnBoardingPrefs(App instance, OnBoardingPrefs mOnBoardingPrefs) {
    instance.mOnBoardingPrefs = mOnBoardingPrefs;
  }

  public static void injectMWeatherRepository(App instance, SrfWeatherRepository mWeatherRepository) {
    instance.mWeatherRepository = mWeatherRepository;
  }

  public static void injectMPushNotificationManager(App instance,
      PushNotificationManager mPushNotificationManager) {
    instance.mPushNotificationManager = mPushNotificationManager;
  }

  public static void injectMAppLifecycleObserver(App instance,
      AppLifecycleObserver mAppLifecycleObserver) {
    instance.mAppLifecycleObserver = mAppLifecycleObserver;
  }
}
