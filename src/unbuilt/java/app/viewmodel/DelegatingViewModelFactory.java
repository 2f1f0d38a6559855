/*
 * Routes view model creation between two factories. Classes found in the activity component's view
 * model keys go to a HiltViewModelFactory in mode 0, and all other classes go to the fallback
 * factory. create builds the router from an activity by looking up its component and packing the
 * component's app and scoped parts into a DataHolder.
 */
package app.viewmodel;

import mapping.MapProvider;

import entrypoints.LocationFactory;

import androidx.activity.m_2;
import androidx.lifecycle.a0_2;
import androidx.lifecycle.c0_2;

import app.adapters.DataHolder;

import ch.srf.meteo.ActivityComponent;

import keys.CreationCallbackKey;

import lifecycleextras.ViewModelExtras;

public final class DelegatingViewModelFactory implements c0_2 {
    /**
     * Key under which callers place a creation callback in the extras; HiltViewModelFactory reads
     * the callback back using this same instance.
     */
    public static final CreationCallbackKey creationCallbackKey = new CreationCallbackKey(3);
    public final MapProvider assistedFactories;
    public final HiltViewModelFactory assistedFactory;
    public final c0_2 fallbackFactory;

    public DelegatingViewModelFactory(MapProvider assistedFactories, c0_2 fallbackFactory, DataHolder factory) {
        this.assistedFactories = assistedFactories;
        this.fallbackFactory = fallbackFactory;
        this.assistedFactory = new HiltViewModelFactory(factory, 0);
    }

    public static DelegatingViewModelFactory create(m_2 activity, c0_2 fallbackFactory) {
        // The entry point returned for the activity is cast to ActivityComponent, so the
        // activity's component must implement both types, or the cast throws ClassCastException.
        ViewModelFactoryEntryPoint viewModelFactoryEntryPoint = (ViewModelFactoryEntryPoint) LocationFactory.requireInstance(activity, ViewModelFactoryEntryPoint.class);
        ActivityComponent activityComponent = (ActivityComponent) viewModelFactoryEntryPoint;
        return new DelegatingViewModelFactory(activityComponent.getViewModelKeys(), fallbackFactory, new DataHolder(activityComponent.appComponent, activityComponent.scopedComponent, 19));
    }

    @Override
    public final a0_2 a(Class cls) {
        if (this.assistedFactories.containsKey(cls)) {
            throw new UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.");
        }
        return this.fallbackFactory.a(cls);
    }

    @Override
    public final a0_2 c(Class cls, ViewModelExtras extras) {
        return this.assistedFactories.containsKey(cls) ? this.assistedFactory.c(cls, extras) : this.fallbackFactory.c(cls, extras);
    }
}
