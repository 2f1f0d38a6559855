/*
 * Dagger Factory that gets Analytics by calling provideAnalytics on a held AnalyticsModule
 * instance, passing a TrackingRepository taken from a provider. get resolves the repository and
 * hands off to the static provideAnalytics, which also rejects a null result.
 */
package ch.srf.meteo.di;

import ch.srf.meteo.data.remote.TrackingRepository;
import ch.srf.meteo.tracking.Analytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideAnalyticsFactory implements Factory<Analytics> {
  private final AnalyticsModule module;

  private final Provider<TrackingRepository> trackingRepositoryProvider;

  public AnalyticsModule_ProvideAnalyticsFactory(
      AnalyticsModule module, Provider<TrackingRepository> trackingRepositoryProvider) {
    this.module = module;
    this.trackingRepositoryProvider = trackingRepositoryProvider;
  }

  @Override
  public Analytics get() {
    return provideAnalytics(module, trackingRepositoryProvider.get());
  }

  public static AnalyticsModule_ProvideAnalyticsFactory create(
      AnalyticsModule module, Provider<TrackingRepository> trackingRepositoryProvider) {
    return new AnalyticsModule_ProvideAnalyticsFactory(module, trackingRepositoryProvider);
  }

  public static Analytics provideAnalytics(
      AnalyticsModule instance, TrackingRepository trackingRepository) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null Analytics is never handed to dependents.
    return Preconditions.checkNotNullFromProvides(
        instance.provideAnalytics(trackingRepository));
  }
}
