/*
 * Draws a horizontal slider whose ticks are spread evenly between fixed side paddings, with a
 * thumb that jumps to the tick nearest the finger. A touch goes through nearestIndex and moveThumb
 * to setThumbIndices, which stores the index pair, redraws and notifies the change listener. The
 * press and release listeners fire at the start and end of a drag. tickX and nearestIndex are
 * inverse mappings that both depend on the current width and mTickCount. The tick count should
 * therefore be set before any indices that rely on it. Labels and the grey start index are plain
 * fields that the next onDraw reads.
 */
package com.edmodo.rangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import ch.srf.meteo.enums.EWeatherLayerType;

/**
 * The app's variant of the RangeBar time slider: a bar with ticks and one thumb that snaps to a
 * tick, with labels under the ticks, ticks greyed from a given index, the index of the last
 * measurement, and time labels placed over the thumb or the middle of the bar.
 */
public class RangeBar extends View {

    /**
     * Called after each accepted setThumbIndices with both indices. A touch drag passes the same
     * index twice.
     */
    public interface OnRangeBarChangeListener {
        void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex);
    }

    /**
     * Fired on ACTION_DOWN, before the thumb moves to the touched tick.
     */
    public interface OnThumbPressListener {
        void onPress();
    }

    /**
     * Fired on ACTION_UP and also on ACTION_CANCEL, so a cancelled drag still ends with a release.
     */
    public interface OnThumbReleaseListener {
        void onRelease();
    }

    private static final int DEFAULT_TICK_COUNT = 3;

    /**
     * This paint also draws the ticks before the grey index, so setBarColor recolours the bar and
     * those ticks together.
     */
    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGreyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;

    private int mTickCount = DEFAULT_TICK_COUNT;
    private int mLeftIndex;
    /**
     * With the defaults there are three ticks, the left index on the first and the right index on
     * the last.
     */
    private int mRightIndex = DEFAULT_TICK_COUNT - 1;
    private float mTickHeight;
    /**
     * A value of -1 means no tick is grey.
     */
    private int mIndexGrey = -1;
    private int mLastIndexOfMeasurement = -1;
    private String[] mLabels;
    private String[] mValues;
    private EWeatherLayerType mWeatherType;

    private OnRangeBarChangeListener mChangeListener;
    private OnThumbPressListener mPressListener;
    private OnThumbReleaseListener mReleaseListener;

    public RangeBar(Context context) {
        this(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        // Sizes are given in dp and scaled by density. At density 2, for example, ticks are 16 px
        // tall and text is 20 px.
        mTickHeight = 8 * mDensity;
        mBarPaint.setColor(Color.LTGRAY);
        mBarPaint.setStrokeWidth(2 * mDensity);
        mGreyPaint.setColor(Color.GRAY);
        mGreyPaint.setStrokeWidth(2 * mDensity);
        mThumbPaint.setColor(Color.WHITE);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(10 * mDensity);
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        mChangeListener = listener;
    }

    public void setOnThumbPressListener(OnThumbPressListener listener) {
        mPressListener = listener;
    }

    public void setOnThumbReleaseListener(OnThumbReleaseListener listener) {
        mReleaseListener = listener;
    }

    public void setTickCount(int tickCount) {
        // The count is at least two, so the divisor mTickCount - 1 in tickX and nearestIndex is
        // never zero. A request for 1 or 0 gives 2.
        mTickCount = Math.max(2, tickCount);
        // The indices are pulled into the new range, and the listener is not called.
        mLeftIndex = Math.min(mLeftIndex, mTickCount - 1);
        mRightIndex = Math.min(mRightIndex, mTickCount - 1);
        invalidate();
    }

    public int getTickCount() {
        return mTickCount;
    }

    public void setTickHeight(float tickHeight) {
        mTickHeight = tickHeight;
        invalidate();
    }

    public void setBarColor(int color) {
        mBarPaint.setColor(color);
        invalidate();
    }

    /** Ticks from this index on are drawn grey (times without data yet). */
    public void setIndexGrey(int index) {
        mIndexGrey = index;
        invalidate();
    }

    /** Labels drawn under the ticks, and the values spoken for them. */
    public void setTextGroup(String[] labels, String[] values) {
        mLabels = labels;
        mValues = values;
        invalidate();
    }

    public void setLastIndexOfMeasurement(int index) {
        mLastIndexOfMeasurement = index;
        invalidate();
    }

    public void setWeatherType(EWeatherLayerType weatherType) {
        mWeatherType = weatherType;
        invalidate();
    }

    public void setThumbIndices(int leftIndex, int rightIndex) {
        // An out-of-range or crossed pair is ignored silently, with no redraw and no callback. A
        // valid pair notifies the listener even when it equals the current one.
        if (leftIndex < 0 || rightIndex >= mTickCount || leftIndex > rightIndex) {
            return;
        }
        mLeftIndex = leftIndex;
        mRightIndex = rightIndex;
        invalidate();
        if (mChangeListener != null) {
            mChangeListener.onIndexChangeListener(this, mLeftIndex, mRightIndex);
        }
    }

    public int getLeftIndex() {
        return mLeftIndex;
    }

    public int getRightIndex() {
        return mRightIndex;
    }

    /** Places the given label centred over the middle of the bar. */
    public void setMiddleTimePosition(TextView textView) {
        // The label is offset by the bar's X and by half its own width, so its centre lines up
        // with the bar's centre.
        textView.setX(getX() + getWidth() / 2f - textView.getWidth() / 2f);
    }

    /** Shows the text in the given label, centred over the tick of the index. */
    public void setThumbTimePosition(TextView textView, String text, int index) {
        textView.setText(text);
        // Uses the same centring as the middle label, but on tickX of the index.
        textView.setX(getX() + tickX(index) - textView.getWidth() / 2f);
    }

    private float padding() {
        return 12 * mDensity;
    }

    private float tickX(int index) {
        float usable = getWidth() - 2 * padding();
        // Example: with a 300 px width and density 1, padding is 12 and the usable width is 276.
        // For 4 ticks, index 1 lands at 12 + 276 / 3 = 104.
        return padding() + usable * index / (mTickCount - 1);
    }

    private int nearestIndex(float x) {
        // The floor of 1 prevents dividing by zero or by a negative width before the view has been
        // laid out.
        float usable = Math.max(1f, getWidth() - 2 * padding());
        // This inverts tickX. With the same 300 px and 4 ticks, x = 110 gives 98 / 276 * 3 ≈ 1.07,
        // which rounds to 1. A touch inside the padding is clamped to the end tick.
        int index = Math.round((x - padding()) / usable * (mTickCount - 1));
        return Math.max(0, Math.min(mTickCount - 1, index));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred height is a fixed 48 dp. resolveSize caps it under an AT_MOST spec and
        // replaces it under an EXACTLY spec.
        int height = (int) (48 * mDensity);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() / 2f;
        canvas.drawLine(padding(), y, getWidth() - padding(), y, mBarPaint);
        for (int i = 0; i < mTickCount; i++) {
            float x = tickX(i);
            // With mIndexGrey at 5, ticks 5 and later are grey and earlier ticks use the bar
            // paint.
            Paint paint = mIndexGrey >= 0 && i >= mIndexGrey ? mGreyPaint : mBarPaint;
            canvas.drawLine(x, y - mTickHeight / 2, x, y + mTickHeight / 2, paint);
            if (mLabels != null && i < mLabels.length && mLabels[i] != null) {
                // Each label is centred under its tick, with its baseline one tick height plus one
                // text size below the bar. A missing or null entry leaves that tick unlabelled.
                canvas.drawText(mLabels[i], x, y + mTickHeight + mTextPaint.getTextSize(), mTextPaint);
            }
        }
        // Only the left index is drawn as a thumb, a white circle of 8 dp radius on the bar.
        canvas.drawCircle(tickX(mLeftIndex), y, 8 * mDensity, mThumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar declines the event, so other views can handle it.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Ancestors such as scrolling containers are kept from taking over the drag until
                // it ends.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (mPressListener != null) {
                    mPressListener.onPress();
                }
                moveThumb(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (mReleaseListener != null) {
                    mReleaseListener.onRelease();
                }
                return true;
            default:
                // Other actions are not consumed.
                return false;
        }
    }

    private void moveThumb(float x) {
        int index = nearestIndex(x);
        // The call is skipped only when both indices already equal the tick. Repeated moves within
        // one tick therefore do not notify the listener again.
        if (index != mLeftIndex || index != mRightIndex) {
            setThumbIndices(index, index);
        }
    }
}
