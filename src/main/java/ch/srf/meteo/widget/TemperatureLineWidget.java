/*
 * Draws a two-segment line across the view: from the left edge at the start value to the center at
 * the middle value, then to the right edge at the end value, where all three are y coordinates in
 * pixels. In static mode both segments use linear gradient shaders built from the start and end
 * GradientColor pairs. In animation mode drawLineAnimation posts runnables on the view handler
 * that advance a current point, and onDraw draws the reached part in the plain start color until
 * the end is reached, then switches to the gradients. Every value or color setter rebuilds both
 * gradients from the measured width at that moment.
 */
package ch.srf.meteo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import ch.srf.meteo.R;
import ch.srf.meteo.data.GradientColor;
import ch.srf.meteo.interfaces.OnWidgetFinishedDrawListener;

import de.obvovan.lib.kompost.log.LL;

/**
 * Temperature Line (Iso Therm) Widget.
 * there are 2 modes:
 * 1.) static mode: simply draw the line on one stretch
 * 2.) animation mode: line will be drawn from left to right
 *
 */
public final class TemperatureLineWidget extends View {

    /** Delay between two animation steps. */
    private static final int DELAY_MILLIS = 1; // ms
    /** Invalid value.*/
    private static final int INVALID_VALUE = -999;

    /**
     * Notified once, from the animation step where the current x reaches the view width.
     */
    private OnWidgetFinishedDrawListener mListener;

    /** Left and right start values, as well as the middle value. */
    private int mStartValue = INVALID_VALUE, middleValue = INVALID_VALUE, mEndValue = INVALID_VALUE;

    /** Paints for static and animated drawing. */
    private Paint mPaint = new Paint(), mPaintAnim = new Paint();

    /** Holds the left and right start colors of the view. */
    private GradientColor mStartColor, mEndColor;

    /** Holds information about enable animation or not. */
    private boolean mEnableAnimation;

    /** Left drawing shader. */
    private LinearGradient mLeftDrawGradient;

    /** Right drawing shader. */
    private LinearGradient mRightDrawGradient;

    /** Current X point of animation. */
    private int mCurX = 0;
    /** Current Y point of animation. */
    private int mCurY = 0;

    /** Offset added to the start, middle and end values. */
    private int mOffset = 0;

    public TemperatureLineWidget(Context context) {
        super(context);
        init(context, null);
    }

    public TemperatureLineWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TemperatureLineWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * setter for a finished listener
     * @param _listener {@link OnWidgetFinishedDrawListener}
     */
    public void setListener(OnWidgetFinishedDrawListener _listener) {
        mListener = _listener;
    }

    private void init(Context context, AttributeSet attrs) {
        // Reads the enableAnimation attribute, defaulting to false; the TypedArray must be
        // recycled after reading.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SRFWidget, -1, 0);
        boolean enableAnimation = a.getBoolean(R.styleable.SRFWidget_enableAnimation, false);
        setEnableAnimation(enableAnimation);
        a.recycle();

        mPaint.setPathEffect(new CornerPathEffect(2));
        mPaint.setStrokeWidth(5);
        mPaint.setAntiAlias(true);

        mPaintAnim.setPathEffect(new CornerPathEffect(2));
        mPaintAnim.setStrokeWidth(5);
        mPaintAnim.setAntiAlias(true);
    }

