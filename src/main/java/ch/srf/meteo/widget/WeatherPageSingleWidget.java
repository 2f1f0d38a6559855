/*
 * Draws thin divider lines on a column-shaped LinearLayout: a vertical line at the left edge, one
 * at the right edge and a horizontal line along the bottom, each switched by its own flag. The
 * constructors create the two paints and read the top offset of the vertical lines before init
 * sets the defaults, takes the line colour from styled attributes and turns drawing on.
 * onFinishInflate looks up an optional histogram frame whose bottom edge caps the vertical lines.
 * onDraw fills a width or height still at the -1 sentinel from the measured size.
 */
package ch.srf.meteo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;

import ch.srf.meteo.R;

public final class WeatherPageSingleWidget extends LinearLayout {

    /**
     * Sentinel for column width and height meaning "not set", which onDraw replaces with the
     * measured size.
     */
    private static final int INVALID_VALUE = -1;

    private int mColumnWidth = INVALID_VALUE;

    private int mColumnHeight = INVALID_VALUE;

    private boolean mShowLeft;

    private boolean mShowRight;

    private boolean mShowBottom;

    private final int mLinePaddingTop;

    private final Paint mDefaultBoxColor;

    private final Paint mLeftVerticalColor;

    private FrameLayout mHistogramFl;

    public WeatherPageSingleWidget(Context context) {
        super(context);
        mDefaultBoxColor = new Paint();
        mLeftVerticalColor = new Paint();
        // No attributes are given here, so init applies its defaults.
        mLinePaddingTop = (int) getResources().getDimension(R.dimen.margin_top_single_weather_page);
        init(context, null);
    }

    public WeatherPageSingleWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDefaultBoxColor = new Paint();
        mLeftVerticalColor = new Paint();
        mLinePaddingTop = (int) getResources().getDimension(R.dimen.margin_top_single_weather_page);
        init(context, attrs);
    }

    public WeatherPageSingleWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mDefaultBoxColor = new Paint();
        mLeftVerticalColor = new Paint();
        mLinePaddingTop = (int) getResources().getDimension(R.dimen.margin_top_single_weather_page);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setShowLeft(true);
        setShowRight(true);
        setShowBottom(true);
        setColumnWidth(INVALID_VALUE);
        setColumnHeight(INVALID_VALUE);
        // In the layout editor no resources are read, so the colour stays 0, fully transparent,
        // and the lines do not show.
        int defaultBaseBoxColor = 0;
        if (!isInEditMode()) {
            defaultBaseBoxColor = ResourcesCompat.getColor(context.getResources(), R.color.white_15_meteo, null);

            if (attrs != null) {
                // Values are read by raw index into the SRFWidget array, so reordering that
                // styleable changes which attributes are read here.
                final TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.SRFWidget, INVALID_VALUE, 0);
                defaultBaseBoxColor = styledAttributes.getColor(1, defaultBaseBoxColor);
                // This overrides the true that setShowBottom set just above; a layout can switch
                // the bottom line off this way.
                mShowBottom = styledAttributes.getBoolean(4, true);

                // A TypedArray must be recycled once read.
                styledAttributes.recycle();
            }
        }
        mDefaultBoxColor.setColor(defaultBaseBoxColor);
        // Both paints start with the same colour; only the left line can be recoloured later
        // through setLeftVerticalColor.
        mLeftVerticalColor.setColor(defaultBaseBoxColor);
        mLeftVerticalColor.setStrokeWidth(2.0f);
        mDefaultBoxColor.setStrokeWidth(2.0f);

        // A ViewGroup skips onDraw by default, so without this call none of the lines would be
        // drawn.
        setWillNotDraw(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // If the frame is absent, mHistogramFl stays null and onDraw runs the vertical lines down
        // to the column height.
        if (findViewById(R.id.fl_histogram_graph_data) != null) {
            mHistogramFl = findViewById(R.id.fl_histogram_graph_data);
        }
    }

    public void setShowLeft(boolean b) {
        mShowLeft = b;
        invalidate();
    }

    public void setShowRight(boolean b) {
        mShowRight = b;
        invalidate();
    }

    public void setColumnWidth(int w) {
        mColumnWidth = w;
        invalidate();
    }

    public void setColumnHeight(int h) {
        invalidate();
        mColumnHeight = h;
    }

    /**
     * The value goes straight to Paint.setColor, so it must be an ARGB colour int. No invalidate
     * happens here, so the new colour appears on the next redraw.
     */
    public void setLeftVerticalColor(int colorID) {
        mLeftVerticalColor.setColor(colorID);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Once filled from the measured size, the value stays fixed until a setter is called with
        // -1 again, so a later resize does not move the lines.
        if (mColumnWidth == INVALID_VALUE) {
            mColumnWidth = getMeasuredWidth();
        }
        if (mColumnHeight == INVALID_VALUE) {
            mColumnHeight = getMeasuredHeight();
        }
        final int bottomPadding;
        // With the frame present, the vertical lines stop at its bottom edge instead of at the
        // column height.
        if (mHistogramFl != null) {
            bottomPadding = mHistogramFl.getBottom();
        } else {
            bottomPadding = mColumnHeight;
        }
        if (mShowLeft) {
            canvas.drawLine(0, mLinePaddingTop, 0, bottomPadding, mLeftVerticalColor);
        }
        if (mShowRight) {
            // The right line sits at x equal to the column width, for example x = 120 for a 120 px
            // column.
            canvas.drawLine(mColumnWidth, mLinePaddingTop, mColumnWidth, bottomPadding, mDefaultBoxColor);
        }
        if (mShowBottom) {
            // The bottom line always uses the column height, even when the histogram frame
            // shortens the vertical lines.
            canvas.drawLine(0, mColumnHeight, mColumnWidth, mColumnHeight, mDefaultBoxColor);
        }
    }

    public void setShowBottom(boolean b) {
        mShowBottom = b;
        invalidate();
    }

}
