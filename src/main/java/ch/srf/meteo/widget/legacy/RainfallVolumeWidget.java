/*
 * Draws a vertical rainfall gauge: a grid of horizontal lines over a bar that fills from the
 * bottom. setValue turns a rainfall amount into mValueInPercent, the share of the height left
 * empty above the bar, using the cap taken from a RainFallMaxValue. onDraw fills the bar from that
 * point down. With animation enabled, AnimRunnable is posted on the view's Handler and raises the
 * bar's top edge one pixel every DELAY_MILLIS until it reaches the target. The height comes from
 * the line_gap dimension in init, not from layout.
 */
package ch.srf.meteo.widget.legacy;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import ch.srf.meteo.R;

/**
 *         Widget showing the VolumeWidget of a symbol
 */
public final class RainfallVolumeWidget extends View {

    public static final int DEFAULT_MAX_VALUE = 50;
    private static final int INVALID_VALUE = -1;
    private static final int DELAY_MILLIS = 5;      // miliseconds

    private final Paint mWhite5 = new Paint();
    private final Paint mWhite10 = new Paint();
    private final Paint mBlue70 = new Paint();
    private int mMaxValue = DEFAULT_MAX_VALUE;
    private boolean mEnableAnimation;
    /**
     * Either -1 for nothing to show or a value from 0 to 1, where 0 means a full bar and values
     * near 1 mean a thin one.
     */
    private float mValueInPercent = INVALID_VALUE;
    private int mGap;
    private int mHeight;                            // The measured Height of the Widget
    /**
     * Current y of the bar's top edge. Animation starts it at mHeight and counts it down.
     */
    private int mCurrentHistogramHeight;            // Holds the current Height of the Histogram
    private int[] mGradientColors;
    private final Runnable mAnimRunnable = new AnimRunnable();

    public RainfallVolumeWidget(final Context _context) {
        super(_context);
        init(_context, null);
    }

    public RainfallVolumeWidget(final Context _context, final AttributeSet _attributeSet) {
        super(_context, _attributeSet);
        init(_context, _attributeSet);
    }

    public RainfallVolumeWidget(final Context _context, final AttributeSet _attributeSet, final int _defStyle) {
        super(_context, _attributeSet, _defStyle);
        init(_context, _attributeSet);
    }

    private void init(final Context _context, final AttributeSet _attrs) {
        // Reads the enableAnimation flag, default false, then recycles the TypedArray at once
        // because only that flag is needed.
        final TypedArray attributesArray = _context.obtainStyledAttributes(_attrs, R.styleable.SRFWidget, -1, 0);

        setEnableAnimation(attributesArray.getBoolean(R.styleable.SRFWidget_enableAnimation, false));
        attributesArray.recycle();

        final Resources resources = _context.getResources();
        final int white5 = ResourcesCompat.getColor(resources, R.color.white_10_meteo, null);
        final int white10 = ResourcesCompat.getColor(resources, R.color.white_20_meteo, null);
        final int blue70 = ResourcesCompat.getColor(resources, R.color.blue_70, null);

        mWhite5.setColor(white5);
        mWhite10.setColor(white10);
        mBlue70.setColor(blue70);
        // mGap must be set before calcWidgetHeight runs on the next step, or the height would be
        // 2.
        mGap = (int) resources.getDimension(R.dimen.line_gap);

        mHeight = calcWidgetHeight();
        // Starts with no value: -1 leaves mValueInPercent negative, so nothing is invalidated or
        // drawn.
        setValue(INVALID_VALUE, RainFallMaxValue.HomeWidget);
    }

    private void initAnimHandler() {
        if (mEnableAnimation) {
            // getHandler() is null until the view is attached, so the post is skipped here and
            // onAttachedToWindow retries. Removing pending callbacks first keeps only one
            // animation chain running.
            if (getHandler() != null) {
                getHandler().removeCallbacks(mAnimRunnable);
                getHandler().postDelayed(mAnimRunnable, DELAY_MILLIS);
            }
        }
    }

    @Override
    protected void onDraw(final Canvas _canvas) {
        super.onDraw(_canvas);

        final int width = getMeasuredWidth();
        int y = 1;

        // Draw Blue Histogram
        if (mValueInPercent >= 0) {
            // Without animation, the bar top is computed straight from the fraction. For example,
            // with mHeight 102 and a fraction of 0.6, the top is at 61 and the rectangle covers 61
            // to 101.
            if (!isEnableAnimation()) {
                mCurrentHistogramHeight = 0;
                // the blue histogram is normally 1 pixel before the end of the volumeWidget
                if (mValueInPercent > 0) {
                    mCurrentHistogramHeight = (int) (mValueInPercent * mHeight);
                }
                _canvas.drawRect(0, mCurrentHistogramHeight, width, mHeight - 1, mBlue70);
            } else {
                _canvas.drawLine(0, mCurrentHistogramHeight, width, mCurrentHistogramHeight, mBlue70);
                // Fill the histogram line by line from the bottom up
                for (int i = mHeight; i >= mCurrentHistogramHeight; i--) {
                    _canvas.drawLine(0, i, width, i, mBlue70);
                }
            }
        }

        // Lays out six stronger lines, with four fainter lines in each of the five gaps between
        // them, one mGap apart. The sixth pass draws only its stronger line, because the inner
        // loop breaks and y is not advanced. The outer test i <= 5 is always true here.
        for (int i = 0; i < 6; i++) {
            if (i <= 5) {
                _canvas.drawLine(0, y, width, y, mWhite10);
            }

            for (int j = 0; j < 4; j++) {
                if (i < 5) {
                    y += mGap;
                    _canvas.drawLine(0, y, width, y, mWhite5);
                } else {
                    break;
                }
            }

            if (i < 5) {
                y += mGap;
            }
        }
    }

