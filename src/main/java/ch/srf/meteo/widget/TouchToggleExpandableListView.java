package ch.srf.meteo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ExpandableListView;

/**
 * ExpandableListView whose touch handling can be switched on and off
 */
public class TouchToggleExpandableListView extends ExpandableListView {

    /**
     * False by default, so touches are swallowed until allowed.
     */
    private boolean mIsTouchInteractionAllowed;

    public TouchToggleExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TouchToggleExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchToggleExpandableListView(Context context) {
        super(context);
    }

    /**
     * Consumes all touch events while touch interaction is not allowed,
     * otherwise dispatches them as usual
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true consumes the event, so neither the list nor its children react, and the
        // touch is not passed on to views behind it.
        return mIsTouchInteractionAllowed ? super.dispatchTouchEvent(ev) : true;
    }

    /**
     * Set if touch interaction on listview is allowed
     * @param _isTouchInteractionAllowed true to allow touch interaction
     */
    public void setTouchInteractionAllowed(boolean _isTouchInteractionAllowed) {
        this.mIsTouchInteractionAllowed = _isTouchInteractionAllowed;
    }

    /**
     * Returns if touch interaction on listview is allowed
     *
     * @return true if touch interaction is allowed
     */
    public boolean isTouchInteractionAllowed() {
        return mIsTouchInteractionAllowed;
    }

}
