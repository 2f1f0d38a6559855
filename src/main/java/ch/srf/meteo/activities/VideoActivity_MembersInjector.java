/*
 * Fills VideoActivity's package-visible analytics field with a value from a Dagger provider. The
 * field is assigned directly, which is why it cannot be private.
 */
package ch.srf.meteo.activities;

import ch.srf.meteo.tracking.Analytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoActivity_MembersInjector implements MembersInjector<VideoActivity> {
  private final Provider<Analytics> mAnalyticsProvider;

  public VideoActivity_MembersInjector(Provider<Analytics> mAnalyticsProvider) {
    this.mAnalyticsProvider = mAnalyticsProvider;
  }

  public static MembersInjector<VideoActivity> create(Provider<Analytics> mAnalyticsProvider) {
    return new VideoActivity_MembersInjector(mAnalyticsProvider);
  }

  @Override
  public void injectMembers(VideoActivity instance) {
    // get is called on every injection, so the provider's scope decides whether instances are
    // shared.
    injectMAnalytics(instance, mAnalyticsProvider.get());
  }

  public static void injectMAnalytics(VideoActivity instance, Analytics mAnalytics) {
    instance.mAnalytics = mAnalytics;
  }
}
