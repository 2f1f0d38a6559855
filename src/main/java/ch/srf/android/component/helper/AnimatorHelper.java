/*
 * Builds and runs animator sets from parameter objects, with at most one set running per helper. A
 * helper asks its Creator for a set, stores the set with its params as the current pair, and
 * clears that pair when the set ends before running the caller's callback. Starting again with
 * params equal to the current ones does nothing, while other params cancel the running set first.
 * Delayed starts go through a main-looper Handler. The nested Map keeps one lazily made helper per
 * key, each using the creator registered under that key.
 */
package ch.srf.android.component.helper;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import java.util.HashMap;
import java.util.Objects;

public class AnimatorHelper<T extends AnimatorHelper.Params> {

    public static abstract class Params {

        public abstract String getKey();

        /**
         * Two params are equal only when they are of exactly the same class and have equal keys,
         * so a subclass with the same key counts as different; start uses this to skip restarting
         * the running animation.
         */
        public boolean equals(Object other) {
            if (other == null) {
                return false;
            }
            if (other.getClass() != this.getClass()) {
                return false;
            }
            Params params = (Params) other;
            return Objects.equals(getKey(), params.getKey());
        }

        public int hashCode() {
            return getKey().hashCode();
        }
    }

    public interface Creator<T> {

        String getKey();

        AnimatorSet create(T params);
    }

    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Params and set of the running animation; null when idle, and set back to null by the end
     * listener or by stop().
     */
    private Pair<T, AnimatorSet> current;

    private Creator<T> creator;

    public static Map newMap(AnimatorHelper.Creator... creators) {
        return new Map(creators);
    }

    public AnimatorHelper(Creator<T> creator) {
        this.creator = creator;
    }

    public void start(T params, Runnable runnable) {
        start(params, runnable, 0);
    }

    public void start(final T params, final Runnable runnable, long delay) {
        if (delay > 0) {
            // Each helper owns its handler, so this drops only this helper's pending delayed start
            // and the last delayed call wins; the posted call then runs with delay 0.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(() -> start(params, runnable), delay);
        } else {
            if (current != null) {
                if (current.first.equals(params)) {
                    return;
                } else {
                    // Cancelling a running set also ends it, so its end listener clears current
                    // and runs the previous callback before the new set is built.
                    current.second.cancel();
                }
            }
            final AnimatorSet animator = creator.create(params);
            if (animator != null) {
                animator.addListener(new OnFinishedAdapter(() -> {
                    current = null;
                    if (runnable != null) {
                        runnable.run();
                    }
                }));
                current = new Pair<T, AnimatorSet>(params, animator);
                animator.start();
            }
        }
    }

    public void stop() {
        if (current != null) {
            current.second.cancel();
            current = null;
        }
    }

    static class OnFinishedAdapter implements Animator.AnimatorListener {

        Runnable command;

        OnFinishedAdapter(Runnable command) {
            this.command = command;
        }

        @Override
        public void onAnimationStart(Animator animator) {
        }

        /**
         * Only the end event runs the command, but a cancel also reaches onAnimationEnd, so
         * cancelled sets run it too.
         */
        @Override
        public void onAnimationEnd(Animator animator) {
            command.run();
        }

        @Override
        public void onAnimationCancel(Animator animator) {
        }

        @Override
        public void onAnimationRepeat(Animator animator) {
        }
    }

    public static class Map {

        private java.util.Map<String, Creator> creators = new HashMap<>();

        private java.util.Map<String, AnimatorHelper> runnings = new HashMap<>();

        private Map(AnimatorHelper.Creator... creators) {
            for (AnimatorHelper.Creator creator : creators) {
                this.creators.put(creator.getKey(), creator);
            }
        }

        public void start(Params params) {
            start(params, null);
        }

        public void start(Params params, Runnable runnable) {
            start(params, runnable, 0);
        }

        public void start(Params params, Runnable runnable, long delay) {
            // Helpers are looked up by params key, and a new helper takes the creator registered
            // under the same key, so creator keys and params keys must match.
            AnimatorHelper helper = runnings.get(params.getKey());
            if (helper == null) {
                helper = new AnimatorHelper(creators.get(params.getKey()));
            }
            helper.start(params, runnable, delay);
            runnings.put(params.getKey(), helper);
        }
    }
}
