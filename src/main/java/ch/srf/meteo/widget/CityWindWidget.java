/*
 * Draws wind data as three bordered boxes in a row: the gust value (mFxKmh) in the low box, the
 * mean speed (mFfKmh) in a second box shifted half a box down, and a wind symbol bitmap rotated by
 * direction in the third box. It can also draw a city name box and an anchor square. setWindData
 * must be called first, because it loads the symbol, builds every rect and mDesiredSize, and sets
 * mInitialized. Until then onDraw draws nothing and onMeasure falls back to View's default.
 * setCityName reads mDesiredSize and the rects, so it also depends on setWindData having run.
 * Integer.MAX_VALUE marks missing values throughout, and missing speeds are shown as "-".
 */
package ch.srf.meteo.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import ch.srf.meteo.R;
import ch.srf.meteo.util.ResourceUtil;

public final class CityWindWidget extends View {

    /**
     * Border width in pixels; each inner rect is inset by this much from its outer rect.
     */
    private static final int STROKE_SIZE = 2;

    private static final String INVALID = "-";

    private Rect mAnchor;
    private Rect mTextBox;
    private Bitmap mSymbol;

    private Paint mPaintOuter;
    private Paint mPaintInner;
    private Paint mPaintText;

    // Anchor Style
    private int mAnchorStartX;
    private int mAnchorSize;
    private Paint mPaintAnchor;

    // Text / Text Box Style
    private int mStartX;
    private int mTextLen;

    private String mCityName;
    private Paint mPaintBox;

    /**
     * Integer.MAX_VALUE means no data; for mDdDeg it also selects the no-wind symbol and skips
     * rotation.
     */
    private int mFfKmh = Integer.MAX_VALUE;
    private int mFxKmh = Integer.MAX_VALUE;
    private int mDdDeg = Integer.MAX_VALUE;

    /**
     * Drawable ids read from layout attributes; they stay Integer.MAX_VALUE when the attribute is
     * absent.
     */
    private int mResWind = Integer.MAX_VALUE;
    private int mResNoWind = Integer.MAX_VALUE;

    private Rect mRectLowOuter;
    private Rect mRectLowInner;
    private Rect mRectHighOuter;
    private Rect mRectHighInner;
    private Rect mRectDirectionOuter;
    private Rect mRectDirectionInner;

    /**
     * Both sizes come from the same dimension, so the boxes are square.
     */
    private int mRectHeight;
    private int mRectWidth;

    private Size mDesiredSize;

    /**
     * A quarter of the box height is added to the box centre to get the text baseline.
     */
    private int mTextTranslationY;
    /**
     * Box width minus 10; it is always added twice as the left margin of the boxes.
     */
    private int mHorizontalOffset;
    /**
     * Used only when finding the centre point of the wind symbol.
     */
    private int mBorderWind;

    private boolean mInitialized;

    public CityWindWidget(Context _context, AttributeSet _attributeSet) {
        super(_context, _attributeSet);

        initialize(_context, _attributeSet);
    }

    public CityWindWidget(Context _context, AttributeSet _attributeSet, int _defStyleAttr) {
        super(_context, _attributeSet, _defStyleAttr);

        initialize(_context, _attributeSet);
    }

    private void initialize(Context _context, AttributeSet _attributeSet) {
        final Resources resources = getResources();

        mRectHeight = resources.getDimensionPixelOffset(R.dimen.width_weather_temp_small);
        mRectWidth = resources.getDimensionPixelOffset(R.dimen.width_weather_temp_small);
        mBorderWind = resources.getDimensionPixelOffset(R.dimen.border_wind);

        initPaintText();
        initPaintBoxes();
        initPaintAnchorTextBox();
        final TypedArray a = _context.obtainStyledAttributes(_attributeSet, R.styleable.SRFWidget, -1, 0);
        mResWind = a.getResourceId(R.styleable.SRFWidget_windWindRes, Integer.MAX_VALUE);
        mResNoWind = a.getResourceId(3, Integer.MAX_VALUE);
        // A missing id falls back to the question-mark drawable, so mSymbol is loaded here as well
        // as in setWindData.
        mSymbol = ResourceUtil.getBitmapFromVectorDrawable(getContext(), mResWind != Integer.MAX_VALUE ? mResWind
                : R.drawable.ic_error_questionmark_dark_small);
        // The TypedArray is recycled once both ids are read.
        a.recycle();

        mAnchorSize = (int) getResources().getDimension(R.dimen.anchor_size);
    }

    /**
     * Runs only outside the layout editor; in the editor mPaintText stays null.
     */
    private void initPaintText() {
        if (!isInEditMode()) {
            Typeface font = ResourcesCompat.getFont(getContext(), R.font.roboto_medium);
            mPaintText = new Paint();
            mPaintText.setTypeface(font);
            mPaintText.setStyle(Paint.Style.FILL);
            mPaintText.setAntiAlias(true);
            // Centre alignment makes the x passed to drawText the horizontal centre of the text.
            mPaintText.setTextAlign(Paint.Align.CENTER);
            mPaintText.setTextSize(getResources().getDimension(R.dimen.text_size_temperature));
        }
    }

