/*
 * A Material tab layout that gives tab custom views a text colour which switches between a default
 * colour and a selected colour. The constructor reads both colour attributes from XML and, only
 * when both are present, builds a ColorStateList. setupWithViewPager then inflates a given layout
 * into every tab and applies that list to TextView custom views. selectTab marks only the chosen
 * tab's custom view as selected, so the list resolves to the right colour.
 */
package ch.srf.android.component.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import ch.srf.android.component.util.Iterators;
import ch.srf.android.core.util.XmlAttribute;

import com.google.android.material.R;

public class TabLayout extends com.google.android.material.tabs.TabLayout {

    private static final XmlAttribute<Integer> TAB_TEXT_COLOR = new XmlAttribute<Integer>(
        "tabTextColor",
        "color").with(R.attr.class);

    private static final XmlAttribute<Integer> TAB_SELECTED_TEXT_COLOR = new XmlAttribute<Integer>(
        "tabSelectedTextColor",
        "color").with(R.attr.class);

    /**
     * This stays null unless both colours were found, and in that case the custom views keep their
     * own colours.
     */
    private ColorStateList tabTextColors;

    public TabLayout(Context context) {
        super(context);
        construct(context, null);
    }

    public TabLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        construct(context, attributeSet);
    }

    public TabLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        construct(context, attributeSet);
    }

    protected void construct(Context context, AttributeSet attributeSet) {
        // A view created in code has no attribute set, so no colours can be read.
        if (attributeSet == null) {
            return;
        }

        Integer defaultTextColor = (Integer) TAB_TEXT_COLOR.in(context).from(attributeSet).get();
        Integer selectedTextColor = (Integer) TAB_SELECTED_TEXT_COLOR.in(context).from(attributeSet).get();

        if (defaultTextColor == null || selectedTextColor == null) {
            return;
        }

        tabTextColors = makeSelector(defaultTextColor, selectedTextColor);
    }

    @Override
    public void selectTab(Tab tab, boolean updateIndicator) {
        super.selectTab(tab, updateIndicator);
        // The colours depend on state_selected on the custom views themselves, so their selected
        // flags must be synced after every selection.
        setTabSelected(tab);
    }

    public void setupWithViewPager(androidx.viewpager.widget.ViewPager viewPager, int tabLayout){
        super.setupWithViewPager(viewPager);

        Iterators.each(tab -> {
            // The int is a layout resource id that each tab inflates as its custom view.
            tab.setCustomView(tabLayout);

            if(tabTextColors != null && tab.getCustomView() instanceof android.widget.TextView) {
                ((android.widget.TextView) tab.getCustomView()).setTextColor(tabTextColors);
            }}, this);
    }

    private ColorStateList makeSelector(int defaultTextColor, int selectedTextColor) {
        // ColorStateList takes the first state set that matches, and the empty set matches
        // anything, so it must come last as the fallback.
        int[][] states = new int[][]{
        new int[]{android.R.attr.state_selected},
        new int[]{}
    };

        int[] colors = new int[]{
            selectedTextColor,
            defaultTextColor
    };

        return new ColorStateList(states, colors);
    }

    private void setTabSelected(Tab tabToSelect){
        Iterators.each(tab -> {
            // Tabs without a custom view are skipped, since there is nothing to mark.
            if(tab == null || tab.getCustomView() == null){
                return;
            }

            boolean selected = tab.equals(tabToSelect);
            tab.getCustomView().setSelected(selected);
        }, this);
    }
}
