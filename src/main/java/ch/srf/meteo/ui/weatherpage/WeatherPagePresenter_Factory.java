/*
 * Builds a WeatherPagePresenter for dependency injection. The two stored providers are asked for a
 * repository and a data manager on every get call, and those are handed to the presenter
 * constructor. The static create and newInstance methods let callers build the factory or the
 * presenter directly without an instance.
 */
package ch.srf.meteo.ui.weatherpage;

import ch.srf.meteo.data.DataManager;
import ch.srf.meteo.data.remote.SrfWeatherRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WeatherPagePresenter_Factory implements Factory<WeatherPagePresenter> {
  private final Provider<SrfWeatherRepository> srfWeatherRepositoryProvider;

  private final Provider<DataManager> dataManagerProvider;

  public WeatherPagePresenter_Factory(Provider<SrfWeatherRepository> srfWeatherRepositoryProvider, Provider<DataManager> dataManagerProvider) {
    this.srfWeatherRepositoryProvider = srfWeatherRepositoryProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public WeatherPagePresenter get() {
    // Each call asks both providers again, so whether presenters share one repository or data
    // manager depends only on how those providers are scoped.
    return newInstance(srfWeatherRepositoryProvider.get(), dataManagerProvider.get());
  }

  public static WeatherPagePresenter_Factory create(Provider<SrfWeatherRepository> srfWeatherRepositoryProvider, Provider<DataManager> dataManagerProvider) {
    return new WeatherPagePresenter_Factory(srfWeatherRepositoryProvider, dataManagerProvider);
  }

  public static WeatherPagePresenter newInstance(SrfWeatherRepository srfWeatherRepository, DataManager dataManager) {
    return new WeatherPagePresenter(srfWeatherRepository, dataManager);
  }
}
