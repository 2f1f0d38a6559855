/*
 * A blank view whose measured width can be set to a fraction of the width its parent offers, using
 * a layout attribute read when the view is built. Each constructor stores that fraction in a
 * field, and onMeasure rewrites the width spec from it before the standard View measurement runs.
 */
package ch.srf.android.component.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import ch.srf.android.R;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.util.Functions;

public class Strut extends View {

    /**
     * Fraction of the parent-offered width; a value of 0 or less leaves measurement untouched.
     */
    private float percentageWidth;

    public Strut(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        onConstruct(context, attributeSet);
    }

    public Strut(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        onConstruct(context, attributeSet);
    }

    public Strut(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        onConstruct(context, attributeSet);
    }

    protected void onConstruct(Context context, AttributeSet attributeSet) {
        TypedArray a = context.getTheme().obtainStyledAttributes(
            attributeSet,
            R.styleable.Strut,
            0,
            0);

        // The read goes through a helper that logs failures as warnings, and the default of 0
        // turns scaling off.
        percentageWidth = (Float) Functions.uncheckedException(
            () -> a.getFloat(R.styleable.Strut_percentageWidth, 0f),
            "failed to get attribute: percentageWidth",
            LogHelper.WARN);

        // The TypedArray has to be recycled once its value has been copied into the field.
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);

        if (percentageWidth > 0) {
            // For example, a 1080 px spec with 0.25 gives round(270.0) = 270 px, and that width is
            // forced to EXACTLY whatever the original mode was.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.round(width * percentageWidth), MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
