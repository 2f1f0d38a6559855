/*
 * Runs a Consumer over every tab of a TabLayout or every item of a ListView's adapter, in index
 * order. The ListView form casts each item to T unchecked, so a wrong T fails only where the
 * consumer uses the item.
 */
package ch.srf.android.component.util;

import android.widget.ListView;

import com.google.android.material.tabs.TabLayout;

public class Iterators {

    public static void each(Consumer<TabLayout.Tab> consumer, TabLayout tabLayout) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            consumer.consume(tab);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> void each(Consumer<T> consumer, ListView listView) {
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            consumer.consume((T) listView.getAdapter().getItem(i));
        }
    }

    public interface Consumer<T> {
        void consume(T obj);
    }
}
