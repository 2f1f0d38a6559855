/*
 * Supplies RokkaResolver objects through the javax.inject Provider interface, building each one
 * from an SrfEnvironment pulled from an injected provider.
 */
package ch.srf.android.teaser.image;

import javax.inject.Provider;

import ch.srf.android.network.SrfEnvironment;

public final class RokkaResolver_Factory implements Provider {
  private final Provider srfEnvironmentProvider;

  public RokkaResolver_Factory(Provider srfEnvironmentProvider) {
    this.srfEnvironmentProvider = srfEnvironmentProvider;
  }

  @Override
  public RokkaResolver get() {
    // The environment is fetched again on every get, and each call builds a new resolver; the cast
    // throws ClassCastException if the provider returns something other than an SrfEnvironment.
    return newInstance((SrfEnvironment) srfEnvironmentProvider.get());
  }

  public static RokkaResolver_Factory create(Provider srfEnvironmentProvider) {
    return new RokkaResolver_Factory(srfEnvironmentProvider);
  }

  public static RokkaResolver newInstance(SrfEnvironment srfEnvironment) {
    return new RokkaResolver(srfEnvironment);
  }
}
