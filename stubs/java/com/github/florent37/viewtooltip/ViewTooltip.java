// Stand-in for the ViewTooltip library (com.github.florent37.viewtooltip, not served): a tooltip
// shown in the activity's window next to a target view (left, right, above or below it), with a
// text or a custom view; it hides on click when asked to.
package com.github.florent37.viewtooltip;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class ViewTooltip {

    public enum Position {
        LEFT, RIGHT, TOP, BOTTOM
    }

    public interface ListenerDisplay {
        void onDisplay(View view);
    }

    public interface ListenerHide {
        void onHide(View view);
    }

    private final Activity activity;
    private final View target;
    private final TooltipView tooltipView;

    private ViewTooltip(Activity activity, View target) {
        this.activity = activity;
        this.target = target;
        this.tooltipView = new TooltipView(activity);
    }

    public static ViewTooltip on(Activity activity, View target) {
        return new ViewTooltip(activity, target);
    }

    public ViewTooltip autoHide(boolean autoHide, long duration) {
        tooltipView.autoHideMillis = autoHide ? duration : 0;
        return this;
    }

    public ViewTooltip clickToHide(boolean clickToHide) {
        tooltipView.setOnClickListener(clickToHide ? v -> close() : null);
        return this;
    }

    public ViewTooltip corner(int corner) {
        tooltipView.background.setCornerRadius(corner);
        return this;
    }

    /**
     * This stub ignores the arrow height and draws no arrow, unlike ViewTooltip, where it sets the
     * size of the arrow that points at the target.
     */
    public ViewTooltip arrowHeight(int height) {
        return this;
    }

    /**
     * This stub ignores the arrow width as well, while ViewTooltip uses it to size the arrow.
     */
    public ViewTooltip arrowWidth(int width) {
        return this;
    }

    public ViewTooltip padding(int left, int top, int right, int bottom) {
        tooltipView.setPadding(left, top, right, bottom);
        return this;
    }

    public ViewTooltip position(Position position) {
        tooltipView.position = position;
        return this;
    }

    public ViewTooltip withShadow(boolean withShadow) {
        tooltipView.setElevation(withShadow ? 4f : 0f);
        return this;
    }

    public ViewTooltip distanceWithView(int distance) {
        tooltipView.distance = distance;
        return this;
    }

    public ViewTooltip customView(View view) {
        tooltipView.setContent(view);
        return this;
    }

    public ViewTooltip color(int color) {
        tooltipView.background.setColor(color);
        return this;
    }

    public ViewTooltip textColor(int color) {
        tooltipView.textView.setTextColor(color);
        return this;
    }

    public ViewTooltip text(String text) {
        tooltipView.textView.setText(text);
        return this;
    }

    public ViewTooltip onDisplay(ListenerDisplay listener) {
        tooltipView.displayListener = listener;
        return this;
    }

    public ViewTooltip onHide(ListenerHide listener) {
        tooltipView.hideListener = listener;
        return this;
    }

    public TooltipView show() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (tooltipView.getParent() == null) {
            decor.addView(tooltipView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        tooltipView.post(() -> tooltipView.placeNextTo(target));
        if (tooltipView.displayListener != null) {
            tooltipView.displayListener.onDisplay(tooltipView);
        }
        if (tooltipView.autoHideMillis > 0) {
            tooltipView.postDelayed(this::close, tooltipView.autoHideMillis);
        }
        return tooltipView;
    }

    public void close() {
        if (tooltipView.getParent() != null) {
            tooltipView.removeNow();
            if (tooltipView.hideListener != null) {
                tooltipView.hideListener.onHide(tooltipView);
            }
        }
    }

    public static class TooltipView extends FrameLayout {
        final GradientDrawable background = new GradientDrawable();
        TextView textView;
        Position position = Position.BOTTOM;
        int distance;
        long autoHideMillis;
        ListenerDisplay displayListener;
        ListenerHide hideListener;

        TooltipView(Context context) {
            super(context);
            setBackground(background);
            textView = new TextView(context);
            addView(textView);
        }

        void setContent(View view) {
            removeAllViews();
            addView(view);
            // a custom text view takes the tooltip's text and text colour
            if (view instanceof TextView) {
                textView = (TextView) view;
            }
        }

        void placeNextTo(View target) {
            int[] at = new int[2];
            target.getLocationInWindow(at);
            float x = at[0];
            float y = at[1];
            switch (position) {
                case LEFT:
                    x -= getWidth() + distance;
                    break;
                case RIGHT:
                    x += target.getWidth() + distance;
                    break;
                case TOP:
                    y -= getHeight() + distance;
                    break;
                default:
                    y += target.getHeight() + distance;
                    break;
            }
            setX(x);
            setY(y);
        }

        public void removeNow() {
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
        }
    }
}
