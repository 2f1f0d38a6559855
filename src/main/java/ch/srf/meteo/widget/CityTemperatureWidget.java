/*
 * Draws a city name in a coloured box beside the inherited temperature display, plus a small white
 * anchor square below it. setCityName widens the inherited mDesiredWidth by the measured name
 * width and builds the box from the old width to the new one. It places the anchor using the
 * inherited mRectHighOuter and mRectHighInner, so it should run after the parent has built those
 * rects. onDraw adds the box, anchor and centred name on top of the parent's drawing. It does so
 * only when the parent is initialized and mTempHigh holds a number other than the
 * Integer.MAX_VALUE sentinel.
 */
package ch.srf.meteo.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.core.content.res.ResourcesCompat;

import ch.srf.meteo.R;
import ch.srf.meteo.widget.legacy.TemperatureWidget;

public final class CityTemperatureWidget extends TemperatureWidget {

    private Rect mAnchor;
    private Rect mTextBox;
    /**
     * Scratch rect, rebuilt in setCityName and rewritten on each draw: first its right and bottom
     * hold the text's width and height, then left and top hold the text's position.
     */
    private RectF mRectTextBoxBounds;
    private Paint mPaintBox;
    private Paint mPaintAnchor;
    private Paint mPaintText;
    private String mCityName;
    private int mAnchorStartX;
    private int mAnchorSize;
    /**
     * X where the name box begins, which is the widget width before the name was added.
     */
    private int mStartX;


    /**
     * When true, onDraw skips the box and the name but still draws the anchor.
     */
    private boolean mHideName = false;

    public CityTemperatureWidget(Context context) {
        super(context);

        init();
    }

    public CityTemperatureWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public CityTemperatureWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    /**
     * mPaintText is only used to measure the name's width in setCityName; drawing uses the
     * inherited mTextPaintHigh.
     */
    private void init() {
        final Resources resources = getResources();

        mPaintText = new Paint();
        mPaintText.setAntiAlias(true);
        mPaintText.setStrokeWidth(14.0f);
        mPaintText.setColor(Color.BLACK);
        mPaintText.setTextSize(resources.getDimension(R.dimen.city_name_size));
        Typeface font = ResourcesCompat.getFont(getContext(), R.font.roboto_medium);
        mPaintText.setTypeface(font);

        mPaintBox = new Paint();
        mPaintBox.setAntiAlias(true);
        mPaintBox.setStrokeWidth(14.0f);
        mPaintBox.setColor(ResourcesCompat.getColor(getResources(), R.color.map_city_bg, null));

        mPaintAnchor = new Paint();
        mPaintAnchor.setAntiAlias(true);
        mPaintAnchor.setStrokeWidth(14.0f);
        mPaintAnchor.setColor(Color.WHITE);

        mAnchorSize = (int) resources.getDimension(R.dimen.anchor_size);

        mAutoAdjustHeight = false;
    }

    @Override
    protected void onDraw(Canvas _canvas) {
        super.onDraw(_canvas);

        if (mInitialized && !TextUtils.isEmpty(mTempHigh) && Integer.valueOf(mTempHigh) != Integer.MAX_VALUE) {
            if (!(TextUtils.isEmpty(mCityName) || mHideName)) {
                _canvas.drawRect(mTextBox, mPaintBox);

                // The colour is not restored afterwards, so the high-temperature text stays black
                // for later draws even if the name is hidden.
                mTextPaintHigh.setColor(Color.BLACK);
            }

            _canvas.drawRect(mAnchor, mPaintAnchor);

            if (!(TextUtils.isEmpty(mCityName) || mHideName)) {
                mRectTextBoxBounds.right = mTextPaintHigh.measureText(mCityName, 0, mCityName.length());
                mRectTextBoxBounds.bottom = mTextPaintHigh.descent() - mTextPaintHigh.ascent();

                // Sets left and top to the box edges plus half the spare space. For example, a
                // 100 px box with 60 px of text puts left 20 px in from the box edge.
                mRectTextBoxBounds.left = mTextBox.left + (mTextBox.width() - mRectTextBoxBounds.right) / 2.0f;
                mRectTextBoxBounds.top = mTextBox.top + (mTextBox.height() - mRectTextBoxBounds.bottom) / 2.0f;

                // Ascent is negative, so top minus ascent is the baseline that puts the top of the
                // glyphs at top.
                _canvas.drawText(mCityName, mRectTextBoxBounds.left, mRectTextBoxBounds.top - mTextPaintHigh.ascent(),
                        mTextPaintHigh);
            }
        }
    }

    public void setCityName(String _cityName) {
        mCityName = _cityName;

        // Each call widens mDesiredWidth again, and the new box starts where the previous width
        // ended.
        mStartX = mDesiredWidth;

        int height;

        // A null name measures as 0, giving a box of zero width.
        int textLen = (mCityName != null) ? (int) mPaintText
                .measureText(mCityName) : 0;

        mDesiredWidth += textLen;

        // The default height is replaced by the bottom of the parent's high box once that rect
        // exists.
        height = getResources().getDimensionPixelOffset(R.dimen.width_weather_temp_small);

        if (mRectHighOuter != null) {
            height = mRectHighOuter.bottom;
        }

        mTextBox = new Rect(mStartX, 0, mDesiredWidth, height);
        mRectTextBoxBounds = new RectF(mTextBox);

        // Without mRectHighInner the anchor keeps its previous x, which is 0 before any value is
        // set.
        if (mRectHighInner != null) {
            mAnchorStartX = mRectHighInner.centerX() + mAnchorSize / 2;
        }

        // The anchor sits two anchor sizes below the box and is one anchor size tall; with size 10
        // and height 40 it spans y 60 to 70.
        mAnchor = new Rect(mAnchorStartX, height + mAnchorSize * 2, mAnchorStartX - mAnchorSize, height + mAnchorSize
                * 2 + mAnchorSize);
        invalidate();
    }

    /**
     * Does not invalidate, so the change shows on the next draw.
     */
    public void setHideName(boolean _hide) {
        mHideName = _hide;
    }

}
