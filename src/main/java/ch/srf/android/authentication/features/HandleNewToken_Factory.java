/*
 * Supplies HandleNewToken objects through the javax.inject Provider interface. create() or the
 * constructor wraps a Talvario provider, and each get() resolves that provider and passes the
 * result to newInstance, which calls the constructor directly.
 */
package ch.srf.android.authentication.features;

import javax.inject.Provider;

import de.talvario.sdk.android.Talvario;

public final class HandleNewToken_Factory implements Provider<HandleNewToken> {
  private final Provider<Talvario> talvarioProvider;

  /**
   * Only stores the provider; the Talvario instance is not resolved until get() is called.
   */
  public HandleNewToken_Factory(Provider<Talvario> talvarioProvider) {
    this.talvarioProvider = talvarioProvider;
  }

  @Override
  public HandleNewToken get() {
    // Nothing is cached, so every call builds a new HandleNewToken.
    return newInstance(talvarioProvider.get());
  }

  public static HandleNewToken_Factory create(Provider<Talvario> talvarioProvider) {
    return new HandleNewToken_Factory(talvarioProvider);
  }

  public static HandleNewToken newInstance(Talvario talvario) {
    return new HandleNewToken(talvario);
  }
}
