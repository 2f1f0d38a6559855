package ch.srf.meteo;

import javax.inject.Provider;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

/**
 * Each get() returns a new RetainedLifecycleImpl; ScopedComponent passes this provider to
 * DoubleCheck.provider.
 */
public final class HomeComponentProvider implements Provider {
    @Override
    public final Object get() {
        return new RetainedLifecycleImpl();
    }
}
