/*
 * Draws one or two temperature boxes, low then high. Each box is a white outer rectangle with a
 * coloured inner rectangle inset by STROKE_SIZE, and the value is centred inside it.
 * setTemperature does all the layout: it picks box width and text size from the big/small and
 * long-value cases, builds the rectangles, records the desired size, sets mInitialized and
 * requests layout. onMeasure and onDraw only read that state. Until a pair with at least one
 * non-null temperature is set, mInitialized stays false, so measuring falls back to View defaults
 * and nothing is drawn.
 */
package ch.srf.meteo.widget.legacy;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

import ch.srf.android.Srf;
import ch.srf.meteo.R;
import ch.srf.meteo.data.Temperature;

public class TemperatureWidget extends View {
    private static final int STROKE_SIZE = 2;

    private Paint mStrokeColor;

    private String mTempLow;
    protected String mTempHigh;

    protected Rect mRectLowOuter;
    protected Rect mRectLowInner;

    protected Rect mRectHighOuter;

    protected Rect mRectHighInner;

    private Paint mTextPaintLow;
    protected Paint mTextPaintHigh;


    protected boolean mInitialized;

    private Paint mColorLow;
    private Paint mColorHigh;

    private RectF mRectLowBounds;
    private RectF mRectHighBounds;

    /**
     * Selects the big dimensions. It is true unless the layout attribute says otherwise, and also
     * when there are no attributes or in edit mode.
     */
    protected boolean mBig;

    protected boolean mAutoAdjustHeight = true;

    protected int mDesiredWidth;
    private int mDesiredHeight;

    public TemperatureWidget(Context context) {
        super(context);
        init(context, null);
    }

    public TemperatureWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TemperatureWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        if (!isInEditMode() && attrs != null) {
            final TypedArray attributesArray = context.obtainStyledAttributes(attrs, R.styleable.SRFWidget, -1, 0);

            mBig = attributesArray.getBoolean(R.styleable.SRFWidget_big, true);
            attributesArray.recycle();
        } else {
            mBig = true;
        }

        mStrokeColor = new Paint();
        mStrokeColor.setColor(Color.parseColor("#ffffff"));


        mTextPaintLow = new Paint();
        mTextPaintHigh = new Paint();

        // The custom typeface is applied only for an Activity context. Otherwise the paints keep
        // the default typeface.
        if (context instanceof Activity) {
            setFont((Activity)context,"ALRIRIOTypeText-Medium");
        }

