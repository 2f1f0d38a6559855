package ch.srf.android.component.util;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewUtil {

    /**
     * Get a list of views with tag from a {@link ViewGroup}, searching recursively
     */
    public static List<View> getViewsByTag(ViewGroup parent, String tag) {
        View child;
        List<View> views = new ArrayList<>();
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            child = parent.getChildAt(i);

            if (child instanceof ViewGroup) {
                views.addAll(getViewsByTag((ViewGroup) child, tag));
            }

            final Object tagObj = child.getTag();

            if (tagObj != null && tagObj.equals(tag)) {
                views.add(child);
            }
        }

        return views;
    }

    /**
     * Toggles views between the given visibility and {@link View#VISIBLE}.
     * Views with the given visibility become visible, visible views get the given visibility,
     * all others stay unchanged.
     */
    public static void toggleViews(List<View> views, int visibility) {
        for(View view : views) {
            if (view.getVisibility() == visibility) {
                view.setVisibility(View.VISIBLE);
            } else if (view.getVisibility() == View.VISIBLE) {
                view.setVisibility(visibility);
            }
        }
    }

}
