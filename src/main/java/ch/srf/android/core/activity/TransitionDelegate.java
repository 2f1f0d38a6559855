/*
 * Replays the transition animations that an ActivityCommand stored in the launching intent, and
 * marks that intent so later transitions use the reverse pair. The owning activity forwards its
 * back press and lifecycle calls here. onStart and onStop both read the intent extras, and
 * setNextTransition lets a caller suppress one such replay.
 */
package ch.srf.android.core.activity;

import android.app.Activity;
import android.content.Intent;

import ch.srf.android.core.Constants;
import ch.srf.android.core.intf.LifeCycle;

public class TransitionDelegate implements LifeCycle {

    private Activity activity;
    private boolean skipNextTransition;

    public TransitionDelegate(Activity activity) {
        this.activity = activity;
    }

    public void onBackPressed() {
        activity.getIntent().putExtra("param.core.backPressed", true);
    }

    public void setNextTransition(int enterAnim, int exitAnim) {
        // Once this is set, the next onApplyAnimation call returns early, so the following onStart
        // or onStop does not replace the transition set here.
        skipNextTransition = true;
        activity.overridePendingTransition(enterAnim, exitAnim);
    }

    private void onApplyAnimation() {
        if (skipNextTransition) {
            skipNextTransition = false;
            return;
        }
        Intent i = activity.getIntent();
        boolean reverse = i.getBooleanExtra("param.core.backPressed", false);
        int in = i.getIntExtra(reverse ? Constants.Params.ENTER_ANIM_REVERSE : Constants.Params.ENTER_ANIM, -1);
        int out = i.getIntExtra(reverse ? Constants.Params.EXIT_ANIM_REVERSE : Constants.Params.EXIT_ANIM, -1);
        // A side with no stored animation reads as -1 and becomes 0, meaning none; when both sides
        // are -1 the system default transition is left untouched.
        if (in != -1 || out != -1) {
            activity.overridePendingTransition(in == -1 ? 0 : in, out == -1 ? 0 : out);
        }
    }

    @Override
    public void onStart() {
        onApplyAnimation();
    }

    @Override
    public void onStop() {
        onApplyAnimation();
        // This is set after the stop's transition has been applied, so any later onStart, such as
        // returning to this activity, picks the reverse enter and exit animations.
        activity.getIntent().putExtra("param.core.backPressed", true);
    }

    @Override
    public void onDestroy() {
        activity = null;
    }
}
