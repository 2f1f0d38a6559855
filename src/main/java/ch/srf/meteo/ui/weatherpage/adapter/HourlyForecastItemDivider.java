/*
 * Draws vertical divider lines between the items of a horizontally laid out RecyclerView. onDraw
 * walks the visible children, draws a line at the right edge of each, and adds one at the left
 * edge of the first visible child. Both ends of the row are then closed off. One drawable and one
 * reusable Rect are shared by all draw calls.
 */
package ch.srf.meteo.ui.weatherpage.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ch.srf.meteo.R;

public class HourlyForecastItemDivider extends RecyclerView.ItemDecoration {


    private final Drawable mDivider;

    /**
     * Reused on every draw to avoid allocating a Rect per child per frame.
     */
    private final Rect mBounds = new Rect();


    public HourlyForecastItemDivider(Context context) {
        mDivider = ContextCompat.getDrawable(context, R.drawable.forecast_item_divider_horizontal);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int itemCount = parent.getChildCount();
        // Saves the canvas state and restores it after the loop, so drawing here leaves the canvas
        // state as it was.
        c.save();
        for (int i = 0; i < itemCount; i++) {
            View child = parent.getChildAt(i);
            // Index 0 is the first child currently attached, not necessarily adapter position 0.
            if (i == 0){
                drawLeftDivider(c, parent, child);
            }
            drawRightDivider(c, parent, child);
        }
        c.restore();
    }

    private void drawRightDivider(Canvas c, RecyclerView parent, View child) {
        final int top = child.getTop();
        final int bottom = child.getBottom();
        final int translationX;

        parent.getLayoutManager().getDecoratedBoundsWithMargins(child, mBounds);
        // Adding the translation makes the divider follow a child that is being moved by an item
        // animation.
        translationX = Math.round(child.getTranslationX());

        final int right = mBounds.right + translationX;
        // The line sits just inside the decorated right edge, e.g. bounds.right 300, translation 0
        // and intrinsic width 2 give left 298, right 300.
        final int left = right - mDivider.getIntrinsicWidth();
        mDivider.setBounds(left, top, right, bottom);
        mDivider.draw(c);
    }

    private void drawLeftDivider(Canvas c, RecyclerView parent, View child) {
        final int top = child.getTop();
        final int bottom = child.getBottom();

        parent.getLayoutManager().getDecoratedBoundsWithMargins(child, mBounds);

        // Starts at the child's own left edge and extends inward by the drawable's intrinsic
        // width.
        final int right = child.getLeft() + mDivider.getIntrinsicWidth();
        final int left = child.getLeft();

        mDivider.setBounds(left, top, right, bottom);
        mDivider.draw(c);
    }

}
