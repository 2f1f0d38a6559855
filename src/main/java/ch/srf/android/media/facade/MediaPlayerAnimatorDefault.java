/*
 * Runs fade and progress animations on views registered by integer action through bind. Only one
 * animation is current at a time, because run cancels the previous one's pending callback and
 * animator before starting or scheduling the next. The fades act on the view under action 21 and
 * switch its visibility as they start or end, while doLoading animates the ProgressBar under
 * action 22 only while that view is visible. asyncFadeIn and asyncFadeOut only prepare an
 * animation, and doAsync schedules it after a delay.
 */
package ch.srf.android.media.facade;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

import ch.srf.android.core.helper.LogHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * The default implementation of {@link MediaPlayerAnimator}
 */
public class MediaPlayerAnimatorDefault implements MediaPlayerAnimator {

    /**
     * Keyed by action; binding a null view removes the entry.
     */
    private Map<Integer, View> controls = new HashMap<>();
    /**
     * The no-argument Handler attaches to the creating thread's looper, so this object must be
     * built on a thread that has one, normally the UI thread.
     */
    private Handler handler = new Handler();
    private Anim current;
    /**
     * Prepared by the async fade methods and consumed by doAsync.
     */
    private Anim async;

    @Override
    public void doFadeIn() {
        View component = controls.get(21);
        if (component != null) {
            if (LogHelper.isEnabled(LogHelper.DEBUG)) {
                LogHelper.log(this, LogHelper.DEBUG, "fade in: {0}", component);
            }
            run(new FadeIn(component, 21));
        }
    }

    @Override
    public void doFadeOut() {
        View component = controls.get(21);
        if (component != null) {
            if (LogHelper.isEnabled(LogHelper.DEBUG)) {
                LogHelper.log(this, LogHelper.DEBUG, "fade out: {0}", component);
            }
            run(new FadeOut(component, 21));
        }
    }

    @Override
    public void asyncFadeIn() {
        View component = controls.get(21);
        if (component != null) {
            if (LogHelper.isEnabled(LogHelper.DEBUG)) {
                LogHelper.log(this, LogHelper.DEBUG, "async fade in: {0}", component);
            }
            // Nothing runs until doAsync; a later async call replaces an animation prepared
            // earlier.
            async = new FadeIn(component, 21);
        }
    }

    @Override
    public void asyncFadeOut() {
        View component = controls.get(21);
        if (component != null) {
            if (LogHelper.isEnabled(LogHelper.DEBUG)) {
                LogHelper.log(this, LogHelper.DEBUG, "async fade out: {0}", component);
            }
            async = new FadeOut(component, 21);
        }
    }

    @Override
    public void doLoading() {
        // The view under action 22 must be a ProgressBar, and the animation runs only when the
        // view under action 21 is VISIBLE.
        ProgressBar component = (ProgressBar) controls.get(22);
        // check if controller is showing
        if (component != null
                && controls.get(21).getVisibility()
                == View.VISIBLE) {
            if (LogHelper.isEnabled(LogHelper.DEBUG)) {
                LogHelper.log(this, LogHelper.DEBUG, "loading: {0}", component);
            }
            run(new Progress(component, 22));
        }
    }

    @Override
    public void doAsync(int delay) {
        if (async != null) {
            if (LogHelper.isEnabled(LogHelper.DEBUG)) {
                LogHelper.log(this, LogHelper.DEBUG, "run async: {0}", async);
            }
            // Cleared after scheduling, so a second doAsync does nothing until another async fade
            // is prepared.
            run(async, delay);
            async = null;
        }
    }

    @Override
    public void bind(final int action, final View component) {
        if (LogHelper.isEnabled(LogHelper.DEBUG)) {
            LogHelper.log(this, LogHelper.DEBUG, "onBind control - action: {0}, control: {1}",
                    action, component);
        }
        if (component == null) {
            controls.remove(action);
        } else {
            controls.put(action, component);
        }
    }

    @Override
    public boolean isRunning() {
        // Both fades always report false, so only a running Progress animation counts.
        return (current != null && current.isRunning());
    }

