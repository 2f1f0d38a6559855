// A popup menu of texts, each running its action when chosen.
package ch.srf.android.core.util;

import android.util.Pair;
import android.view.View;
import android.widget.PopupMenu;

/**
 * Static helper; the private constructor keeps it from being instantiated.
 */
public final class Popup {
    private Popup() {
    }

    @SafeVarargs
    public static PopupMenu show(View anchor, Pair<StringResource, Runnable>... items) {
        PopupMenu menu = new PopupMenu(anchor.getContext(), anchor);
        for (int i = 0; i < items.length; i++) {
            // Each item's id and order are its index in items, so the click listener can map a
            // chosen item straight back to its pair.
            menu.getMenu().add(0, i, i, items[i].first.compile(anchor.getContext()));
        }
        menu.setOnMenuItemClickListener(item -> {
            items[item.getItemId()].second.run();
            // Returning true marks the click as handled.
            return true;
        });
        menu.show();
        return menu;
    }
}
