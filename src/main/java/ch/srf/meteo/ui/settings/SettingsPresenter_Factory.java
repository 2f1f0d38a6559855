/*
 * Builds settings presenters from a repository provider. get asks the provider for a repository
 * and passes it to newInstance, so each get call constructs a new presenter. newInstance can also
 * be called with a repository already in hand, and create only wraps the constructor.
 */
package ch.srf.meteo.ui.settings;

import ch.srf.meteo.data.remote.SrfWeatherRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsPresenter_Factory implements Factory<SettingsPresenter> {
  private final Provider<SrfWeatherRepository> srfWeatherRepositoryProvider;

  public SettingsPresenter_Factory(Provider<SrfWeatherRepository> srfWeatherRepositoryProvider) {
    this.srfWeatherRepositoryProvider = srfWeatherRepositoryProvider;
  }

  @Override
  public SettingsPresenter get() {
    return newInstance(srfWeatherRepositoryProvider.get());
  }

  public static SettingsPresenter_Factory create(
      Provider<SrfWeatherRepository> srfWeatherRepositoryProvider) {
    return new SettingsPresenter_Factory(srfWeatherRepositoryProvider);
  }

  public static SettingsPresenter newInstance(SrfWeatherRepository srfWeatherRepository) {
    return new SettingsPresenter(srfWeatherRepository);
  }
}