    private void initAnimHandler() {
        // Posting needs an attached view; during construction getHandler returns null, so nothing
        // is posted from init.
        if (mEnableAnimation && getHandler() != null) {
            getHandler().post(new AnimateRunnable());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The sentinel -999 marks an unset value, so a real y coordinate of -999 would suppress
        // drawing too.
        if (mStartValue == INVALID_VALUE || middleValue == INVALID_VALUE || mEndValue == INVALID_VALUE) {
            LL.error("Start / Middle / End value must be set, drawing nothing.");
            return;
        }

        if (mStartColor == null || mEndColor == null) {
            LL.error("Start / End color must be set, drawing nothing.");
            return;
        }

        int w = getMeasuredWidth();
        int cX = w / 2;

        // Left segment is drawn partially only while the animation has not passed the center;
        // afterwards, or in static mode, it gets the full gradient line.
        if (isEnableAnimation()
                && mCurX <= cX) {
            mPaintAnim.setColor(mStartColor.getStart());
            canvas.drawLine(0, mStartValue, mCurX, mCurY, mPaintAnim);
        } else {
            mPaint.setShader(mLeftDrawGradient);
            canvas.drawLine(0, mStartValue, cX, middleValue, mPaint);
        }

        // Right segment is drawn partially between the center and the width; in animation mode
        // nothing is drawn there until the current x reaches the width.
        if (isEnableAnimation() && mCurX > cX && mCurX < w) {
            mPaintAnim.setColor(mEndColor.getStart());
            canvas.drawLine(cX, middleValue, mCurX, mCurY, mPaintAnim);
        } else if (!isEnableAnimation() || mCurX >= w) {
            mPaint.setShader(mRightDrawGradient);
            canvas.drawLine(cX, middleValue, w, mEndValue, mPaint);
        }
    }

    public int getMiddleValue() {
        return middleValue;
    }

    public void setMiddleValue(int value) {
        // Offset is added when the value is stored, so setOffset only affects values set after it;
        // getMiddleValue returns the offset-included value.
        this.middleValue = value + mOffset;
        initRightDrawGradient();
        initLeftDrawGradient();
        // In animation mode redraws come from the animation steps instead.
        if (!isEnableAnimation()) {
            invalidate();
        }
    }

    public void setStartValue(int value) {
        this.mStartValue = value + mOffset;
        initRightDrawGradient();
        initLeftDrawGradient();
        if (!isEnableAnimation()) {
            invalidate();
        }
    }

    private void initLeftDrawGradient() {
        // If called before measurement, width and center are 0 and the gradient is built over a
        // degenerate range.
        int w = getMeasuredWidth();
        int cX = w / 2;
        if (mStartColor != null) {
            mLeftDrawGradient = new LinearGradient(0, mStartValue, cX, middleValue, mStartColor.getStart(), mStartColor.getEnd(), Shader.TileMode.MIRROR);
        }
    }

    private void initRightDrawGradient() {
        int w = getMeasuredWidth();
        int cX = w / 2;

        if (mEndColor != null) {
            mRightDrawGradient = new LinearGradient(cX, middleValue, w, mEndValue, mEndColor.getStart(), mEndColor.getEnd(), Shader.TileMode.MIRROR);
        }
    }

    public void setEndValue(int value) {
        this.mEndValue = value + mOffset;
        initRightDrawGradient();
        initLeftDrawGradient();
        if (!isEnableAnimation()) {
            invalidate();
        }
    }

    public void setStartColor(GradientColor startColor) {
        this.mStartColor = startColor;
        initRightDrawGradient();
        initLeftDrawGradient();
        if (!isEnableAnimation()) {
            invalidate();
        }
    }

    public void setEndColor(GradientColor endColor) {
        this.mEndColor = endColor;
        initRightDrawGradient();
        initLeftDrawGradient();
        if (!isEnableAnimation()) {
            invalidate();
        }
    }

    public void setColor(GradientColor startColor, GradientColor endColor) {
        this.mStartColor = startColor;
        this.mEndColor = endColor;
        initRightDrawGradient();
        initLeftDrawGradient();
        if (!isEnableAnimation()) {
            invalidate();
        }
    }

    public boolean isEnableAnimation() {
        return mEnableAnimation;
    }

    public void setEnableAnimation(boolean enableAnimation) {
        this.mEnableAnimation = enableAnimation;
        initAnimHandler();
        // Animation mode suppresses onDraw until drawLineAnimation turns drawing back on.
        this.setWillNotDraw(mEnableAnimation);
    }

    private class AnimateRunnable implements Runnable {

        @Override
        public void run() {
            int w = getMeasuredWidth();

            // Evaluates to half the width, so x advances in half-width steps: for width 400, x
            // goes 0, 200, 400.
            int delta = (int) ((float) w * 1 / 2 / (float) 1);

            if (mCurX < w) {
                if (mCurX < delta) {
                    // Each step moves y by the full difference in one jump: for start 50 and
                    // middle 20 the first step sets y to 20, and the step at the center moves it
                    // on to the end value.
                    if (mStartValue > middleValue && mCurY > middleValue) {
                        mCurY -= mStartValue - middleValue;
                    } else if (mStartValue < middleValue && mCurY < middleValue) {
                        mCurY += middleValue - mStartValue;
                    }
                } else if (mCurX >= delta) {
                    if (middleValue > mEndValue && mCurY > mEndValue) {
                        mCurY -= middleValue - mEndValue;
                    } else if (middleValue < mEndValue && mCurY < mEndValue) {
                        mCurY += mEndValue - middleValue;
                    }
                }
                mCurX += delta;

                // For width 400 this fires on the second step, when x becomes 400; the next step
                // finds x not below the width and stops posting.
                if (mCurX >= w && mListener != null) {
                    mListener.onFinished();
                }

                invalidate();

                if (getHandler() != null) {
                    getHandler().postDelayed(new AnimateRunnable(), DELAY_MILLIS);
                }
            }
        }

    }

    public void drawLineAnimation() {
        this.setWillNotDraw(false);

        // Does nothing unless all three values are set, and nothing is posted while the view is
        // detached.
        if (mStartValue != INVALID_VALUE && middleValue != INVALID_VALUE && mEndValue != INVALID_VALUE) {
            mCurX = 0;
            // Animation begins at the left edge at the start height.
            mCurY = mStartValue;
            if (getHandler() != null) {
                getHandler().postDelayed(new AnimateRunnable(), DELAY_MILLIS);
            }

        }

    }

    public void setOffset(int offset) {
        this.mOffset = offset;
    }
}
