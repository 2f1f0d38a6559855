/*
 * Inflates a layout with six day buttons, a RangeBar of hour ticks and a progress bar, and
 * forwards user input to one OnForecastTimeChangeListener. A day tap sets mDayIndex, reports the
 * day and moves the selected state between buttons. Moving the bar updates mHourIndex and reports
 * onControlSlide; pressing a thumb hides the day row, and releasing it shows the row again and
 * reports onRelease. setControlActive switches between the progress bar and the enabled bar.
 * setForecastControlTicks sets the day labels, the selected button, the nine ticks and their
 * accessibility descriptions, and it must run before any day tap because onClick relies on
 * mSelectedButton.
 */
package ch.srf.meteo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import ch.srf.meteo.R;

import com.edmodo.rangebar.RangeBar;

import java.util.ArrayList;
import java.util.List;

public class ForecastTimeControlView extends FrameLayout implements View.OnClickListener, RangeBar.OnThumbPressListener, RangeBar.OnThumbReleaseListener,
        RangeBar.OnRangeBarChangeListener {

    /**
     * Hour values are the left thumb index, and day values are button positions 0 to 5.
     */
    public interface OnForecastTimeChangeListener {

        void onRelease(int hourIndex);

        void onControlSlide(int hourIndex);

        void onDayTapChanged(int tappedDay);

    }

    private RangeBar mTimes;

    private ProgressBar mPb;

    /**
     * Each constructor creates the six-slot array before init fills it from the layout.
     */
    private Button[] mDayButtons;

    private int mHourIndex = 0;
    private int mDayIndex = 0;
    private int mSelectedDayId;

    private Button mSelectedButton;

    private OnForecastTimeChangeListener mOnForecastTimeChangeListener;

    private View mDaysContainer;

    /**
     * Accessibility descriptions by tick index; the bar's content description follows the left
     * thumb.
     */
    private List<String> mConDescList;

    public ForecastTimeControlView(Context context) {
        super(context);
        mDayButtons = new Button[6];
        init(context);
    }

    public ForecastTimeControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDayButtons = new Button[6];
        init(context);
    }

    public ForecastTimeControlView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mDayButtons = new Button[6];
        init(context);
    }

    private void init(Context context) {
        // Attaching the inflated layout to this view lets the findViewById calls below find its
        // children.
        LayoutInflater.from(context).inflate(R.layout.forecast_time_control_view, this, true);

        mDaysContainer = findViewById(R.id.days);

        mPb = (ProgressBar) findViewById(R.id.pb);

        mDayButtons[0] = (Button) findViewById(R.id.day_0);
        mDayButtons[0].setOnClickListener(this);
        mSelectedDayId = mDayButtons[0].getId();

        mDayButtons[1] = (Button) findViewById(R.id.day_1);
        mDayButtons[1].setOnClickListener(this);

        mDayButtons[2] = (Button) findViewById(R.id.day_2);
        mDayButtons[2].setOnClickListener(this);

        mDayButtons[3] = (Button) findViewById(R.id.day_3);
        mDayButtons[3].setOnClickListener(this);

        mDayButtons[4] = (Button) findViewById(R.id.day_4);
        mDayButtons[4].setOnClickListener(this);

        mDayButtons[5] = (Button) findViewById(R.id.day_5);
        mDayButtons[5].setOnClickListener(this);

        mTimes = (RangeBar) findViewById(R.id.times);
        // The bar stays disabled until setControlActive(true) is called.
        mTimes.setEnabled(false);
        mTimes.setOnThumbPressListener(this);
        mTimes.setOnThumbReleaseListener(this);
        mTimes.setOnRangeBarChangeListener(this);

        mConDescList = new ArrayList<>();
    }

    public void setOnForecastTimeChangeListener(
            OnForecastTimeChangeListener onForecastTimeChangeListener) {
        mOnForecastTimeChangeListener = onForecastTimeChangeListener;
    }

    @Override
    public void onClick(View v) {

        // Without a listener a tap changes neither the day index nor the selection.
        if (mOnForecastTimeChangeListener != null) {

            // User tapped on a day button.
            switch (v.getId()) {
                case R.id.day_0:
                    mDayIndex = 0;
                    mOnForecastTimeChangeListener.onDayTapChanged(0);
                    break;

                case R.id.day_1:
                    mDayIndex = 1;
                    mOnForecastTimeChangeListener.onDayTapChanged(1);
                    break;

                case R.id.day_2:
                    mDayIndex = 2;
                    mOnForecastTimeChangeListener.onDayTapChanged(2);
                    break;

                case R.id.day_3:
                    mDayIndex = 3;
                    mOnForecastTimeChangeListener.onDayTapChanged(3);
                    break;

                case R.id.day_4:
                    mDayIndex = 4;
                    mOnForecastTimeChangeListener.onDayTapChanged(4);
                    break;

                case R.id.day_5:
                    mDayIndex = 5;
                    mOnForecastTimeChangeListener.onDayTapChanged(5);
                    break;

                default:
                    break;
            }

            // mSelectedButton is null until setForecastControlTicks has run. Any click that
            // reaches here moves the selection, including the default case.
            mSelectedButton.setSelected(false);
            v.setSelected(true);
            mSelectedButton = (Button) v;
        }
    }

    public int getHourIndex() {
        return mHourIndex;
    }

    public void setHourIndex(int index) {
        // Both thumbs are moved to the same index.
        mTimes.setThumbIndices(index, index);
        mHourIndex = index;
    }

    public int getDayIndex() {
        return mDayIndex;
    }

    public void setDayIndex(int dayIndex) {
        // Only stores the index; it does not change which button is selected.
        mDayIndex = dayIndex;
        invalidate();
    }

    @Override
    public void onPress() {
        // INVISIBLE keeps the row's space, so the bar does not move while it is dragged.
        mDaysContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onRelease() {

        mDaysContainer.setVisibility(View.VISIBLE);

        if (mOnForecastTimeChangeListener != null) {
            mOnForecastTimeChangeListener.onRelease(mHourIndex);
        }
    }

    @Override
    public void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex) {
        if (mOnForecastTimeChangeListener != null) {
            // mHourIndex is updated only when a listener is set.
            mHourIndex = leftThumbIndex;
            mOnForecastTimeChangeListener.onControlSlide(leftThumbIndex);
        }
        // The bounds check skips the description when there are fewer descriptions than ticks.
        if (leftThumbIndex < mConDescList.size()) {
            mTimes.setContentDescription(mConDescList.get(leftThumbIndex));
        }
    }

    public void setControlActive(boolean active) {
        if (active) {
            mPb.setVisibility(View.GONE);
            mTimes.setVisibility(View.VISIBLE);
            mTimes.setEnabled(true);
            mDaysContainer.setVisibility(View.VISIBLE);
        } else {
            // Deactivating leaves the day row's visibility as it was.
            mPb.setVisibility(View.VISIBLE);
            mTimes.setVisibility(View.INVISIBLE);
            mTimes.setEnabled(false);
        }
    }

    public void setForecastControlTicks(int ticks, int thresholdNextDay, String[] days,
                                        String[] hours) {

        // Labels are applied only when days has at least six entries; otherwise the old texts
        // stay.
        if (days != null && days.length >= mDayButtons.length) {
            for (int i = 0; i < mDayButtons.length; i++) {
                mDayButtons[i].setText(days[i]);
            }
        }

        if (mSelectedButton != null) {
            mSelectedButton.setSelected(false);
        }

        // ticks is used as the selected day button's index, so it must be 0 to 5.
        mSelectedButton = mDayButtons[ticks];
        mSelectedButton.setSelected(true);

        // Nine ticks, matching the nine valuesText entries and the thumb range 0 to 8.
        mTimes.setTickCount(9);

        if (ticks == 0) {
            // For the first day the grey index is thresholdNextDay + 1, so a threshold of 3 gives
            // 4; other days use 11, above the highest tick index 8.
            mTimes.setIndexGrey(thresholdNextDay + 1);
        } else {
            mTimes.setIndexGrey(11);
        }

        // Both thumbs are reset to the full range; mHourIndex changes only through the change
        // callback or setHourIndex.
        mTimes.setThumbIndices(0, 8);

        final String hourWord = getContext().getString(R.string.hour);

        // The first tick gets an empty label and each of the other eight gets the hour word.
        String[] valuesText = new String[]{"", hourWord, hourWord, hourWord, hourWord, hourWord,
                hourWord, hourWord, hourWord};

        // hours must not be null. Every description but the first gets the hour word. Entries from
        // earlier calls are replaced.
        mConDescList.clear();
        for (int i = 0; i < hours.length; i++) {
            if (i == 0) {
                mConDescList.add(hours[i]);
            } else {
                mConDescList.add(hours[i] + " " + hourWord);
            }
        }

        mTimes.setTextGroup(hours, valuesText);

        if (mConDescList.size() > 0) {
            // The first description is applied straight away, matching the left thumb reset to 0
            // above.
            mTimes.setContentDescription(mConDescList.get(0));
        }
        mTimes.requestFocus();
    }

}
