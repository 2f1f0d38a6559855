/*
 * Helps code create fragments and find the visible one. instantiateFragment prefers the hosting
 * activity's FragmentFactory, falls back to the public no-argument constructor, and attaches
 * arguments with the context's class loader. isInViewport walks a fragment up to its outermost
 * parent and compares it with the result of getTopFragment, which uses the last back-stack entry's
 * name or, with an empty back stack, the last fragment in the manager's list.
 */
package ch.srf.android.core.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import ch.srf.android.core.activity.Referrer;

import java.util.List;

public class FragmentUtil {

    public static Referrer getReferrer(Fragment fragment) {
        return ContextUtil.getReferrer(fragment.requireActivity());
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T instantiateFragment(Context context, Class<T> type, Bundle args) {

        try {
            Fragment fragment = null;
            Activity activity = ContextUtil.getActivity(context);
            if (activity instanceof FragmentActivity) {
                // When the context unwraps to a FragmentActivity, its factory is used so a custom
                // factory can build fragments with constructor arguments.
                fragment = ((FragmentActivity) activity).getSupportFragmentManager().getFragmentFactory().instantiate(context.getClassLoader(), type.getName());
            }
            if (fragment == null) {
                // Without a FragmentActivity, type must have a public no-argument constructor.
                fragment = type.getConstructor().newInstance();
            }

            if (args != null) {
                // ensure calling bundle.getParcelable works with a matching class loader
                args.setClassLoader(context.getClassLoader());
                fragment.setArguments(args);
            }
            return (T) fragment;

        } catch (Exception e) {
            // Any failure, including reflection errors, is rethrown as
            // Fragment.InstantiationException with the cause attached.
            throw new Fragment.InstantiationException("failed to instantiate fragment: " + type, e);
        }
    }

    public static boolean isInViewport(Fragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null)
            return false;

        Fragment topFragment = FragmentUtil.getTopFragment(activity.getSupportFragmentManager());

        // A nested fragment counts as visible only if its root ancestor is the top fragment, so a
        // child of a background fragment gives false.
        return getRootParent(fragment) == topFragment;
    }

    public static Fragment getTopFragment(FragmentManager fm) {
        int lastEntryIndex = fm.getBackStackEntryCount() - 1;
        if (lastEntryIndex >= 0) {
            // This relies on back-stack entries being named with the same tag used when the
            // fragment was added; otherwise findFragmentByTag returns null.
            String lastFragmentTag = fm.getBackStackEntryAt(lastEntryIndex).getName();
            return fm.findFragmentByTag(lastFragmentTag);
        }
        // apparently the last entry in the list is the current fragment
        List<Fragment> fragments = fm.getFragments();
        if (fragments.size() > 0)
            return fragments.get(fragments.size() - 1);
        else
            return null;
    }

    /**
     * Recurses through getParentFragment until it reaches a fragment without a parent.
     */
    private static Fragment getRootParent(Fragment fragment) {
        Fragment parent = fragment.getParentFragment();
        if (parent == null)
            return fragment;

        return getRootParent(parent);
    }
    
}