    public float getValueInPercent() {
        return mValueInPercent;
    }

    /**
     * Set the value where the histogram should be.
     * The value is automatically scaled respective to the predefined maximum value. If no value is to be displayed
     * this is done by setting the {@code mValueInPercent} to a negative value. The animation is resolved and
     * drawn in th onDraw method
     *
     * @param _value The value for the precipitation. If no precipitation then -1 is passed.
     */
    public void setValue(final double _value, final RainFallMaxValue _maxValue) {
        mMaxValue = _maxValue.value;

        // Zero and negative inputs both give -1, so a dry reading shows no bar at all. Amounts
        // above the cap are clamped. Example with HomeWidget (50): 20 gives 1 - 20/50 = 0.6, a bar
        // over the bottom 40 percent. 80 is clamped to 50 and gives 0, a full bar.
        if (_value >= 0) {
            if (_value > 0) {
                mValueInPercent = 1.0F - (float) (_value > mMaxValue ? mMaxValue : _value) / mMaxValue;
            } else {
                mValueInPercent = -1;
            }

        } else {
            mValueInPercent = -1;
        }

        // When animated, the bar restarts from the bottom (mHeight) on every new value, and the
        // runnable climbs it to the target.
        if (isEnableAnimation() && mValueInPercent > -1) {
            mCurrentHistogramHeight = mHeight;
            invalidate();
            if (mValueInPercent >= 0 && getHandler() != null) {
                getHandler().removeCallbacks(mAnimRunnable);
                getHandler().postDelayed(mAnimRunnable, DELAY_MILLIS);
            }
        } else if (mValueInPercent >= 0) {
            invalidate();
        }
    }

    public void setMax(final int _maxValue) {
        // setValue overwrites mMaxValue on every call, so a value stored here lasts only until the
        // next setValue.
        mMaxValue = _maxValue;
    }

    public boolean isEnableAnimation() {
        return mEnableAnimation;
    }

    public void setEnableAnimation(final boolean _enable) {
        mEnableAnimation = _enable;
        initAnimHandler();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mEnableAnimation) {
            initAnimHandler();
        }
    }

    /**
     * Do the calculation for the Widget Height
     */
    private int calcWidgetHeight() {
        // Mirrors the y steps in onDraw: 1 + 25 × mGap after the loops, plus 1. For example, a gap
        // of 4 gives 102.
        int height = 1;

        for (int i = 0; i < 6; i++) {
            for (int j = 0; j < 4; j++) {
                if (i < 5) {
                    height += mGap;
                } else {
                    break;
                }
            }
            if (i < 5) {
                height += mGap;
            }
        }

        return height + 1;    /* plus 1 because the line has height */
    }

    /**
     * @return Get the measured height of the Widget.
     */
    public int getWidgetHeight() {
        return mHeight;
    }

    public void setGradientColors(final int[] _colors) {
        mGradientColors = _colors;
        // The gradient runs vertically from 0 to mHeight - 1. It is set as the bar paint's shader,
        // so it is used in place of the plain blue colour.
        final LinearGradient linearGradient = new LinearGradient(0, 0, 0, mHeight - 1, mGradientColors, null, Shader.TileMode.REPEAT);
        mBlue70.setShader(linearGradient);
    }

    private class AnimRunnable implements Runnable {
        @Override
        public void run() {
            // Compares against the float target, so the bar stops at the first whole pixel at or
            // above mHeight × mValueInPercent. When the target is reached, no further post is made
            // and the chain ends.
            if (mCurrentHistogramHeight > mHeight * mValueInPercent) {
                mCurrentHistogramHeight--;
                invalidate();

               if (getHandler() != null) {
                   getHandler().postDelayed(this, DELAY_MILLIS);
               }
            }
        }
    }

    /**
     * Each entry is the rainfall amount that fills the whole bar for that widget.
     */
    public enum RainFallMaxValue {

        WindWidget(100),
        LocalForecastWidget(10),
        HomeWidget(DEFAULT_MAX_VALUE);

        public final int value;

        RainFallMaxValue(final int _value) {
            value = _value;
        }
    }
}
