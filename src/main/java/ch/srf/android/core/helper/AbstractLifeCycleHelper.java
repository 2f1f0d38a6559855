/*
 * Ties a helper to the lifecycle of the activity given as its context: one Runnable per lifecycle
 * event is registered with that activity's ActivityLifeCycleHelper, and each Runnable forwards to
 * an overridable hook method. setContext drives the flow. It unregisters from the previous
 * activity, stores the new context and registers again, so this class keeps at most one
 * registration live per instance. The Runnable fields are created once per instance, so unregister
 * hands back the very objects register pushed. Subclasses override only the hooks they need.
 */
package ch.srf.android.core.helper;

import android.content.Context;
import android.content.Intent;

import ch.srf.android.core.activity.ActivityLifeCycleHelper;
import ch.srf.android.core.intf.aware.IntentAware;
import ch.srf.android.core.intf.support.ActivityLifeCycleSupport;

public abstract class AbstractLifeCycleHelper extends AbstractHelper {

    //region nested

    class OnActivityStartedAdapter implements Runnable {

        @Override
        public void run() {
            onActivityStarted();
        }
    }

    class OnActivityStoppedAdapter implements Runnable {

        @Override
        public void run() {
            onActivityStopped();
        }
    }

    class OnActivityPausedAdapter implements Runnable {

        @Override
        public void run() {
            onActivityPaused();
        }
    }

    class OnActivityResumedAdapter implements Runnable {

        @Override
        public void run() {
            onActivityResumed();
        }
    }

    class OnActivityDestroyedAdapter implements Runnable {

        @Override
        public void run() {
            onActivityDestroyed();
        }
    }

    /**
     * Gets its Intent through IntentAware before it runs; run passes on the last intent set, or
     * null if none was ever set.
     */
    class OnActivityResultAdapter implements Runnable, IntentAware {

        private Intent intent;

        @Override
        public void setIntent(Intent intent) {
            this.intent = intent;
        }

        @Override
        public Intent getIntent() {
            return intent;
        }

        @Override
        public void run() {
            onActivityResult(getIntent());
        }
    }

    /**
     * Works like the result adapter but forwards the stored intent to onActivityNewIntent.
     */
    class OnNewIntentAdapter implements Runnable, IntentAware {

        private Intent intent;

        @Override
        public void setIntent(Intent intent) {
            this.intent = intent;
        }

        @Override
        public Intent getIntent() {
            return intent;
        }

        @Override
        public void run() {
            onActivityNewIntent(getIntent());
        }
    }

    class OnBackPressAdapter implements Runnable {

        @Override
        public void run() {
            onBackPress();
        }
    }

    //endregion

    //region fields

    private final Runnable onActivityPaused = new OnActivityPausedAdapter();
    /**
     * One adapter per event lives as long as the helper, so removeCallback receives the same
     * object that pushCallback received.
     */
    private final Runnable onActivityResumed = new OnActivityResumedAdapter();
    private final Runnable onActivityDestroyed = new OnActivityDestroyedAdapter();
    private final Runnable onActivityResult = new OnActivityResultAdapter();
    private final Runnable onActivityNewIntent = new OnNewIntentAdapter();
    private final Runnable onActivityBackPress = new OnBackPressAdapter();
    private final Runnable onActivityStarted = new OnActivityStartedAdapter();
    private final Runnable onActivityStopped = new OnActivityStoppedAdapter();

    /**
     * Set by register from the current context and reset to null by unregister, so a non-null
     * value marks a live registration.
     */
    protected ActivityLifeCycleHelper helper;

    //endregion

    //region impl callback

    protected void onActivityStarted() {

    }

    /**
     * Every hook is an empty default, so a subclass that overrides none of them still registers
     * but does nothing on each event.
     */
    protected void onActivityStopped() {

    }

    protected void onActivityNewIntent(Intent intent) {

    }

    protected void onActivityPaused() {

    }

    protected void onActivityResumed() {

    }

    protected void onActivityDestroyed() {

    }

    protected void onBackPress() {

    }

    protected void onActivityResult(Intent intent) {

    }

    //endregion

    //region public methods

    @Override
    public void setContext(Context context) {

        // Passing the context already held, null included, returns early and leaves the
        // registration as it is.
        if (context == getContext()) {
            return;
        }

        // Unregistering before super.setContext takes the callbacks off the old activity's helper;
        // a null context then leaves the instance unregistered.
        unregister();
        super.setContext(context);
        if (context != null) {
            register();
        }
    }

    //endregion

    //region registration

    protected void register() {

        // Clearing first keeps a repeated call from pushing the adapters twice.
        unregister();

        // The context must implement ActivityLifeCycleSupport; a context of another type throws
        // ClassCastException here, and a null one throws NullPointerException on the call.
        helper = ((ActivityLifeCycleSupport) getContext()).getLifeCycleHelper();

        // The string keys name the events and must match the keys used in unregister exactly.
        helper.pushCallback("onActivityStarted", onActivityStarted);
        helper.pushCallback("onActivityStopped", onActivityStopped);
        helper.pushCallback("onActivityPaused", onActivityPaused);
        helper.pushCallback("onActivityResumed", onActivityResumed);
        helper.pushCallback("onActivityDestroyed", onActivityDestroyed);
        helper.pushCallback("onActivityResult", onActivityResult);
        helper.pushCallback("onNewIntent", onActivityNewIntent);
        helper.pushCallback("onBackPressed", onActivityBackPress);
    }

    protected void unregister() {

        if (helper != null) {
            helper.removeCallback("onActivityStarted", onActivityStarted);
            helper.removeCallback("onActivityStopped", onActivityStopped);
            helper.removeCallback("onActivityPaused", onActivityPaused);
            helper.removeCallback("onActivityResumed", onActivityResumed);
            helper.removeCallback("onActivityDestroyed", onActivityDestroyed);
            helper.removeCallback("onActivityResult", onActivityResult);
            helper.removeCallback("onNewIntent", onActivityNewIntent);
            helper.removeCallback("onBackPressed", onActivityBackPress);
        }

        helper = null;
    }

    //endregion
}
