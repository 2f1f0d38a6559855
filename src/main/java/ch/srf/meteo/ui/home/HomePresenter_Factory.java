/*
 * Builds HomePresenter for dependency injection: get() pulls a value from each of the four
 * providers and passes them in constructor order to newInstance, so each call yields a new
 * presenter with whatever instances the providers return. create wraps providers into a factory,
 * and newInstance builds a presenter from dependencies the caller already holds.
 */
package ch.srf.meteo.ui.home;

import ch.srf.meteo.data.remote.SrfCdnRepository;
import ch.srf.meteo.data.remote.SrfWeatherRepository;
import ch.srf.meteo.onboarding.OnBoardingManager;
import ch.srf.meteo.util.Prefs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
  /**
   * Each provider is queried only when get() runs, not when the factory is built, so lookups are
   * deferred until a presenter is needed.
   */
  private final Provider<Prefs> prefsProvider;

  private final Provider<SrfCdnRepository> srfCdnRepositoryProvider;

  private final Provider<SrfWeatherRepository> srfWeatherRepositoryProvider;

  private final Provider<OnBoardingManager> onBoardingManagerProvider;

  public HomePresenter_Factory(
      Provider<Prefs> prefsProvider,
      Provider<SrfCdnRepository> srfCdnRepositoryProvider,
      Provider<SrfWeatherRepository> srfWeatherRepositoryProvider,
      Provider<OnBoardingManager> onBoardingManagerProvider) {
    this.prefsProvider = prefsProvider;
    this.srfCdnRepositoryProvider = srfCdnRepositoryProvider;
    this.srfWeatherRepositoryProvider = srfWeatherRepositoryProvider;
    this.onBoardingManagerProvider = onBoardingManagerProvider;
  }

  @Override
  public HomePresenter get() {
    return newInstance(
        prefsProvider.get(),
        srfCdnRepositoryProvider.get(),
        srfWeatherRepositoryProvider.get(),
        onBoardingManagerProvider.get());
  }

  public static HomePresenter_Factory create(
      Provider<Prefs> prefsProvider,
      Provider<SrfCdnRepository> srfCdnRepositoryProvider,
      Provider<SrfWeatherRepository> srfWeatherRepositoryProvider,
      Provider<OnBoardingManager> onBoardingManagerProvider) {
    return new HomePresenter_Factory(
        prefsProvider,
        srfCdnRepositoryProvider,
        srfWeatherRepositoryProvider,
        onBoardingManagerProvider);
  }

  public static HomePresenter newInstance(
      Prefs prefs,
      SrfCdnRepository srfCdnRepository,
      SrfWeatherRepository srfWeatherRepository,
      OnBoardingManager onBoardingManager) {
    return new HomePresenter(prefs, srfCdnRepository, srfWeatherRepository, onBoardingManager);
  }
}
