// Stand-in for the DynamicGrid library (org.askerov.dynamicgid, not served): the adapter of a
// grid whose items can be reordered.
package org.askerov.dynamicgid;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDynamicGridAdapter extends BaseAdapter {
    private final Context context;
    private final List<Object> items = new ArrayList<>();
    private int columnCount;

    protected BaseDynamicGridAdapter(Context context, List<?> items, int columnCount) {
        this.context = context;
        this.columnCount = columnCount;
        this.items.addAll(items);
    }

    public Context getContext() {
        return context;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public List<Object> getItems() {
        return items;
    }

    public void set(List<?> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void add(Object item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void remove(Object item) {
        items.remove(item);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /** Moves the item at originalPosition to newPosition. */
    public void reorderItems(int originalPosition, int newPosition) {
        if (originalPosition >= 0 && originalPosition < items.size() && newPosition >= 0 && newPosition < items.size()) {
            items.add(newPosition, items.remove(originalPosition));
            notifyDataSetChanged();
        }
    }

    /** Whether the item at position may be moved (all can). */
    public boolean canReorder(int position) {
        return true;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids here are positions, so an item's id changes when it moves; the library gives each
        // item a stable id that stays with the item.
        return position;
    }
}
