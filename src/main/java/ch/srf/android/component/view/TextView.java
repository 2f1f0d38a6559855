/*
 * An AppCompat text view that applies the configured custom font and lets a factory replace
 * compound drawables. When font padding is off, it measures and draws its text tightly around the
 * glyph bounds. calculateTextParams fills the shared paint and bounds from the current text.
 * onMeasure sizes the view from those bounds, and onDraw recomputes them to place a single
 * drawText call, so both stay consistent because both call it.
 */
package ch.srf.android.component.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import ch.srf.android.Srf;
import ch.srf.android.component.util.CompoundDrawableFactory;

public class TextView extends AppCompatTextView {

    /**
     * The paint and the bounds rectangle are reused to avoid allocating during measure and draw;
     * their contents are only valid right after calculateTextParams.
     */
    private final Paint paint = new Paint();

    private final Rect bounds = new Rect();

    private CompoundDrawableFactory compoundDrawableFactory;

    public TextView(Context context) {
        super(context);
        construct(context, null);
    }

    public TextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        construct(context, attributeSet);
    }

    public TextView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        construct(context, attributeSet);
    }

    protected void construct(Context context, AttributeSet attributeSet) {
        Srf.Configuration.getAssets().applyCustomFont(context, this, attributeSet);
    }

    public void setCompoundDrawableFactory(CompoundDrawableFactory compoundDrawableFactory) {
        this.compoundDrawableFactory = compoundDrawableFactory;
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // With a factory set, each side drawable passes through it before being applied; without
        // one, the drawables are applied unchanged.
        if (compoundDrawableFactory != null) {
            super.setCompoundDrawablesWithIntrinsicBounds(
                compoundDrawableFactory.createLeftDrawable(this, left),
                compoundDrawableFactory.createTopDrawable(this, top),
                compoundDrawableFactory.createRightDrawable(this, right),
                compoundDrawableFactory.createBottomDrawable(this, bottom));
        } else {
            super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!getIncludeFontPadding()) {
            String text = calculateTextParams();

            // These are captured before the offset below moves the rectangle to the origin.
            int left = bounds.left;
            int bottom = bounds.bottom;

            bounds.offset(-bounds.left, -bounds.top);

            paint.setAntiAlias(true);
            paint.setColor(getCurrentTextColor());
            // Bounds are relative to the baseline; for example, left 2, top -30, bottom 8 becomes
            // top 0, bottom 38, so drawing at x -2, y 38 - 8 = 30 puts the tallest glyph at the
            // top edge and the first glyph at x 0.
            canvas.drawText(text, -left, bounds.bottom - bottom, paint);
        } else {
            // With font padding on, the standard text layout and drawing are used.
            super.onDraw(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (!getIncludeFontPadding()) {
            calculateTextParams();
            // This replaces the base size with the ink width plus 1 and the height above the
            // baseline (-top) plus 1.
            setMeasuredDimension(bounds.width() + 1, -bounds.top + 1);
        }
    }

    private String calculateTextParams() {
        String text = getText().toString();
        int textLength = text.length();
        paint.setTextSize(getTextSize());
        paint.setTypeface(getTypeface());
        paint.getTextBounds(text, 0, textLength, bounds);

        // For empty text the width is forced to 0, so the measured width becomes 1.
        if (textLength == 0) {
            bounds.right = bounds.left;
        }
        return text;
    }
}