    private void initPaintBoxes() {
        mPaintInner = new Paint();
        mPaintInner.setColor(Color.GRAY);

        mPaintOuter = new Paint();
        mPaintOuter.setColor(Color.WHITE);
    }

    private void initPaintAnchorTextBox() {
        mPaintBox = new Paint();
        mPaintBox.setAntiAlias(true);
        mPaintBox.setStrokeWidth(14.0f);
        mPaintBox.setColor(ResourcesCompat.getColor(getResources(), R.color.map_city_bg, null));

        mPaintAnchor = new Paint();
        mPaintAnchor.setAntiAlias(true);
        mPaintAnchor.setStrokeWidth(14.0f);
        mPaintAnchor.setColor(Color.WHITE);
    }

    public void setWindData(int _FFKMH, int _FXKMH, int _DDDEG) {
        mFfKmh = _FFKMH;
        mFxKmh = _FXKMH;
        mDdDeg = _DDDEG;

        // Pick the symbol shown in the direction box
        final int resId = (_DDDEG == Integer.MAX_VALUE) ? mResNoWind : mResWind;
        // The previous bitmap is recycled before a new one is loaded, so it must not be in use
        // elsewhere.
        if (mSymbol != null) {
            mSymbol.recycle();
        }
        mSymbol = ResourceUtil.getBitmapFromVectorDrawable(getContext(), resId != Integer.MAX_VALUE ? resId
                : R.drawable.ic_error_questionmark_dark_small);

        // The high and direction boxes sit half a box height lower than the low box.
        int rectOuterY = mRectHeight / 2;

        mTextTranslationY = mRectHeight / 4;
        mHorizontalOffset = mRectWidth - 10;

        // Low Rects
        mRectLowOuter = new Rect(mHorizontalOffset + mHorizontalOffset, 0, mRectWidth + mHorizontalOffset
                + mHorizontalOffset, mRectHeight);
        mRectLowInner = new Rect(mHorizontalOffset + STROKE_SIZE + mHorizontalOffset, STROKE_SIZE, mRectWidth
                - STROKE_SIZE + mHorizontalOffset + mHorizontalOffset, mRectHeight - STROKE_SIZE);
        mDesiredSize = new Size(mRectHeight, mRectWidth * 2);

        // High Rects
        mRectHighOuter = new Rect(mHorizontalOffset + mHorizontalOffset + ((mRectWidth > 0) ? mRectWidth - STROKE_SIZE : 0), rectOuterY,
                mHorizontalOffset + mHorizontalOffset + mRectWidth + mRectWidth, rectOuterY + mRectHeight);
        mRectHighInner = new Rect(mHorizontalOffset + mHorizontalOffset + ((mRectWidth > 0) ? mRectWidth : mRectWidth + STROKE_SIZE),
                rectOuterY + STROKE_SIZE, mHorizontalOffset + mHorizontalOffset + mRectWidth + mRectWidth - STROKE_SIZE, rectOuterY
                + mRectHeight - STROKE_SIZE);

        // Direction
        mRectDirectionOuter = new Rect(mHorizontalOffset + mHorizontalOffset + ((mRectWidth > 0) ? mRectWidth + mRectWidth - STROKE_SIZE : 0),
                rectOuterY, mHorizontalOffset + mHorizontalOffset + mRectWidth + mRectWidth + mRectWidth, rectOuterY + mRectHeight);
        mRectDirectionInner = new Rect(mHorizontalOffset + mHorizontalOffset + ((mRectWidth > 0) ? mRectWidth + mRectWidth : mRectWidth
                + mRectWidth + STROKE_SIZE), rectOuterY + STROKE_SIZE, mHorizontalOffset + mHorizontalOffset + mRectWidth + mRectWidth
                + mRectWidth - STROKE_SIZE, rectOuterY + mRectHeight - STROKE_SIZE);

        // DesiredSize
        mDesiredSize.setWidth(mHorizontalOffset + mHorizontalOffset + (mRectWidth + mRectWidth) * 2);
        // The width is reset to exclude any name, so a name set before this call no longer counts
        // toward the width; mTextLen is zeroed to match.
        mTextLen = 0;

        mInitialized = true;

        this.invalidate();
    }

