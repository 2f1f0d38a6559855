/*
 * Builds DefaultGetTeaserGroups objects through the javax.inject Provider interface. It holds four
 * providers and pulls one value from each on every get, then passes the four values to
 * newInstance. newInstance passes them straight to the constructor, so it can also be called
 * directly with objects that are already built.
 */
package ch.srf.android.teaser.uc;

import javax.inject.Provider;

import ch.srf.android.network.NetworkListener;
import ch.srf.android.teaser.aron.api.MobileApi;
import ch.srf.android.teaser.image.IlResolver;
import ch.srf.android.teaser.image.RokkaResolver;

public final class DefaultGetTeaserGroups_Factory implements Provider {
  /**
   * The four providers are untyped, so nothing checks their types until get casts their results.
   */
  private final Provider mobileApiProvider;

  private final Provider rokkaResolverProvider;

  private final Provider ilResolverProvider;

  private final Provider exceptionReporterProvider;

  public DefaultGetTeaserGroups_Factory(Provider mobileApiProvider,
      Provider rokkaResolverProvider, Provider ilResolverProvider,
      Provider exceptionReporterProvider) {
    this.mobileApiProvider = mobileApiProvider;
    this.rokkaResolverProvider = rokkaResolverProvider;
    this.ilResolverProvider = ilResolverProvider;
    this.exceptionReporterProvider = exceptionReporterProvider;
  }

  @Override
  public DefaultGetTeaserGroups get() {
    // The dependencies are fetched in constructor order, and each get builds a new use case. The
    // value from exceptionReporterProvider is cast to NetworkListener, so that provider must
    // return a NetworkListener, or get throws ClassCastException.
    return newInstance((MobileApi) mobileApiProvider.get(), (RokkaResolver) rokkaResolverProvider.get(), (IlResolver) ilResolverProvider.get(), (NetworkListener) exceptionReporterProvider.get());
  }

  public static DefaultGetTeaserGroups_Factory create(Provider mobileApiProvider,
      Provider rokkaResolverProvider, Provider ilResolverProvider,
      Provider exceptionReporterProvider) {
    return new DefaultGetTeaserGroups_Factory(mobileApiProvider, rokkaResolverProvider, ilResolverProvider, exceptionReporterProvider);
  }

  /**
   * This is the only place here that calls the constructor, and the argument order must match its
   * parameter list.
   */
  public static DefaultGetTeaserGroups newInstance(MobileApi mobileApi, RokkaResolver rokkaResolver,
      IlResolver ilResolver, NetworkListener exceptionReporter) {
    return new DefaultGetTeaserGroups(mobileApi, rokkaResolver, ilResolver, exceptionReporter);
  }
}
