/*
 * Dagger factory that builds a WarningCenterPresenter around a weather repository taken from its
 * provider.
 */
package ch.srf.meteo.ui.warningcenter;

import ch.srf.meteo.data.remote.SrfWeatherRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WarningCenterPresenter_Factory implements Factory<WarningCenterPresenter> {
  private final Provider<SrfWeatherRepository> weatherRepositoryProvider;

  public WarningCenterPresenter_Factory(Provider<SrfWeatherRepository> weatherRepositoryProvider) {
    this.weatherRepositoryProvider = weatherRepositoryProvider;
  }

  @Override
  public WarningCenterPresenter get() {
    // Each call constructs a new presenter and asks the provider for the repository again.
    return newInstance(weatherRepositoryProvider.get());
  }

  public static WarningCenterPresenter_Factory create(Provider<SrfWeatherRepository> weatherRepositoryProvider) {
    return new WarningCenterPresenter_Factory(weatherRepositoryProvider);
  }

  /**
   * Static construction path that works without a factory instance and takes an already resolved
   * repository.
   */
  public static WarningCenterPresenter newInstance(SrfWeatherRepository weatherRepository) {
    return new WarningCenterPresenter(weatherRepository);
  }
}