    @Override
    protected void onDraw(final Canvas _canvas) {
        super.onDraw(_canvas);

        if (mInitialized) {
            final String ffKmh = (mFfKmh == Integer.MAX_VALUE) ? INVALID : "" + mFfKmh;
            final String fxKmh = ((mFxKmh != Integer.MAX_VALUE)) ? "" + mFxKmh : INVALID;

            _canvas.drawRect(mRectLowOuter, mPaintOuter);
            _canvas.drawRect(mRectLowInner, mPaintInner);

            _canvas.drawText(fxKmh, mRectLowInner.centerX(), mRectLowInner.centerY() + mTextTranslationY, mPaintText);

                /* Text High */
            _canvas.drawRect(mRectHighOuter, mPaintOuter);
            _canvas.drawRect(mRectHighInner, mPaintInner);

            _canvas.drawText(ffKmh, mRectHighInner.centerX(), mRectHighInner.centerY() + mTextTranslationY, mPaintText);

            // Image
            _canvas.drawRect(mRectDirectionOuter, mPaintOuter);
            _canvas.drawRect(mRectDirectionInner, mPaintInner);
            // The name box is drawn before the anchor and the name text so both appear on top of
            // it.
            if (!TextUtils.isEmpty(mCityName)) {
                _canvas.drawRect(mTextBox, mPaintBox);
            }
            if (mAnchor != null) {
                _canvas.drawRect(mAnchor, mPaintAnchor);
            }
            if (!TextUtils.isEmpty(mCityName)) {
                // The name is centred horizontally in its box and shares its baseline height with
                // the speed texts, since the direction and high boxes have the same vertical
                // centre.
                _canvas.drawText(mCityName, mTextBox.centerX(), mRectDirectionInner.centerY() + mTextTranslationY, mPaintText);
            }

            // With 40 px boxes this is 38 * 5 + 120 + mBorderWind = 310 + mBorderWind, and the
            // symbol is centred on half of that.
            final int imgWidth = mRectHighInner.width() * 5 + mBorderWind + 2 * mHorizontalOffset + 2 * mHorizontalOffset;
            final int imgHeight = mDesiredSize.getHeight();

            final int x = (imgWidth - mSymbol.getWidth()) / 2;
            final int y = (imgHeight - mSymbol.getHeight()) / 2;

            // save and restore confine the rotation to the symbol, so later drawing is not
            // rotated.
            _canvas.save();

            if (mDdDeg != Integer.MAX_VALUE) {
                // Rotation is about the same point the bitmap is centred on, so it turns in place;
                // a direction of 0 turns it 90 degrees clockwise.
                _canvas.rotate(90 + mDdDeg, imgWidth / 2, imgHeight / 2);
            }
            _canvas.drawBitmap(mSymbol, x, y, null);

            _canvas.restore();
        }
    }

    public void setCityName(String _cityName) {
        mCityName = _cityName;

        // Keep track where the city (text box) starts
        final int baseWidth = mDesiredSize.getWidth() - mTextLen;
        // With 40 px boxes the direction box is 42 wide, so the name box starts at 220 - 42 = 178.
        mStartX = baseWidth - mRectDirectionOuter.width();

        mTextLen = (mCityName != null) ? (int) mPaintText.measureText(mCityName) : 0;

        mDesiredSize.setWidth(baseWidth + mTextLen);

        // The box has the same vertical span as the high box, and its right edge is pulled in by
        // half the offset plus 8.
        mTextBox = new Rect(mStartX, mRectHighOuter.top, mDesiredSize.getWidth() - mHorizontalOffset / 2 - 8, mRectHighOuter.bottom);

        // The anchor is centred under the high box, starting two anchor sizes below it and one
        // anchor size tall.
        mAnchorStartX = mRectHighOuter.centerX() - mAnchorSize / 2;

        mAnchor = new Rect(mAnchorStartX, mRectHighOuter.bottom + mAnchorSize * 2, mAnchorStartX + mAnchorSize,
                mRectHighOuter.bottom + mAnchorSize * 2 + mAnchorSize);
        this.invalidate();

    }

    @SuppressWarnings("unused")
    public int getCompleteWidth() {
        // With 40 px boxes and no name this is 220 + 42 * 3 = 346.
        return mDesiredSize.getWidth() + (mRectWidth + STROKE_SIZE) * 3;
    }

    @SuppressWarnings("unused")
    public int getAnchorPoint() {
        // With 40 px boxes this returns 40 * 2.5 + 6 = 106.
        return (int) (mRectWidth * 2.5 + 6D);
    }

    @Override
    protected void onMeasure(int _widthMeasureSpec, int _heightMeasureSpec) {

        // Before setWindData there is no desired size, so View's default measuring is used.
        if (!mInitialized) {
            super.onMeasure(_widthMeasureSpec, _heightMeasureSpec);

            return;
        }

        final int widthMode = MeasureSpec.getMode(_widthMeasureSpec);
        final int widthSize = MeasureSpec.getSize(_widthMeasureSpec);

        final int heightMode = MeasureSpec.getMode(_heightMeasureSpec);
        final int heightSize = MeasureSpec.getSize(_heightMeasureSpec);

        int width;
        int height;

        /* Measure Width */
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        }

        else if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(mDesiredSize.getWidth(), widthSize);
        }

        else {
            width = mDesiredSize.getWidth();
        }

        /* Measure Height */
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        }

        else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(mDesiredSize.getHeight(), heightSize);
        }

        else {
            height = mDesiredSize.getHeight();
        }

        setMeasuredDimension(width, height);
    }
}
