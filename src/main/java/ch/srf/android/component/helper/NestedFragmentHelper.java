/*
 * Keeps a child fragment visible while a fragment further up its parent chain is removed with an
 * animation. When the child exits with no animation of its own, the parent chain is walked for the
 * longest scheduled animation and for any removing ancestor. If both are found, the child gets a
 * constant-alpha animator of that length. Fragment's non-public next-animation and animator
 * members are reached by reflection.
 */
package ch.srf.android.component.helper;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.lang.reflect.Method;

import static ch.srf.android.core.helper.LogHelper.DEBUG;
import static ch.srf.android.core.helper.LogHelper.log;
import static ch.srf.android.core.util.Functions.uncheckedException;

public class NestedFragmentHelper {

    public boolean isNestedFragment(@NonNull Fragment fragment) {
        return fragment.getParentFragment() != null;
    }

    /**
     * Takes the transit, enter and nextAnim values that Fragment.onCreateAnimator receives. An
     * enter transition, a non-zero nextAnim or a supplied animator is returned unchanged, and a
     * non-nested exiting fragment gets null.
     */
    public Animator keepNestedFragmentOnExit(@NonNull Fragment fragment, int transit, boolean enter, int nextAnim, @Nullable Animator animator) {
        if (!enter && nextAnim == 0 && animator == null) {
            if (!isNestedFragment(fragment)) {
                log(this, DEBUG, "not a nested fragment", fragment);
                return null;
            } else {
                // check if any fragment in the parent chain is being removed
                Fragment parent = fragment.getParentFragment();
                boolean keep = false;
                // Longest duration over every ancestor with a scheduled animation, not only the
                // removing ones; keep turns true once any ancestor is removing and then stays
                // true. Example: parent animation 200 ms and a removing grandparent at 300 ms give
                // keep true and duration 300.
                long duration = 0L;
                while (parent != null) {
                    Animation nextAnimation = getNextAnim(parent);
                    if (nextAnimation != null) {
                        duration = Math.max(duration, nextAnimation.getDuration());
                    }
                    if (parent.isRemoving() || keep) {
                        keep = true;
                    }
                    parent = parent.getParentFragment();
                }
                // With no removing ancestor or no ancestor animation, null lets the child leave
                // with no animation.
                if (keep && duration > 0) {
                    // constant alpha animation that delays the fragment's removal until the parent animation ends
                    animator = ObjectAnimator.ofFloat(fragment.getView(), "alpha", 1f, 1f);
                    animator.setDuration(duration);
                    // The animator is stored on the fragment through reflection as well as being
                    // returned.
                    setAnimator(fragment, animator);
                    return animator;
                } else {
                    return null;
                }
            }
        } else {
            return animator;
        }
    }

    /**
     * Retrieves the next scheduled animation using reflection
     */
    private Animation getNextAnim(Fragment fragment) {
        return uncheckedException(() -> {
            Method method;
            method = Fragment.class.getDeclaredMethod("getNextAnim");
            method.setAccessible(true);
            // The private method yields an animation resource id, with 0 meaning none; a non-zero
            // id is loaded against the fragment's activity.
            int nextAnimId = (int) method.invoke(fragment);
            return nextAnimId != 0 ?
                    AnimationUtils.loadAnimation(fragment.getActivity(), nextAnimId) :
                    null;
        }, "unable to determine next animation duration");
    }

    /**
     * Sets the next animation using reflection
     */
    private void setNextAnim(Fragment fragment, int nextAnim) {
        uncheckedException(() -> {
            Method method = Fragment.class.getDeclaredMethod("setNextAnim", Integer.TYPE);
            method.setAccessible(true);
            method.invoke(fragment, nextAnim);
        }, "setNextAnim");

    }

    /**
     * Sets the next animator using reflection
     */
    private void setAnimator(Fragment fragment, Animator animator) {
        uncheckedException(() -> {
            Method method = Fragment.class.getDeclaredMethod("setAnimator", Animator.class);
            method.setAccessible(true);
            method.invoke(fragment, animator);
        }, "setAnimator");
    }
}
