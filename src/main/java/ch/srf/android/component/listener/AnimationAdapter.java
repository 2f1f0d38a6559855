/*
 * Turns Animation.AnimationListener events into optional callbacks: each fluent setter stores one
 * Callback and returns this adapter so setters chain, and each listener method passes the
 * animation to its stored callback only when one is set, so events without a callback are dropped.
 * Setting a callback again replaces the previous one.
 */
package ch.srf.android.component.listener;

import android.view.animation.Animation;

public class AnimationAdapter implements Animation.AnimationListener {

    private Callback onAnimationStart;
    private Callback onAnimationEnd;
    private Callback onAnimationRepeat;

    public AnimationAdapter onAnimationStart(Callback onAnimationStart) {
        this.onAnimationStart = onAnimationStart;
        return this;
    }

    public AnimationAdapter onAnimationEnd(Callback onAnimationEnd) {
        this.onAnimationEnd = onAnimationEnd;
        return this;
    }

    public AnimationAdapter onAnimationRepeat(Callback onAnimationRepeat) {
        this.onAnimationRepeat = onAnimationRepeat;
        return this;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (onAnimationStart != null)
            onAnimationStart.call(animation);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (onAnimationEnd != null)
            onAnimationEnd.call(animation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        if (onAnimationRepeat != null)
            onAnimationRepeat.call(animation);
    }

    /**
     * Single-method interface, so each event handler can be a lambda that receives the Animation
     * that fired.
     */
    public interface Callback {
        void call(Animation animation);
    }

}
