/*
 * A ViewPager that can hand horizontal drags inside a chosen touch region to child views instead
 * of paging. It also mirrors page-change listeners so setCurrentItem can notify them, ignores
 * touches while disabled, and detaches re-added children from their old parent. On each
 * ACTION_DOWN, dispatchTouchEvent checks the touch point against the region and sets two flags.
 * The base pager calls canScroll during the drag, and canScroll reads those flags to decide
 * whether the child keeps the gesture. The listener set stays in step with the base class through
 * the add, remove and clear overrides.
 */
package ch.srf.android.component.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.util.Functions;

import java.util.HashSet;
import java.util.Set;

public class ViewPager extends androidx.viewpager.widget.ViewPager {

    /**
     * Region in view coordinates; -1 in left, right or top stands for the view's current size and
     * is resolved per touch by compileRegion.
     */
    private Rect horizontalScrollRegion;

    private boolean canScrollHorizontal;

    private boolean disableConcurrentSwipe;

    /**
     * Because this is a set, a listener added twice is stored only once here.
     */
    private Set<OnPageChangeListener> onPageChangeListeners = new HashSet<>();

    public ViewPager(Context context) {
        super(context);
        construct(context, null);
    }

    public ViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        construct(context, attributeSet);
    }

    public boolean canScrollHorizontal() {
        return canScrollHorizontal;
    }

    public void setCanScrollHorizontally(boolean horizontalScroll) {
        this.canScrollHorizontal = horizontalScroll;
    }

    public void setHorizontalScrollRegion(Rect horizontalScrollRegion) {
        this.horizontalScrollRegion = horizontalScrollRegion;
    }

    public void setDisableConcurrentSwipe(boolean disableConcurrentSwipe) {
        this.disableConcurrentSwipe = disableConcurrentSwipe;
    }

    public boolean isDisableConcurrentSwipe() {
        return disableConcurrentSwipe;
    }

    public Rect getHorizontalScrollRegion() {
        return horizontalScrollRegion;
    }

    /**
     * A copy is made, so the stored region keeps its -1 entries for later sizes; bottom is used as
     * given. For example, on a 1080x600 pager, (0, 0, -1, 400) becomes (0, 0, 1080, 400).
     */
    private Rect compileRegion(Rect region) {
        Rect compiledRegion = new Rect(region);

        if (compiledRegion.left == -1) {
            compiledRegion.left = getWidth();
        }

        if (compiledRegion.right == -1) {
            compiledRegion.right = getWidth();
        }

        if (compiledRegion.top == -1) {
            compiledRegion.top = getHeight();
        }

        return compiledRegion;
    }

    /**
     * {@inheritDoc}
     * <p>
     * Additionally {@link OnPageChangeListener} will be stored so that they can be notifed about page changes
     */
    @Override
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        super.addOnPageChangeListener(listener);
        onPageChangeListeners.add(listener);
    }

    /**
     * {@inheritDoc}
     * <p>
     * Additionally all {@link OnPageChangeListener}s will be notified of the current item change
     */
    @Override
    public void setCurrentItem(int position) {
        super.setCurrentItem(position);

        // The check runs after the base call, so these listeners are notified only when the
        // pager's current item still differs from the requested position.
        if (position != getCurrentItem()) {
            for (OnPageChangeListener listener : onPageChangeListeners) {
                listener.onPageSelected(position);
            }
        }

    }
    /**
     * {@inheritDoc}
     * <p>
     * Additionally {@link OnPageChangeListener} will be removed so that they cannot be notifed about page changes anymore
     */
    @Override
    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        super.removeOnPageChangeListener(listener);
        onPageChangeListeners.remove(listener);
    }

    @Override
    public void clearOnPageChangeListeners() {
        super.clearOnPageChangeListeners();
        onPageChangeListeners.clear();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While disabled, the pager neither intercepts nor handles touches.
        return isEnabled() && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return (Boolean) Functions.uncheckedException(() -> isEnabled() && super.onTouchEvent(event), "onTouchEvent",
            Boolean.class);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Only the down event re-evaluates the region, so the flags hold for the whole gesture.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            Rect region = getHorizontalScrollRegion();

            if (region != null) {
                region = compileRegion(region);
                setCanScrollHorizontally(region.contains((int) ev.getX(), (int) ev.getY()));
                // Both flags receive the same value, so a touch inside the region makes canScroll
                // return true at once; the edge check below applies only when the flags are set
                // through the public setters.
                setDisableConcurrentSwipe(region.contains((int) ev.getX(), (int) ev.getY()));
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // Returning true tells the base pager that a child can scroll, so the pager does not start
        // paging.
        if (canScrollHorizontal()) {

            // Leave the whole gesture to the child
            if (isDisableConcurrentSwipe()) {
                return true;
            }

            // For example, x 500 with dx -60 gives 440..500; on a 1080 px width the edge bands are
            // at or below 162 and at or above 918, so this drag stays with the child.
            int from = Math.min(x, x + dx);
            int to = Math.max(x, x + dx);

            int left = (int)(getWidth() * .15);
            int right = (int)(getWidth() * .85);

            if (from <= left || to >= right) {

                return false;
            }
            return true;
        }

        // Outside that mode, the standard child scroll check decides.
        return super.canScroll(v, checkV, dx, x, y);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        Functions.uncheckedException(() -> {
            // A child that still has a parent would make the base addView throw, so it is first
            // removed from that parent and a warning is logged.
            if (child.getParent() instanceof ViewGroup) {
                LogHelper.log(this, LogHelper.WARN, "child '{0}' is already added to a parent view '{1}'",
                    new Object[]{child, child.getParent()});
                ((ViewGroup)child.getParent()).removeView(child);
            }
        }, "try to remove an already added child from it's parent");
        super.addView(child, index, params);
    }

    /**
     * Configures the ViewPager after the object construction.
     *
     * @param context the context.
     * @param attributeSet the defined view attributes.
     */
    protected void construct(Context context, AttributeSet attributeSet) {

    }
}
