/*
 * Fills eight fields of the settings fragment, each from its own provider. The constructor and
 * create take the providers in the same order and store them. injectMembers then asks each
 * provider for one value per call and hands it to the matching static setter, in the order the
 * fields are declared. Each static setter writes a single field and can be called alone, leaving
 * the other fields as they are.
 */
package ch.srf.meteo.ui.settings;

import ch.srf.meteo.data.local.UserSettings;
import ch.srf.meteo.data.remote.SrfWeatherRepository;
import ch.srf.meteo.location.LocalAlarmRegionManager;
import ch.srf.meteo.location.LocationUtil;
import ch.srf.meteo.onboarding.LocationOnBoarding;
import ch.srf.meteo.push.PushNotificationManager;
import ch.srf.meteo.util.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  /**
   * Providers are held rather than values, so nothing is obtained until injectMembers runs.
   */
  private final Provider<LocalAlarmRegionManager> localAlarmRegionManagerProvider;

  private final Provider<PushNotificationManager> pushNotificationManagerProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<SrfWeatherRepository> weatherRepositoryProvider;

  private final Provider<UserSettings> userSettingsProvider;

  private final Provider<LocationUtil> locationUtilProvider;

  /**
   * Supplies the presenter field; it is separate from the repository provider, so the two values
   * come from independent get calls.
   */
  private final Provider<SettingsPresenter> presenterProvider;

  private final Provider<LocationOnBoarding> locationOnBoardingProvider;

  /**
   * Each parameter has a distinct provider type, so passing them in the wrong order fails to
   * compile rather than mixing fields.
   */
  public SettingsFragment_MembersInjector(
      Provider<LocalAlarmRegionManager> localAlarmRegionManagerProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<Prefs> prefsProvider, Provider<SrfWeatherRepository> weatherRepositoryProvider,
      Provider<UserSettings> userSettingsProvider, Provider<LocationUtil> locationUtilProvider,
      Provider<SettingsPresenter> presenterProvider,
      Provider<LocationOnBoarding> locationOnBoardingProvider) {
    this.localAlarmRegionManagerProvider = localAlarmRegionManagerProvider;
    this.pushNotificationManagerProvider = pushNotificationManagerProvider;
    this.prefsProvider = prefsProvider;
    this.weatherRepositoryProvider = weatherRepositoryProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.locationUtilProvider = locationUtilProvider;
    this.presenterProvider = presenterProvider;
    this.locationOnBoardingProvider = locationOnBoardingProvider;
  }

  /**
   * Static shortcut that only forwards the same eight providers to the constructor.
   */
  public static MembersInjector<SettingsFragment> create(
      Provider<LocalAlarmRegionManager> localAlarmRegionManagerProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<Prefs> prefsProvider, Provider<SrfWeatherRepository> weatherRepositoryProvider,
      Provider<UserSettings> userSettingsProvider, Provider<LocationUtil> locationUtilProvider,
      Provider<SettingsPresenter> presenterProvider,
      Provider<LocationOnBoarding> locationOnBoardingProvider) {
    return new SettingsFragment_MembersInjector(localAlarmRegionManagerProvider, pushNotificationManagerProvider, prefsProvider, weatherRepositoryProvider, userSettingsProvider, locationUtilProvider, presenterProvider, locationOnBoardingProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // Providers are called one after another; if one throws, the fields set before it stay set and
    // the later ones remain unset.
    injectLocalAlarmRegionManager(instance, localAlarmRegionManagerProvider.get());
    injectPushNotificationManager(instance, pushNotificationManagerProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectWeatherRepository(instance, weatherRepositoryProvider.get());
    injectUserSettings(instance, userSettingsProvider.get());
    injectLocationUtil(instance, locationUtilProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectLocationOnBoarding(instance, locationOnBoardingProvider.get());
  }

  public static void injectLocalAlarmRegionManager(SettingsFragment instance,
      LocalAlarmRegionManager localAlarmRegionManager) {
    // Each setter assigns the field directly with no null check, overwriting any earlier value.
    instance.localAlarmRegionManager = localAlarmRegionManager;
  }

  public static void injectPushNotificationManager(SettingsFragment instance,
      PushNotificationManager pushNotificationManager) {
    instance.pushNotificationManager = pushNotificationManager;
  }

  public static void injectPrefs(SettingsFragment instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectWeatherRepository(SettingsFragment instance,
      SrfWeatherRepository weatherRepository) {
    instance.weatherRepository = weatherRepository;
  }

  public static void injectUserSettings(SettingsFragment instance, UserSettings userSettings) {
    instance.userSettings = userSettings;
  }

  public static void injectLocationUtil(SettingsFragment instance, LocationUtil locationUtil) {
    instance.locationUtil = locationUtil;
  }

  public static void injectPresenter(SettingsFragment instance, SettingsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectLocationOnBoarding(SettingsFragment instance,
      LocationOnBoarding locationOnBoarding) {
    instance.locationOnBoarding = locationOnBoarding;
  }
}
