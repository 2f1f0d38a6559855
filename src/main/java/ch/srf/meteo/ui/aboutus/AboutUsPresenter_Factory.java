/*
 * Dagger factory that stores providers for the repository and Prefs; get() resolves one instance
 * from each and hands them to newInstance, which calls the AboutUsPresenter constructor. create()
 * builds the factory from the two providers, and newInstance lets callers pass already-resolved
 * dependencies.
 */
package ch.srf.meteo.ui.aboutus;

import ch.srf.meteo.data.remote.SrfWeatherRepository;
import ch.srf.meteo.util.Prefs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AboutUsPresenter_Factory implements Factory<AboutUsPresenter> {
  private final Provider<SrfWeatherRepository> srfWeatherRepositoryProvider;

  private final Provider<Prefs> prefsProvider;

  public AboutUsPresenter_Factory(
      Provider<SrfWeatherRepository> srfWeatherRepositoryProvider,
      Provider<Prefs> prefsProvider) {
    this.srfWeatherRepositoryProvider = srfWeatherRepositoryProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public AboutUsPresenter get() {
    // Every call constructs a new presenter; nothing is cached in this factory.
    return newInstance(srfWeatherRepositoryProvider.get(), prefsProvider.get());
  }

  public static AboutUsPresenter_Factory create(
      Provider<SrfWeatherRepository> srfWeatherRepositoryProvider,
      Provider<Prefs> prefsProvider) {
    return new AboutUsPresenter_Factory(srfWeatherRepositoryProvider, prefsProvider);
  }

  public static AboutUsPresenter newInstance(
      SrfWeatherRepository srfWeatherRepository, Prefs prefs) {
    return new AboutUsPresenter(srfWeatherRepository, prefs);
  }
}
