/*
 * Builds DefaultGetVideoTeasers objects through the javax.inject Provider interface, from an IlApi
 * and a NetworkListener. Unlike the other use-case factories, this one takes no image resolvers.
 */
package ch.srf.android.teaser.uc;

import javax.inject.Provider;

import ch.srf.android.network.NetworkListener;
import ch.srf.android.teaser.IlApi;

public final class DefaultGetVideoTeasers_Factory implements Provider {
  private final Provider ilApiProvider;

  private final Provider exceptionReporterProvider;

  public DefaultGetVideoTeasers_Factory(Provider ilApiProvider,
      Provider exceptionReporterProvider) {
    this.ilApiProvider = ilApiProvider;
    this.exceptionReporterProvider = exceptionReporterProvider;
  }

  @Override
  public DefaultGetVideoTeasers get() {
    // Both values are fetched and cast on every call. A provider that returns the wrong type
    // throws ClassCastException here, not when the factory is created.
    return newInstance((IlApi) ilApiProvider.get(), (NetworkListener) exceptionReporterProvider.get());
  }

  public static DefaultGetVideoTeasers_Factory create(Provider ilApiProvider,
      Provider exceptionReporterProvider) {
    return new DefaultGetVideoTeasers_Factory(ilApiProvider, exceptionReporterProvider);
  }

  public static DefaultGetVideoTeasers newInstance(IlApi ilApi, NetworkListener exceptionReporter) {
    return new DefaultGetVideoTeasers(ilApi, exceptionReporter);
  }
}
