/*
 * Dagger Factory that builds a new SrfCdnRepository from a Prefs and a SrfCdnAPI supplied through
 * providers; get resolves both providers and passes the values to the static newInstance, which
 * does the construction.
 */
package ch.srf.meteo.data.remote;

import ch.srf.meteo.data.remote.rest.SrfCdnAPI;
import ch.srf.meteo.util.Prefs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SrfCdnRepository_Factory implements Factory<SrfCdnRepository> {
  private final Provider<Prefs> prefsProvider;

  private final Provider<SrfCdnAPI> srfCdnAPIProvider;

  public SrfCdnRepository_Factory(
      Provider<Prefs> prefsProvider, Provider<SrfCdnAPI> srfCdnAPIProvider) {
    this.prefsProvider = prefsProvider;
    this.srfCdnAPIProvider = srfCdnAPIProvider;
  }

  @Override
  public SrfCdnRepository get() {
    // Each call resolves both providers again and returns a new repository instance.
    return newInstance(prefsProvider.get(), srfCdnAPIProvider.get());
  }

  public static SrfCdnRepository_Factory create(
      Provider<Prefs> prefsProvider, Provider<SrfCdnAPI> srfCdnAPIProvider) {
    return new SrfCdnRepository_Factory(prefsProvider, srfCdnAPIProvider);
  }

  public static SrfCdnRepository newInstance(Prefs prefs, SrfCdnAPI srfCdnAPI) {
    return new SrfCdnRepository(prefs, srfCdnAPI);
  }
}
