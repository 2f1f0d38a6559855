/*
 * Builds MapTeaserConfig instances for dependency injection from three providers: config clients,
 * a CMS base URL string and a network listener. get resolves each provider afresh and hands the
 * values to newInstance, so every call builds a new MapTeaserConfig. create only wraps the
 * providers.
 */
package ch.srf.meteo.data.mapteaser;

import ch.srf.android.network.NetworkListener;

import ch.srf.meteo.data.source.config.ConfigProviders;

import javax.inject.Provider;

public final class MapTeaserConfig_Factory implements Provider {
  private final Provider<ConfigProviders> configClientProvider;
  private final Provider<String> cmsBaseUrlProvider;
  private final Provider<NetworkListener> reporterProvider;

  public MapTeaserConfig_Factory(
      Provider<ConfigProviders> configClientProvider,
      Provider<String> cmsBaseUrlProvider,
      Provider<NetworkListener> reporterProvider) {
    this.configClientProvider = configClientProvider;
    this.cmsBaseUrlProvider = cmsBaseUrlProvider;
    this.reporterProvider = reporterProvider;
  }

  /**
   * Queries the providers in constructor order on each call; the factory keeps no built instance
   * itself.
   */
  @Override
  public MapTeaserConfig get() {
    return newInstance(configClientProvider.get(), cmsBaseUrlProvider.get(), reporterProvider.get());
  }

  public static MapTeaserConfig_Factory create(
      Provider<ConfigProviders> configClientProvider,
      Provider<String> cmsBaseUrlProvider,
      Provider<NetworkListener> reporterProvider) {
    return new MapTeaserConfig_Factory(
        configClientProvider, cmsBaseUrlProvider, reporterProvider);
  }

  /**
   * Calls the constructor directly, usable without providers when the dependencies are already at
   * hand.
   */
  public static MapTeaserConfig newInstance(
      ConfigProviders configClient, String cmsBaseUrl, NetworkListener reporter) {
    return new MapTeaserConfig(configClient, cmsBaseUrl, reporter);
  }
}
