package ch.srf.meteo;

import inject.Provider;

import app.viewmodel.CloseableRegistry;

/**
 * Each get() returns a new CloseableRegistry; ScopedComponent passes this provider to
 * ProviderCache.of.
 */
public final class HomeComponentProvider implements Provider {
    @Override
    public final Object get() {
        return new CloseableRegistry();
    }
}
