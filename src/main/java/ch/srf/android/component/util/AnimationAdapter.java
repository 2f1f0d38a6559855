/*
 * Serves both the view Animation and the property Animator listener interfaces through one set of
 * optional callbacks, so the same handler code works with either animation system. Fluent setters
 * store the callbacks, and each event wraps its source in an Event that holds either the Animator
 * with its reverse flag or the Animation, leaving the other field null. Cancel events come only
 * from Animator. The Animation end handler detaches the adapter from its animation after calling
 * back.
 */
package ch.srf.android.component.util;

import android.animation.Animator;
import android.view.animation.Animation;

public class AnimationAdapter implements Animation.AnimationListener, Animator.AnimatorListener {

    private OnAnimation onStart;
    private OnAnimation onEnd;
    private OnAnimation onRepeat;
    private OnAnimation onCancel;

    public AnimationAdapter onStart(OnAnimation onStart) {
        this.onStart = onStart;
        return this;
    }

    public AnimationAdapter onEnd(OnAnimation onEnd) {
        this.onEnd = onEnd;
        return this;
    }

    public AnimationAdapter onRepeat(OnAnimation onRepeat) {
        this.onRepeat = onRepeat;
        return this;
    }

    public AnimationAdapter onCancel(OnAnimation onCancel) {
        this.onCancel = onCancel;
        return this;
    }

    @Override
    public void onAnimationStart(Animator animation, boolean isReverse) {
        if (onStart != null)
            onStart.onAnimationEvent(new Event(animation, isReverse));

    }

    @Override
    public void onAnimationEnd(Animator animation, boolean isReverse) {
        if (onEnd != null)
            onEnd.onAnimationEvent(new Event(animation, isReverse));
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // The single-argument Animator callbacks forward to the two-argument form with isReverse
        // false, so onStart and onEnd see one code path.
        onAnimationStart(animation, false);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        onAnimationEnd(animation, false);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        if (onCancel != null)
            onCancel.onAnimationEvent(new Event(animation, false));
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        if (onRepeat != null)
            onRepeat.onAnimationEvent(new Event(animation, false));

    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (onStart != null)
            onStart.onAnimationEvent(new Event(animation));
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (onEnd != null)
            onEnd.onAnimationEvent(new Event(animation));
        // Runs after the callback, so the callback still sees the listener attached. A restarted
        // Animation reports no further events unless the listener is set again.
        animation.setAnimationListener(null);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        if (onRepeat != null)
            onRepeat.onAnimationEvent(new Event(animation));
    }

    /**
     * Exactly one of animator and animation is non-null, so check which one before use.
     */
    public static class Event {
        public final Animator animator;
        public final Animation animation;
        public final boolean isReverse;

        Event(Animator animator, boolean isReverse) {
            this.animator = animator;
            this.isReverse = isReverse;
            this.animation = null;
        }

        Event(Animation animation) {
            this.animation = animation;
            this.animator = null;
            this.isReverse = false;
        }
    }


    public interface OnAnimation {
        void onAnimationEvent(Event event);
    }


}
