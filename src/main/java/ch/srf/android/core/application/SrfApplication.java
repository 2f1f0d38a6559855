/*
 * Application base class that sets up the Srf library in its constructor and remembers the most
 * recently resumed activity, exposed through ActivityAware. It registers itself for activity
 * lifecycle callbacks, so the remembered activity changes as activities resume and is cleared when
 * that same activity is destroyed.
 */
package ch.srf.android.core.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import ch.srf.android.Srf;
import ch.srf.android.core.intf.aware.ActivityAware;

public class SrfApplication extends Application
        implements Application.ActivityLifecycleCallbacks, ActivityAware {
    private Activity currentActivity;

    private boolean terminated = false;

    /**
     * Runs before onCreate, so the Srf builder chain and the lifecycle listener are both in place
     * before Srf.Configuration.onApplicationCreated is called in onCreate.
     */
    public SrfApplication(Class buildConfigClass, Class rClass) {
        super();

        Srf
            .setup(this)
            .withBuildConfig(buildConfigClass)
            .withR(rClass)
            .withSrfFonts().build();

        registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Srf.Configuration.onApplicationCreated();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // This is the only place the flag is set, and nothing resets it.
        terminated = true;
    }

    public boolean isTerminated() {
        return terminated;
    }

    /**
     * ActivityAware.
     */
    @Override
    public void setActivity(Activity activity) {
        currentActivity = activity;
    }

    /**
     * ActivityAware.
     */
    @Override
    public Activity getActivity() {
        return currentActivity;
    }

    /**
     * ActivityLifecycleCallbacks.
     */
    @Override
    public void onActivityResumed(Activity activity) {
        // Only resume sets the current activity. Pause and stop leave it pointing at the last
        // resumed one; destroying that activity clears it.
        setActivity(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Identity check: a destroy for an older activity that arrives after a newer one has
        // resumed must not clear the newer reference.
        if (currentActivity == activity) {
            setActivity(null);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}



}
