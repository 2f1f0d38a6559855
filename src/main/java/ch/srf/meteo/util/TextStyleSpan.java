/*
 * Text span that sets a typeface and pixel text size on the paint for both measuring and drawing.
 * Both callbacks go through one helper, so measured widths match the drawn text.
 */
package ch.srf.meteo.util;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Span that draws its text in the given typeface and text size (in pixels).
 */
public class TextStyleSpan extends MetricAffectingSpan {

    private final Typeface mTypeface;
    private final float mTextSize;

    public TextStyleSpan(Typeface typeface, float textSize) {
        mTypeface = typeface;
        mTextSize = textSize;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        apply(paint);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint);
    }

    private void apply(TextPaint paint) {
        // A null typeface leaves the paint's current typeface in place; the text size is always
        // applied.
        if (mTypeface != null) {
            paint.setTypeface(mTypeface);
        }
        paint.setTextSize(mTextSize);
    }
}
