/*
 * Activity-retained component that keeps the application component and supplies its retained
 * lifecycle. The HomeComponentProvider is wrapped in DoubleCheck.provider, so the first
 * getActivityRetainedLifecycle call creates a RetainedLifecycleImpl and every later call on this
 * instance returns that same object.
 */
package ch.srf.meteo;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;


public final class ScopedComponent implements ActivityRetainedComponent, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {

    public final ScopedComponent self = this;

    public final AppComponent parentComponent;

    public final Provider cachedProvider;

    public ScopedComponent(AppComponent parentComponent) {
        this.parentComponent = parentComponent;
        // Without the DoubleCheck wrapper, every call would get a new RetainedLifecycleImpl from
        // HomeComponentProvider.
        this.cachedProvider = DoubleCheck.provider(new HomeComponentProvider());
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) cachedProvider.get();
    }
}
