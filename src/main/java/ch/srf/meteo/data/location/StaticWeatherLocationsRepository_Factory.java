/*
 * Dagger factory for StaticWeatherLocationsRepository, whose only dependency is an AssetHelper.
 * The constructor and create only store the provider, so no AssetHelper is fetched until get is
 * called. Each get calls the provider and passes the result to newInstance, so every call creates
 * a new repository object.
 */
package ch.srf.meteo.data.location;

import ch.srf.meteo.data.AssetHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StaticWeatherLocationsRepository_Factory implements Factory<StaticWeatherLocationsRepository> {
  private final Provider<AssetHelper> assetHelperProvider;

  public StaticWeatherLocationsRepository_Factory(Provider<AssetHelper> assetHelperProvider) {
    this.assetHelperProvider = assetHelperProvider;
  }

  @Override
  public StaticWeatherLocationsRepository get() {
    return newInstance(assetHelperProvider.get());
  }

  public static StaticWeatherLocationsRepository_Factory create(
      Provider<AssetHelper> assetHelperProvider) {
    return new StaticWeatherLocationsRepository_Factory(assetHelperProvider);
  }

  public static StaticWeatherLocationsRepository newInstance(AssetHelper assetHelper) {
    return new StaticWeatherLocationsRepository(assetHelper);
  }
}
