/*
 * Keeps a ViewPager and a TabLayout in step: choosing a tab moves the pager to that tab's index,
 * and a page change selects the tab at the same index. Each added view is stored as a creator that
 * builds its Tab, so views added before a TabLayout is bound become tabs when onBind(TabLayout)
 * runs, and views added later become tabs at once. The two widgets can be bound in either order,
 * and binding a new widget moves this listener off the old one.
 */
package ch.srf.android.component.controller;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class TabLayoutViewPagerController implements ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener {

    /**
     * Builds one tab from a stored view; it calls tabLayout.newTab(), so it can only run once a
     * TabLayout is bound.
     */
    interface TabCreator {
        TabLayout.Tab onCreateTab();
    }

    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * One creator per added view, kept in the order the views were added, so a creator's index is
     * its tab position.
     */
    private List<TabCreator> creators = new ArrayList<>();

    public void onBind(ViewPager viewPager) {
        if (this.viewPager == viewPager) return;
        else if (this.viewPager != null)
            this.viewPager.removeOnPageChangeListener(this);
        // Removing before adding leaves a single registration even if this controller was already
        // listening to the new pager.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        this.viewPager = viewPager;
    }

    public void onBind(TabLayout tabLayout) {
        if (this.tabLayout == tabLayout) return;
        else if (this.tabLayout != null)
            this.tabLayout.removeOnTabSelectedListener(this);
        tabLayout.removeOnTabSelectedListener(this);
        tabLayout.addOnTabSelectedListener(this);
        this.tabLayout = tabLayout;
        // Replays every stored creator into the new layout, e.g. three views added earlier become
        // three tabs.
        addImpl(-1);
    }

    public void addTabs(View... views) {
        for (View view : views)
            addTab(view);
    }

    public void addTab(View view) {
        // Index the new creator will get, e.g. 2 when two views were already added.
        int position = creators.size();
        creators.add(() -> {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(view);
            return tab;
        });
        addImpl(position);
    }

    /**
     * Only the layout's tabs are removed; the stored creators stay, so a later onBind of a
     * TabLayout rebuilds them.
     */
    public void clearTabs() {
        if (tabLayout != null)
            tabLayout.removeAllTabs();

    }

    /**
     * -1 adds a tab for every creator, and any other value adds only that creator's tab. With no
     * TabLayout bound it does nothing, because onBind replays the creators later.
     */
    void addImpl(int position) {
        if (tabLayout == null) return;

        else if (position == -1) {
            for (TabCreator creator : creators)
                tabLayout.addTab(creator.onCreateTab());

        } else tabLayout.addTab(creators.get(position).onCreateTab());
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (viewPager != null)
            viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The count check keeps getTabAt in range when the pager has more pages than there are
        // tabs.
        if (tabLayout != null && tabLayout.getTabCount() > position) {
            TabLayout.Tab tab = tabLayout.getTabAt(position);
            if (tab != null)
                tab.select();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
