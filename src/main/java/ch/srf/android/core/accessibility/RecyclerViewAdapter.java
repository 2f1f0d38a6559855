// Lets an AccessibilityContext describe the items of a RecyclerView as it does plain views.
package ch.srf.android.core.accessibility;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate;

/**
 * As the accessibility delegate of a RecyclerView, it lets the shared AccessibilityContext fill in
 * the node info of each item view.
 */
class RecyclerViewAdapter extends RecyclerViewAccessibilityDelegate {
    private final AccessibilityContext context;

    RecyclerViewAdapter(@NonNull RecyclerView recyclerView, AccessibilityContext context) {
        super(recyclerView);
        this.context = context;
    }

    @NonNull
    @Override
    public AccessibilityDelegateCompat getItemDelegate() {
        // Each call returns a new item delegate with no state of its own; all delegates share the
        // outer context.
        return new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(@NonNull View host, @NonNull AccessibilityNodeInfoCompat info) {
                // unwrap passes the framework AccessibilityNodeInfo rather than the compat
                // wrapper. super is not called, so only the context fills in the info.
                context.onInitializeAccessibilityNodeInfo(host, info.unwrap());
            }
        };
    }
}
