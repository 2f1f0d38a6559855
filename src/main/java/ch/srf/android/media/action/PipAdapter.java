/*
 * Adapts a View to a PictureInPictureController as a runnable action. run optionally waits on a
 * caller-supplied hook, then switches the activity to sensor orientation, asks the controller to
 * enter picture-in-picture, and reports whether that succeeded.
 */
package ch.srf.android.media.action;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;

import ch.srf.android.core.action.AbstractActionAdapter;
import ch.srf.android.core.defer.Defer;
import ch.srf.android.core.util.ContextUtil;
import ch.srf.android.media.pip.PictureInPictureController;

public class PipAdapter extends AbstractActionAdapter<PictureInPictureController, View> {

    /**
     * Returns a Defer; entry happens only once that Defer completes through its then callback.
     */
    public interface OnWillEnter {
        Defer<Void> run();
    }

    public interface OnEntered {
        void run(boolean succeeded);
    }

    private OnWillEnter onWillEnter;
    private OnEntered onEntered;

    public PipAdapter() {
        this(null, null);
    }

    public PipAdapter(OnWillEnter onWillEnter) {
        this(onWillEnter, null);
    }

    public PipAdapter(OnWillEnter onWillEnter, OnEntered onEntered) {
        super();
        this.onWillEnter = onWillEnter;
        this.onEntered = onEntered;
    }

    @Override
    public void run() {
        if (onWillEnter != null) {
            // Entry is chained on the hook's Defer, so it happens later, not inside this call.
            onWillEnter.run().then(x -> enterPip());
        }
        else {
            enterPip();
        }
    }

    private void enterPip() {
        // The view's context may not resolve to an activity; the orientation change is then
        // skipped but entry is still attempted.
        Activity activity = ContextUtil.getActivity(view.getContext());
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
        // The controller's boolean result is passed to onEntered unchanged.
        boolean entered = model.enterPictureInPictureMode(16, 9);
        if (onEntered != null) {
            onEntered.run(entered);
        }
    }
}