    private void setVisibility(final int action, final boolean visible) {
        if (LogHelper.isEnabled(LogHelper.DEBUG)) {
            LogHelper.log(this, LogHelper.DEBUG,
                    "set component visibility - action: {0}, visible: {1}",
                    action, visible);
        }
        // Hiding uses GONE, so a hidden view also gives up its layout space.
        controls.get(action).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void run(Anim anim) {
        run(anim, 0);
    }

    /**
     * Stopping the previous animation removes its delayed post and cancels its animator. A
     * positive delay posts the new one, while zero or a negative delay runs it at once on the
     * calling thread.
     */
    private void run(Anim anim, int delay) {
        if (current != null) {
            handler.removeCallbacks(current);
            current.stop();
        }
        current = anim;
        if (delay > 0) {
            handler.postDelayed(anim, delay);
        } else {
            anim.run();
        }
    }

    /**
     * Registering itself as the animator's listener maps the animator's start, end, cancel and
     * repeat callbacks onto the onStart and onStop hooks.
     */
    abstract class Anim<T extends View> implements Runnable, Animator.AnimatorListener {
        T view;
        int action;
        Animator animator;

        Anim(T view, int action) {
            this.view = view;
            this.action = action;
        }

        void onStart(T view) {
        }

        void onStop(T view) {
        }

        void start(T view) {
            if (animator != null) {
                animator.start();
            }
        }

        void setAnimator(Animator animator) {
            this.animator = animator;
            this.animator.addListener(this);
        }

        abstract boolean isRunning();

        @Override
        public final void run() {
            // Kept final so subclasses change behaviour through start instead of run.
            start(view);
        }

        void stop() {
            view.clearAnimation();
            if (animator != null) {
                animator.cancel();
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            onStop(view);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            onStop(view);
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            // A repeat counts as a stop followed by a new start.
            onStop(view);
            onStart(view);
        }

        @Override
        public void onAnimationStart(Animator animation) {
            onStart(view);
        }
    }

    class Progress extends Anim<ProgressBar> {
        public Progress(ProgressBar view, int action) {
            super(view, action);
            int max = view.getMax();
            // Fills the bar from 0 to its maximum over 1000 ms, slowing towards the end.
            Animator animator = ObjectAnimator.ofInt(view, "progress", 0, max);
            animator.setDuration(1000);
            animator.setInterpolator(new DecelerateInterpolator());
            setAnimator(animator);
        }

        @Override
        void onStop(ProgressBar view) {
            // The bar is left full whether the animation ended or was cancelled.
            view.setProgress(view.getMax());
        }

        @Override
        boolean isRunning() {
            return animator.isRunning();
        }
    }

    class FadeIn extends Anim<View> {

        public FadeIn(View view, int action) {
            super(view, action);
            Animator animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
            animator.setInterpolator(new AccelerateInterpolator());
            animator.setDuration(200);
            setAnimator(animator);
        }

        @Override
        boolean isRunning() {
            return false;
        }

        @Override
        void start(View view) {
            // An already opaque view is left alone: no animator starts, so onStart never makes it
            // visible again; at alpha 0.4 the animator restarts from 0.
            if (view.getAlpha() != 1) {
                super.start(view);
            }
        }

        @Override
        void onStart(View view) {
            super.onStart(view);
            // The view becomes visible as the alpha starts from 0, so it does not flash at full
            // opacity.
            setVisibility(action, true);
        }
    }

    class FadeOut extends Anim<View> {

        public FadeOut(View view, int action) {
            super(view, action);
            Animator animator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
            animator.setInterpolator(new AccelerateInterpolator());
            animator.setDuration(200);
            setAnimator(animator);
        }

        @Override
        boolean isRunning() {
            return false;
        }

        @Override
        void onStop(View view) {
            super.onStop(view);
            // The view is hidden whether the fade-out ends or is cancelled, so cancelling it
            // part-way still leaves it GONE.
            setVisibility(action, false);
        }
    }
}
