package ch.srf.meteo;

import component.InjectorComponent;

import inject.Provider;
import inject.ProviderCache;

import retained.RetainedComponent;
import retained.RetainedEntryPoint;

/**
 * Holds the parent component and one provider built in the constructor, which lives as long as
 * this object.
 */
public final class ScopedComponent implements RetainedComponent, RetainedEntryPoint, InjectorComponent {

    public final ScopedComponent self = this;

    public final DaggerComponent parentComponent;

    public final Provider cachedProvider;

    public ScopedComponent(DaggerComponent parentComponent) {
        this.parentComponent = parentComponent;
        // Wrapped here once per ScopedComponent, so every holder of cachedProvider shares the same
        // wrapper.
        this.cachedProvider = ProviderCache.of(new HomeComponentProvider());
    }
}
