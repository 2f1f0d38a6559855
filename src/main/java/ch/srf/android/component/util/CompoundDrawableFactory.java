/*
 * Wraps bitmap drawables for a TextView's compound slots so that their drawing is shifted toward
 * an edge of the canvas instead of using the default placement. Each of the four create methods
 * passes its configured gravity to createCompoundDrawableVertical, which picks a Top or Bottom
 * wrapper. The Left and Right wrappers are chosen only by createCompoundDrawableHorizontal. Each
 * wrapper keeps the source's intrinsic size, and its draw translates the canvas by an amount its
 * subclass computes, draws the bitmap, then restores the canvas.
 */
package ch.srf.android.component.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * The default implementation from the {@link TextView} always aligns the drawable on the left resp. right side.
 * And if the drawable of a {@link #createTopDrawable(View, Drawable)} resp. {@link #createBottomDrawable(View, Drawable)}
 * is wider than the text lines a space remains unused.
 */
public class CompoundDrawableFactory {

    private int leftGravity;
    private int topGravity;
    private int rightGravity;
    private int bottomGravity;

    public CompoundDrawableFactory(int leftGravity, int topGravity, int rightGravity, int bottomGravity) {
        this.leftGravity = leftGravity;
        this.topGravity = topGravity;
        this.rightGravity = rightGravity;
        this.bottomGravity = bottomGravity;
    }

    public Drawable createLeftDrawable(View view, Drawable drawable) {
        return createCompoundDrawableVertical(view, drawable, leftGravity);
    }

    public Drawable createTopDrawable(View view, Drawable drawable) {
        return createCompoundDrawableVertical(view, drawable, topGravity);
    }

    public Drawable createRightDrawable(View view, Drawable drawable) {
        return createCompoundDrawableVertical(view, drawable, rightGravity);
    }

    public Drawable createBottomDrawable(View view, Drawable drawable) {
        return createCompoundDrawableVertical(view, drawable, bottomGravity);
    }

    /**
     * The gravity must equal Gravity.TOP or Gravity.BOTTOM exactly. Any other value, including a
     * combined one such as TOP|LEFT, leaves the drawable unchanged, and a null drawable is
     * returned as null.
     */
    protected Drawable createCompoundDrawableVertical(View view, Drawable drawable, int gravity) {
        if (drawable != null) {
            Context context = view.getContext();
            switch (gravity) {
                case Gravity.TOP:
                    drawable = new CompoundDrawableTop(context.getResources(), drawable);
                    break;
                case Gravity.BOTTOM:
                    drawable = new CompoundDrawableBottom(context.getResources(), drawable);
                    break;
            }
        }
        return drawable;
    }

    /**
     * Same scheme for the horizontal wrappers: RIGHT, CENTER_HORIZONTAL and CENTER all map to the
     * right-shifted wrapper, and other values return the drawable unchanged.
     */
    protected Drawable createCompoundDrawableHorizontal(View view, Drawable drawable, int gravity) {
        if (drawable != null) {
            Context context = view.getContext();
            switch (gravity) {
                case Gravity.LEFT:
                    drawable = new CompoundDrawableLeft(context.getResources(), drawable);
                    break;
                case Gravity.RIGHT:
                case Gravity.CENTER_HORIZONTAL:
                case Gravity.CENTER:
                    drawable = new CompoundDrawableRight(context.getResources(), drawable);
                    break;
            }
        }
        return drawable;
    }

    abstract static class AbstractCompoundDrawable extends BitmapDrawable {

        private Drawable source;

        AbstractCompoundDrawable(Resources resources, Drawable source) {
            // The source must be a BitmapDrawable, otherwise this cast throws ClassCastException.
            // The wrapper draws the same bitmap but reports the source's intrinsic size.
            super(resources, ((BitmapDrawable) source).getBitmap());
            this.source = source;
        }

        @Override
        public int getIntrinsicHeight() {
            return source.getIntrinsicHeight();
        }

        @Override
        public int getIntrinsicWidth() {
            return source.getIntrinsicWidth();
        }

        protected abstract int getTranslateX(int sourceDrawableWidth, int canvasWidth);

        protected abstract int getTranslateY(int sourceDrawableHeight, int canvasHeight, int actualLineHeight);

        @Override
        public final void draw(Canvas canvas) {
            // Save and restore bracket the translation so it does not shift whatever the TextView
            // draws on this canvas afterwards.
            canvas.save();
            canvas.translate(
                    getTranslateX(getIntrinsicWidth(), canvas.getWidth()),
                    getTranslateY(getIntrinsicHeight(), canvas.getHeight(), calculateActualLineHeight()));
            super.draw(canvas);
            canvas.restore();
        }

        /**
         * Estimates one line's height as the measured TextView height divided by the rounded line
         * count: height 100 with line height 30 gives round(3.33) = 3 lines and 100 / 3 = 33.
         * Without a TextView callback it returns 0, which turns off the line centering in the Top
         * and Bottom wrappers.
         */
        private int calculateActualLineHeight() {
            if (getCallback() instanceof TextView) {
                TextView textView = (TextView) getCallback();
                final int height = textView.getMeasuredHeight();
                return height / (int) Math.round((double) height / textView.getLineHeight());
            } else {
                return 0;
            }
        }
    }

    static class CompoundDrawableLeft extends AbstractCompoundDrawable {

        CompoundDrawableLeft(Resources res, Drawable drawable) {
            super(res, drawable);
        }

        @Override
        protected int getTranslateX(int sourceDrawableWidth, int canvasWidth) {
            // Moves the bitmap left by half the canvas width minus half its own width: a canvas of
            // 400 and a drawable of 40 give -200 + 20 = -180.
            return -(canvasWidth / 2) + sourceDrawableWidth / 2;
        }

        @Override
        protected int getTranslateY(int sourceDrawableHeight, int canvasHeight, int actualLineHeight) {
            return 0;
        }
    }

    static class CompoundDrawableRight extends AbstractCompoundDrawable {

        CompoundDrawableRight(Resources res, Drawable drawable) {
            super(res, drawable);
        }

        @Override
        protected int getTranslateX(int sourceDrawableWidth, int canvasWidth) {
            // Mirror of the left shift: a canvas of 400 and a drawable of 40 give 200 - 20 = 180.
            return (canvasWidth / 2) - (sourceDrawableWidth / 2);
        }

        @Override
        protected int getTranslateY(int sourceDrawableHeight, int canvasHeight, int actualLineHeight) {
            return 0;
        }
    }

    static class CompoundDrawableTop extends AbstractCompoundDrawable {

        CompoundDrawableTop(Resources res, Drawable drawable) {
            super(res, drawable);
        }

        @Override
        protected int getTranslateX(int sourceDrawableWidth, int canvasWidth) {
            return 0;
        }

        @Override
        protected int getTranslateY(int sourceDrawableHeight, int canvasHeight, int actualLineHeight) {
            // Shifts up to the top edge, then back down by half the spare space when a line is
            // taller than the drawable, centering it within one line height. For example, a canvas
            // of 120, a drawable of 24 and a line of 40 give -60 + 12 + 8 = -40.
            return -(canvasHeight / 2) + sourceDrawableHeight / 2 + (actualLineHeight > sourceDrawableHeight ? (actualLineHeight - sourceDrawableHeight) / 2 : 0);
        }
    }

    static class CompoundDrawableBottom extends AbstractCompoundDrawable {

        CompoundDrawableBottom(Resources res, Drawable drawable) {
            super(res, drawable);
        }

        @Override
        protected int getTranslateX(int sourceDrawableWidth, int canvasWidth) {
            return 0;
        }

        @Override
        protected int getTranslateY(int sourceDrawableHeight, int canvasHeight, int actualLineHeight) {
            // Mirror of the top case, centering within one line height from the bottom: a canvas
            // of 120, a drawable of 24 and a line of 40 give 60 - 12 - 8 = 40.
            return (canvasHeight / 2) - (sourceDrawableHeight / 2) - (actualLineHeight > sourceDrawableHeight ? (actualLineHeight - sourceDrawableHeight) / 2 : 0);
        }
    }
}
