/*
 * Describes an activity launch as a fluent command: subclasses build the target Intent, and the
 * chained setters collect extras, intent flags, transition animations, a referrer, a request code
 * and a fallback command. launch first checks canLaunch and falls back along the alter chain when
 * it refuses. Otherwise it writes the reserved extras and animations into the intent, applies the
 * opening transition on the calling activity, and starts the target through a fragment or service
 * runner, the activity itself or ContextUtil. intended reads those reserved extras back from a
 * received intent, so a command can be rebuilt from the intent that started an activity.
 */
package ch.srf.android.core.activity.command;

import android.app.Activity;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import ch.srf.android.R;
import ch.srf.android.core.Constants;
import ch.srf.android.core.activity.Referrer;
import ch.srf.android.core.activity.SrfActivity;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.util.ContextUtil;
import ch.srf.android.media.pip.PictureInPictureController;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public abstract class ActivityCommand {

    private boolean backPressed;
    private Referrer referrer;
    /**
     * -1 marks that no flag has been chosen yet; the flag setters test for it because OR-ing into
     * -1 would set every bit.
     */
    private int flags = -1;
    /**
     * Fallback command that is launched when canLaunch refuses this one; further fallbacks are
     * appended behind it, forming a chain.
     */
    private ActivityCommand alter;
    /**
     * Request code for startActivityForResult; -1 means a plain start.
     */
    private int forResult = -1;
    private boolean ifNeeded;
    /**
     * Animation resource ids: -1 means unset and leaves that extra out of the intent, while 0 asks
     * for no animation.
     */
    protected int enterAnim = -1;
    protected int exitAnim = -1;
    protected int reverseEnterAnim = -1;
    protected int reverseExitAnim = -1;
    private boolean defaultAnim;
    private Map<String, Object> args = new HashMap<>();

    /**
     * Subclasses receive the application context rather than the caller's context, and the
     * collected args are added to the built intent as extras.
     */
    public Intent toIntent(Context context) {
        Intent intent = buildIntent(context.getApplicationContext());
        intent.putExtras(buildBundle());
        return intent;
    }

    public final ActivityCommand refer(Referrer referrer) {
        this.referrer = referrer;
        return this;
    }

    public final ActivityCommand reverse(boolean reverse) {
        this.backPressed = reverse;
        return this;
    }

    public final ActivityCommand withArg(String key, Object value) {
        args.put(key, value);
        return this;
    }

    /**
     * Appends to the end of the chain instead of replacing: alter(b) followed by alter(c) gives
     * this, then b, then c, and each one is tried only when the one before it cannot launch.
     */
    public final ActivityCommand alter(ActivityCommand alter) {
        if (this.alter != null) {
            this.alter.alter(alter);
        } else {
            this.alter = alter;
        }
        return this;
    }

    public ActivityCommand reverseLeftToRight() {
        reverseExitAnim = R.anim.exit_to_right;
        reverseEnterAnim = R.anim.enter_from_left;
        return this;
    }

    public ActivityCommand reverseRightToLeft() {
        reverseExitAnim = R.anim.exit_to_left;
        reverseEnterAnim = R.anim.enter_from_right;
        return this;
    }

    public ActivityCommand leftToRight() {
        exitAnim = R.anim.exit_to_right;
        enterAnim = R.anim.enter_from_left;
        return this;
    }

    public ActivityCommand rightToLeft() {
        exitAnim = R.anim.exit_to_left;
        enterAnim = R.anim.enter_from_right;
        return this;
    }

    /**
     * Sets only the forward enter and the reverse exit animations. On a forward launch the
     * outgoing side therefore stays -1, and launch passes 0 for it.
     */
    public ActivityCommand bottomToTop() {
        enterAnim = R.anim.enter_from_bottom;
        reverseExitAnim = R.anim.exit_to_bottom;
        return this;
    }

    public ActivityCommand fadeIn() {
        enterAnim = android.R.anim.fade_in;
        reverseExitAnim = android.R.anim.fade_out;
        return this;
    }

    /**
     * Zeroes all four animations, so launch stores them as extras and overrides the transition
     * with none; it also adds FLAG_ACTIVITY_NO_ANIMATION.
     */
    public ActivityCommand noAnim() {
        enterAnim = 0;
        exitAnim = 0;
        reverseEnterAnim = 0;
        reverseExitAnim = 0;
        if (flags == -1) {
            flags = Intent.FLAG_ACTIVITY_NO_ANIMATION;
        } else {
            flags = flags | Intent.FLAG_ACTIVITY_NO_ANIMATION;
        }
        return this;
    }

    public ActivityCommand defaultAnim() {
        defaultAnim = true;
        return this;
    }

    public final ActivityCommand toFront() {
        if (flags == -1) {
            flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT;
        } else {
            flags = flags | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT;
        }
        return this;
    }

    /**
     * Below API level 24 (N) the command is left unchanged. From N on it adds launch-adjacent and,
     * through newTask and temporary, also NEW_TASK, NO_HISTORY and CLEAR_TASK.
     */
    public final ActivityCommand adjacent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (flags == -1) {
                flags = Intent.FLAG_ACTIVITY_LAUNCH_ADJACENT;
            } else {
                flags = flags | Intent.FLAG_ACTIVITY_LAUNCH_ADJACENT;
            }
            return newTask().temporary();
        }
        return this;
    }

    public final ActivityCommand temporary() {
        if (flags == -1) {
            flags = Intent.FLAG_ACTIVITY_NO_HISTORY;
        } else {
            flags = flags | Intent.FLAG_ACTIVITY_NO_HISTORY;
        }
        // CLEAR_TASK is ORed in unconditionally because the branch above has already replaced the
        // -1 sentinel.
        flags = flags | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        return this;
    }

    public final ActivityCommand newTask() {
        if (flags == -1) {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK;
        } else {
            flags = flags | Intent.FLAG_ACTIVITY_NEW_TASK;
        }
        return this;
    }

    public final ActivityCommand ifNeeded(boolean ifNeeded) {
        this.ifNeeded = ifNeeded;
        return this;
    }

    public final ActivityCommand forResult(int requestCode) {
        forResult = requestCode;
        return this;
    }

    /**
     * The runner starts the activity from the fragment, so results come back to the fragment. The
     * fragment's activity is still passed as the context and receives the transition override.
     * startActivityIfNeeded has no fragment equivalent, so ifNeeded is only logged and a normal
     * start follows.
     */
    public boolean launch(final Fragment fragment) {
        activityRunner = (intent, requestCode, ifNeeded) -> {
            if (ifNeeded) {
                LogHelper.log(this, LogHelper.WARN, "startActivityIfNeeded not supported for Fragment");
            }
            if (requestCode != -1) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                fragment.startActivity(intent);
            }
            return true;
        };
        return launch(fragment.getActivity());
    }

    /**
     * An IntentService can neither receive results nor use startActivityIfNeeded, so both options
     * are only logged and the intent is started plainly. Because the application context is passed
     * on, the transition override is skipped with a warning.
     */
    public boolean launch(final IntentService intentService) {
        activityRunner = (intent, requestCode, ifNeeded) -> {
            if (requestCode != -1) {
                LogHelper.log(this, LogHelper.WARN, "startActivityForResult not supported for IntentService");
            }
            if (ifNeeded) {
                LogHelper.log(this, LogHelper.WARN, "startActivityIfNeeded not supported for IntentService");
            }
            intentService.startActivity(intent);
            return true;
        };
        return launch(intentService.getApplicationContext());
    }

    public boolean launch(Context ctx) {
        // When canLaunch refuses, the result comes from the fallback chain, or is false if there
        // is none; nothing from this command is started.
        if (!canLaunch(ctx)) {
            if (LogHelper.isEnabled(LogHelper.WARN)) {
                LogHelper.log(this, LogHelper.WARN, "cannot launch - instance: {0}", this);
            }
            return alter != null ? alter.launch(ctx) : false;
        }
        Intent intent = toIntent(ctx);
        // These are the same extra keys that TransitionDelegate and intended read back.
        intent.putExtra("param.core.backPressed", backPressed);
        if (referrer != null) {
            intent.putExtra("param.core.caller", referrer);
        }
        // Records whether any animation was set at all, even to 0.
        boolean override = false;
        if (enterAnim != -1) {
            intent.putExtra(Constants.Params.ENTER_ANIM, enterAnim);
            override = true;
        }
        if (exitAnim != -1) {
            intent.putExtra(Constants.Params.EXIT_ANIM, exitAnim);
            override = true;
        }
        if (reverseEnterAnim != -1) {
            intent.putExtra(Constants.Params.ENTER_ANIM_REVERSE, reverseEnterAnim);
            override = true;
        }
        if (reverseExitAnim != -1) {
            intent.putExtra(Constants.Params.EXIT_ANIM_REVERSE, reverseExitAnim);
            override = true;
        }
        if (override) {
            if (ctx instanceof Activity) {
                // Picks the pair that matches the direction. For example, after rightToLeft() with
                // backPressed false, in is enter_from_right and out is exit_to_left; with
                // backPressed true both reverse fields are -1, so 0 is passed for each.
                int in = backPressed ? reverseEnterAnim : enterAnim;
                int out = backPressed ? reverseExitAnim : exitAnim;
                // -1 means the animation was not given; 0 asks for none.
                ((Activity) ctx).overridePendingTransition(in == -1 ? 0 : in, out == -1 ? 0 : out);
            } else {
                LogHelper.log(this, LogHelper.WARN,
                              "skip override pending transitions; context is not an appropriate activity - context: {0}",
                              ctx);
            }
        }
        // Runs after the override above, so defaultAnim replaces any animation pair with (0, 0);
        // an SrfActivity receives it through setNextTransition.
        if (defaultAnim) {
            if (ctx instanceof SrfActivity) {
                ((SrfActivity) ctx).setNextTransition(0, 0);
            } else if (ctx instanceof Activity) {
                ((Activity) ctx).overridePendingTransition(0, 0);
            } else {
                LogHelper.log(this, LogHelper.WARN,
                              "skip load default animation; context is not an appropriate activity - context: {0}", ctx);
            }
        }

        if (flags != -1) {
            intent.addFlags(flags);
        }
        if (LogHelper.isEnabled(LogHelper.DEBUG)) {
            LogHelper.log(this, LogHelper.DEBUG, "start activity - intent: {0}", intent);
        }
        Activity activity = ctx instanceof Activity ? (Activity) ctx : null;
        // Only explicit intents carry a component; its class name is handed to
        // PictureInPictureController before the start.
        if (intent.getComponent() != null) {
            PictureInPictureController.stopOtherPipSrfActivity(intent.getComponent().getClassName());
        }
        // A request code takes precedence over ifNeeded. Without a runner or an activity, both
        // special modes fall back to a plain start and log a warning.
        if (forResult != -1) {
            if (this.activityRunner != null) {
                this.activityRunner.startActivity(intent, forResult, ifNeeded);
            } else if (activity != null) {
                activity.startActivityForResult(intent, forResult);
            } else {
                ContextUtil.startActivity(ctx, intent);
                LogHelper.log(this, LogHelper.WARN,
                              "skip start for result; context is not an activity - context: {0}", ctx);
            }
        } else if (ifNeeded) {
            if (this.activityRunner != null) {
                // The boolean from the runner or from startActivityIfNeeded is returned as is, so
                // this branch is the only started path that can report false.
                return this.activityRunner.startActivity(intent, forResult, true);
            } else if (activity != null) {
                return activity.startActivityIfNeeded(intent, -1);
            } else {
                ContextUtil.startActivity(ctx, intent);
                LogHelper.log(this, LogHelper.WARN,
                              "skip start if needed; context is not an activity - context: {0}", ctx);
            }
        } else {
            if (this.activityRunner != null) {
                this.activityRunner.startActivity(intent, forResult, false);
            } else {
                ContextUtil.startActivity(ctx, intent);
            }
        }
        return true;
    }

    /**
     * Copies the extras so that removing the reserved keys leaves the received intent unchanged.
     * Each reserved key overwrites its field only when it is present, and every remaining extra
     * becomes an arg for buildBundle.
     */
    public ActivityCommand intended(Intent intent) {
        if (intent.getExtras() == null) {
            return this;
        }
        Bundle bundle = new Bundle(intent.getExtras());
        Object ref = bundle.get("param.core.caller");
        if (ref != null) {
            // A caller value of any other type is wrapped in a new Referrer.
            referrer = ref instanceof Referrer ? (Referrer) ref : new Referrer(ref);
            bundle.remove("param.core.caller");
        }
        if (bundle.get("param.core.backPressed") != null) {
            backPressed = bundle.getBoolean("param.core.backPressed", backPressed);
            bundle.remove("param.core.backPressed");
        }
        if (bundle.get(Constants.Params.ENTER_ANIM) != null) {
            enterAnim = bundle.getInt(Constants.Params.ENTER_ANIM, enterAnim);
            bundle.remove(Constants.Params.ENTER_ANIM);
        }
        if (bundle.get(Constants.Params.EXIT_ANIM) != null) {
            exitAnim = bundle.getInt(Constants.Params.EXIT_ANIM, exitAnim);
            bundle.remove(Constants.Params.EXIT_ANIM);
        }
        if (bundle.get(Constants.Params.ENTER_ANIM_REVERSE) != null) {
            reverseEnterAnim = bundle.getInt(Constants.Params.ENTER_ANIM_REVERSE, reverseEnterAnim);
            bundle.remove(Constants.Params.ENTER_ANIM_REVERSE);
        }
        if (bundle.get(Constants.Params.EXIT_ANIM_REVERSE) != null) {
            reverseExitAnim = bundle.getInt(Constants.Params.EXIT_ANIM_REVERSE, reverseExitAnim);
            bundle.remove(Constants.Params.EXIT_ANIM_REVERSE);
        }

        for (String key : bundle.keySet()) {
            withArg(key, bundle.get(key));
        }
        return this;
    }

    /**
     * Converts args into typed extras: null values are skipped, and a value that matches none of
     * the checks is left out.
     */
    protected Bundle buildBundle() {
        Bundle bundle = new Bundle();
        for (String s : args.keySet()) {
            Object value = args.get(s);
            if (value == null) {
                continue;
            }
            if (Double.class.isAssignableFrom(value.getClass())) {
                bundle.putDouble(s, (Double) value);
            } else if (double.class.isAssignableFrom(value.getClass())) {
                bundle.putDouble(s, (Double) value);
            } else if (Float.class.isAssignableFrom(value.getClass())) {
                bundle.putFloat(s, (Float) value);
            } else if (float.class.isAssignableFrom(value.getClass())) {
                bundle.putFloat(s, (Float) value);
            } else if (long.class.isAssignableFrom(value.getClass())) {
                bundle.putLong(s, (Long) value);
            } else if (Long.class.isAssignableFrom(value.getClass())) {
                bundle.putLong(s, (Long) value);
            } else if (Integer.class.isAssignableFrom(value.getClass())) {
                bundle.putInt(s, (Integer) value);
            } else if (int.class.isAssignableFrom(value.getClass())) {
                bundle.putInt(s, (Integer) value);
            } else if (Byte.class.isAssignableFrom(value.getClass())) {
                bundle.putByte(s, (Byte) value);
            } else if (byte.class.isAssignableFrom(value.getClass())) {
                bundle.putByte(s, (Byte) value);
            } else if (String.class.isAssignableFrom(value.getClass())) {
                bundle.putString(s, (String) value);
            } else if (Serializable.class.isAssignableFrom(value.getClass())) {
                bundle.putSerializable(s, (Serializable) value);
            } else if (Parcelable.class.isAssignableFrom(value.getClass())) {
                bundle.putParcelable(s, (Parcelable) value);
            }
        }
        return bundle;
    }

    protected abstract Intent buildIntent(Context ctx);

    /**
     * Subclasses refuse a launch here; launch then falls back to the alter chain.
     */
    protected boolean canLaunch(Context ctx) {
        return true;
    }

    private ActivityRunner activityRunner;

    /**
     * Abstracts who actually starts the intent. launch passes the request code (-1 for none) and
     * the ifNeeded choice, and uses the returned boolean only in its ifNeeded branch.
     */
    interface ActivityRunner {
        boolean startActivity(Intent intent, int forResult, boolean ifNeeded);
    }
}