        mTextPaintLow.setAntiAlias(true);
        mTextPaintHigh.setAntiAlias(true);
    }


    public void setTemperature(Pair<Temperature,Temperature> temp) {
        // Uses the size flag fixed at construction.
        setTemperature(temp,mBig);
    }

    public void setTemperature(Pair<Temperature,Temperature> temp, boolean big) {
        // A null pair changes nothing but still requests layout. A pair with both sides null
        // clears mInitialized and returns before requestLayout.
        if(temp != null) {
            Resources res = getResources();

            Temperature tempLow = temp.first;
            Temperature tempHigh = temp.second;

            if(tempLow == null && tempHigh == null) {
                mInitialized = false;
                return;
            }

            mTempLow = null;
            mTempHigh = null;
            // && binds tighter than ||, so this is true when either present value has more than
            // two characters as a decimal string. For example, -12 or 100 count as long, while -5
            // and 25 do not. A long value switches both boxes to the wider border dimensions.
            boolean longValue = tempLow != null && tempLow.getTemperature() != Integer.MAX_VALUE && ("" + tempLow.getTemperature()).length() > 2 || tempHigh != null && tempHigh.getTemperature() != Integer.MAX_VALUE && ("" + tempHigh.getTemperature()).length() > 2;

            // Height of a box, and also the base box width for the chosen size.
            int metrics = 0;
            if(big) {
                metrics = res.getDimensionPixelOffset(R.dimen.width_weather_temp_big);
                mTextPaintLow.setTextSize(res.getDimension(R.dimen.text_size_temperature_big));
                mTextPaintHigh.setTextSize(res.getDimension(R.dimen.text_size_temperature_big));
            } else {
                metrics = res.getDimensionPixelOffset(R.dimen.width_weather_temp_small);
                mTextPaintLow.setTextSize(res.getDimension(R.dimen.text_size_temperature));
                mTextPaintHigh.setTextSize(res.getDimension(R.dimen.text_size_temperature));
            }

            int lowTop = 0;
            int lowBottom = lowTop + metrics;
            int lowRight = 0;
            int lowLeft = 0;

            // Pushes the low box down by half its height. For example, metrics 40 gives lowTop 20
            // and lowBottom 60, while the high box spans 0 to 40, so the low box sits half a box
            // lower.
            lowTop = lowBottom / 2;
            lowBottom += lowTop;

            // When the low value is missing, mTempLow stays null and onDraw skips the low box,
            // although its rectangles are still built below.
            if(tempLow != null && tempLow.getTemperature() != Integer.MAX_VALUE) {
                mTempLow = String.valueOf(tempLow.getTemperature());

                mColorLow = new Paint();
                mColorLow.setColor(Color.parseColor(tempLow.getBackgroundColor()));
                mTextPaintLow.setColor(Color.parseColor(tempLow.getTextColor()));
            }

            // The four branches cover every combination of big and longValue, so lowRight is
            // always set to one box width.
            if(big && !longValue) {
                lowRight += res.getDimensionPixelOffset(R.dimen.width_weather_temp_big);
            } else if(big && longValue) {
                lowRight += res.getDimensionPixelOffset(R.dimen.width_boarder_weather_temp_big_neg);
            } else if(!big && !longValue) {
                lowRight += res.getDimensionPixelOffset(R.dimen.width_weather_temp_small);
            } else if(!big && longValue) {
                lowRight += res.getDimensionPixelOffset(R.dimen.width_boarder_weather_temp_neg);
            }

            mRectLowOuter = new Rect(lowLeft, lowTop, lowRight, lowBottom);
            mRectLowInner = new Rect(lowLeft + STROKE_SIZE, lowTop + STROKE_SIZE, lowRight - STROKE_SIZE, lowBottom - STROKE_SIZE);

            // Desired size starts as the low box alone. The high branch may widen it.
            mInitialized = true;
            mDesiredHeight = lowBottom;
            mDesiredWidth = lowRight;


            if(tempHigh != null && tempHigh.getTemperature() != Integer.MAX_VALUE) {
                mTempHigh = String.valueOf(tempHigh.getTemperature());

                mColorHigh = new Paint();
                mColorHigh.setColor(Color.parseColor(tempHigh.getBackgroundColor()));
                mTextPaintHigh.setColor(Color.parseColor(tempHigh.getTextColor()));

                int highRight;
                int highLeft;

                // Only a null low side changes placement, so a low Temperature holding
                // Integer.MAX_VALUE still pushes the high box to the right of the empty slot.
                if(tempLow != null) {
                    if(big && !longValue) {
                        highRight = lowRight + res.getDimensionPixelOffset(R.dimen.width_weather_temp_big);
                    } else if(big && longValue) {
                        highRight = lowRight + res.getDimensionPixelOffset(R.dimen.width_boarder_weather_temp_big_neg);
                    } else if(!big && !longValue) {
                        highRight = lowRight + res.getDimensionPixelOffset(R.dimen.width_weather_temp_small);
                    } else if(!big && longValue) {
                        highRight = lowRight + res.getDimensionPixelOffset(R.dimen.width_boarder_weather_temp_neg);
                    } else
                        highRight = lowRight;

                    // the high box overlaps the low box by the stroke width
                    highLeft = lowRight > 0 ? lowRight - STROKE_SIZE : 0;
                    // The high box spans 0 to metrics, so it sits half a box above the low one.
                    // For example, with width 40: the low outer box is 0–40, the high outer box is
                    // 38–80 and the high inner box is 40–78.
                    mRectHighOuter = new Rect(highLeft, 0, highRight, metrics);
                    mRectHighInner = new Rect(lowRight > 0 ? lowRight : lowRight + STROKE_SIZE, 0 + STROKE_SIZE, highRight - STROKE_SIZE, metrics - STROKE_SIZE);

                    // lowRight becomes the running right edge, so mDesiredWidth covers both boxes.
                    lowRight = highRight;
                } else {
                    // With no low side, the high box takes the first slot at x 0.
                    mRectHighOuter = new Rect(0, 0, lowRight, metrics);
                    mRectHighInner = new Rect(0 + STROKE_SIZE, 0 + STROKE_SIZE, lowRight - STROKE_SIZE, metrics - STROKE_SIZE);
                }
                mInitialized = true;

                // A lone high box has no low offset, so its height is metrics plus a bottom
                // margin. If mAutoAdjustHeight is false, the height stays lowBottom, about 1.5 ×
                // metrics.
                if(tempLow == null && mAutoAdjustHeight) {
                    mDesiredHeight = (int) (metrics + res.getDimension(R.dimen.margin_bottom_weather_temp_single));
                }

                mDesiredWidth = lowRight;
            }

            // The bounds objects are created only here, and onDraw writes into them. The
            // mInitialized check in onDraw makes sure this has run.
            mRectLowBounds = new RectF();
            mRectHighBounds = new RectF();

        }

        requestLayout();
    }

    public int getHighTempRectWidth() {
        // mRectHighOuter exists only after setTemperature has built a high box, so this needs such
        // a call first.
        return mRectHighOuter.width();
    }


    private void setFont(Context ctx, String SQM_font) {
        if( !isInEditMode() ) {
            final Typeface tf = Srf.Configuration.getAssets().getCustomFont(SQM_font ).getTypeface(ctx);

            if(mTextPaintLow != null)
                mTextPaintLow.setTypeface(tf);

            if(mTextPaintHigh != null)
                mTextPaintHigh.setTypeface(tf);
        }
    }

    public int getWidgetWidth() {
        return mDesiredWidth;
    }

    public int getWidgetHeight() {
        return mDesiredHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(mInitialized) {
            // The strings come from String.valueOf of an int, so Integer.valueOf parses them back.
            // The MAX_VALUE test mirrors the check in setTemperature.
            if(!TextUtils.isEmpty(mTempLow) && Integer.valueOf(mTempLow) != Integer.MAX_VALUE) {

                canvas.drawRect(mRectLowOuter, mStrokeColor);

                canvas.drawRect(mRectLowInner, mColorLow);

                mRectLowBounds.right = mTextPaintLow.measureText(mTempLow, 0, mTempLow.length());
                mRectLowBounds.bottom = mTextPaintLow.descent() - mTextPaintLow.ascent();
                // Centres the text in the inner box. For example, an inner box 36 wide with text
                // 20 wide puts the text at inner.left + 8. The baseline is top minus ascent,
                // because ascent is negative.
                mRectLowBounds.left = mRectLowInner.left + (mRectLowInner.width() - mRectLowBounds.right) / 2.0f;
                mRectLowBounds.top = mRectLowInner.top + (mRectLowInner.height() - mRectLowBounds.bottom) / 2.0f;

                canvas.drawText(mTempLow, mRectLowBounds.left, mRectLowBounds.top - mTextPaintLow.ascent(), mTextPaintLow);
            }

            if(!TextUtils.isEmpty(mTempHigh) && Integer.valueOf(mTempHigh) != Integer.MAX_VALUE) {
                canvas.drawRect(mRectHighOuter, mStrokeColor);

                canvas.drawRect(mRectHighInner, mColorHigh);

                mRectHighBounds.right = mTextPaintHigh.measureText(mTempHigh, 0, mTempHigh.length());
                mRectHighBounds.bottom = mTextPaintHigh.descent() - mTextPaintHigh.ascent();
                mRectHighBounds.left = mRectHighInner.left + (mRectHighInner.width() - mRectHighBounds.right) / 2.0f;
                mRectHighBounds.top = mRectHighInner.top + (mRectHighInner.height() - mRectHighBounds.bottom) / 2.0f;

                canvas.drawText(mTempHigh, mRectHighBounds.left, mRectHighBounds.top - mTextPaintHigh.ascent(), mTextPaintHigh);
            }
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(mInitialized) {
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);

            int width;
            int height;

            // Standard measure handling. EXACTLY takes the given size, AT_MOST takes the smaller
            // of the desired and allowed sizes (for example, desired 80 and allowed 50 give 50),
            // and UNSPECIFIED takes the desired size.
            if (widthMode == MeasureSpec.EXACTLY) {
                width = widthSize;
            } else if (widthMode == MeasureSpec.AT_MOST) {
                width = Math.min(mDesiredWidth, widthSize);
            } else {
                width = mDesiredWidth;
            }

            if (heightMode == MeasureSpec.EXACTLY) {
                height = heightSize;
            } else if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(mDesiredHeight, heightSize);
            } else {
                height = mDesiredHeight;
            }

            setMeasuredDimension(width, height);

        } else {
            super.onMeasure(widthMeasureSpec,heightMeasureSpec);
        }
    }

    public boolean isInitialized() {
        return mInitialized;
    }
}
