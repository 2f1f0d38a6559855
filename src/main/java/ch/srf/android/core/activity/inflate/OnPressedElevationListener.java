/*
 * Raises a view's elevation while a finger presses it and lowers it again on release, cancel, or
 * when the finger moves too far away. The view's resting elevation is read on its first touch.
 * ACTION_DOWN animates z to the pressed value, and in MODE_ZY also shifts the view up by a quarter
 * of that value. It then records a region around the touch point, clipped to the view's visible
 * bounds. A move outside that region, or an up or cancel, runs the reverse animation.
 */
package ch.srf.android.core.activity.inflate;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

class OnPressedElevationListener implements View.OnTouchListener {

    /**
     * The touch region around the touch point where the pressed elevation stays active. Unit is pixels.
     */
    public static final int REGION_SIZE = 30;

    /**
     * Keyword for Z animation.
     */
    public static final int MODE_Z = 0;

    /**
     * Keyword for ZY animation.
     */
    public static final int MODE_ZY = 1;

    /**
     * Offset in pixels inside the visible bounds of the view that limits the pressed region.
     */
    public static final int VIEW_BOUNDS_OFFSET = 1;

    /**
     * Stays -1 until the first onTouch reads the view's elevation.
     */
    private int defaultElevation = -1;

    private int pressedElevation = -1;

    private int currentElevation;

    private Rect pressedRegion;

    /**
     * Resting Y position used in MODE_ZY; -1 until the first press.
     */
    private float y = -1;

    private int mode;

    OnPressedElevationListener(Context context, int pressedElevation, int mode) {
        this.pressedElevation = pressedElevation;
        this.mode = mode;
    }

    void onUp(View view, MotionEvent event) {
        // This guard keeps a move out of the region followed by ACTION_UP from lowering the view
        // twice.
        if (currentElevation == defaultElevation) {
            return;
        }

        if (MODE_ZY == mode) {
            // Integer division: a pressedElevation of 8 moves the view down 2 px, undoing the 2 px
            // lift from onDown.
            view.animate().yBy(pressedElevation / 4);
        }

        view.animate().z(defaultElevation);
        currentElevation = defaultElevation;
        pressedRegion = null;
    }

    void onDown(View view, MotionEvent event) {
        if (currentElevation == pressedElevation) {
            return;
        }

        if (MODE_ZY == mode) {
            // The resting Y is re-captured only when unset or when the view has drifted more than
            // pressedElevation from it; setY then snaps the view back, so repeated presses don't
            // creep upward.
            if (y == -1 || Math.abs(view.getY() - y) > pressedElevation) {
                y = view.getY();
            }

            view.setY(y);
            view.animate().yBy(-1 * pressedElevation / 4);
        }

        view.animate().z(pressedElevation);
        currentElevation = pressedElevation;
        setPressedRegionFor(view, event);
    }

    void setPressedRegionFor(View view, MotionEvent event) {
        Rect globalVisisbleRect = new Rect();
        view.getGlobalVisibleRect(globalVisisbleRect);

        int x = Math.round(event.getRawX());
        int y = Math.round(event.getRawY());

        // Example: a touch at raw (100,200) on visible bounds (0,0,120,400) gives top 170, left
        // 70, bottom 230, and right clipped to 119.
        int top    = (y - REGION_SIZE) <= globalVisisbleRect.top    + VIEW_BOUNDS_OFFSET ? globalVisisbleRect.top    + VIEW_BOUNDS_OFFSET : y - REGION_SIZE;
        int left   = (x - REGION_SIZE) <= globalVisisbleRect.left   + VIEW_BOUNDS_OFFSET ? globalVisisbleRect.left   + VIEW_BOUNDS_OFFSET : x - REGION_SIZE;
        int bottom = (y + REGION_SIZE) >= globalVisisbleRect.bottom - VIEW_BOUNDS_OFFSET ? globalVisisbleRect.bottom - VIEW_BOUNDS_OFFSET : y + REGION_SIZE;
        int right  = (x + REGION_SIZE) >= globalVisisbleRect.right  - VIEW_BOUNDS_OFFSET ? globalVisisbleRect.right  - VIEW_BOUNDS_OFFSET : x + REGION_SIZE ;

        pressedRegion = new Rect(left, top, right, bottom);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (defaultElevation == -1) {
            currentElevation = defaultElevation = (int) view.getElevation();
        }

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onDown(view, motionEvent);
                break;
            case MotionEvent.ACTION_MOVE: {
                int x = Math.round(motionEvent.getRawX());
                int y = Math.round(motionEvent.getRawY());
                // pressedRegion is null after onUp, so later moves do nothing until the next down.
                if (pressedRegion != null && !pressedRegion.contains(x, y)) {
                    onUp(view, motionEvent);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onUp(view, motionEvent);
                break;
        }
        // Returning false leaves the event to the view's own handling, such as clicks.
        return false;
    }
}
