/*
 * Count badge laid over a target view. It starts hidden, and the first show adds it to the
 * target's parent with a gravity that picks one of the target's corners, using the stored margin.
 * Position and margin are read only at that moment, while the background colour can change at any
 * time because the GradientDrawable is kept. hide only makes the badge gone and does not detach
 * it.
 */
package ch.srf.meteo.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small count badge drawn over a target view: it is added to the target's parent and placed at
 * one of the target's corners.
 */
public class BadgeView extends TextView {

    /**
     * Corner codes for setBadgePosition; any other value is treated as top right.
     */
    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;

    private final View mTarget;
    private int mPosition = POSITION_TOP_RIGHT;
    private int mMargin;
    private final GradientDrawable mBackground = new GradientDrawable();

    public BadgeView(Context context, View target) {
        super(context);
        mTarget = target;
        // A radius of 100 px rounds the corners fully for badges up to 200 px tall, giving a pill
        // shape.
        mBackground.setCornerRadius(100f);
        setBackground(mBackground);
        setGravity(Gravity.CENTER);
        // Hidden until show is called.
        setVisibility(GONE);
    }

    /**
     * Only read when the badge is first attached, so it must be set before the first show.
     */
    public void setBadgePosition(int position) {
        mPosition = position;
    }

    /**
     * Applied on all four sides when the badge is attached; like the position, it has no effect
     * after the first show.
     */
    public void setBadgeMargin(int margin) {
        mMargin = margin;
    }

    public void setBadgeBackgroundColor(int color) {
        mBackground.setColor(color);
    }

    /**
     * attach runs on every call, but it adds the view only once. A null animation shows the badge
     * without animating it.
     */
    public void show(Animation animation) {
        attach();
        setVisibility(VISIBLE);
        if (animation != null) {
            startAnimation(animation);
        }
    }

    public void hide() {
        setVisibility(GONE);
    }

    private void attach() {
        // Does nothing if the badge already has a parent, if there is no target, or if the
        // target's parent is not a ViewGroup.
        if (getParent() != null || mTarget == null || !(mTarget.getParent() instanceof ViewGroup)) {
            return;
        }
        int gravity;
        // For example, POSITION_BOTTOM_LEFT becomes BOTTOM | START; unknown codes fall to TOP |
        // END.
        switch (mPosition) {
            case POSITION_TOP_LEFT: gravity = Gravity.TOP | Gravity.START; break;
            case POSITION_BOTTOM_LEFT: gravity = Gravity.BOTTOM | Gravity.START; break;
            case POSITION_BOTTOM_RIGHT: gravity = Gravity.BOTTOM | Gravity.END; break;
            default: gravity = Gravity.TOP | Gravity.END; break;
        }
        // The gravity and margins come from FrameLayout params, so they only place the badge as
        // described when the parent lays its children out with those params.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
        params.setMargins(mMargin, mMargin, mMargin, mMargin);
        ((ViewGroup) mTarget.getParent()).addView(this, params);
    }
}
