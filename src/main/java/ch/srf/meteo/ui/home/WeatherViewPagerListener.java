/*
 * Reacts to ViewPager page selection by sending at most one hidden tracking event and then asking
 * the owner to refresh its page number indicator. The owner keeps mWeatherLocations in step with
 * the pager through updateWeatherLocations, and can suppress the next selection with
 * disableTrackingForNextPage. onPageSelected records the position and returns early if suppressed.
 * Otherwise it marks swipe as discovered, then picks the event, with later checks replacing
 * earlier ones.
 */
package ch.srf.meteo.ui.home;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import ch.srf.meteo.App;
import ch.srf.meteo.R;
import ch.srf.meteo.data.location.WeatherLocation;
import ch.srf.meteo.onboarding.OnBoardingPrefs;
import ch.srf.meteo.tracking.letterbox.HiddenTrackAnalyticsEvent;
import ch.srf.meteo.tracking.letterbox.HiddenTrackingModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class WeatherViewPagerListener implements ViewPager.OnPageChangeListener {
    /**
     * Set by the App component inject call in the constructor, and it must be in place before
     * onPageSelected runs.
     */
    @Inject
    OnBoardingPrefs mOnBoardingPrefs;

    /**
     * Implemented by the owner and called once at the end of each selection that was not
     * suppressed.
     */
    interface OnPageChangeCallback {
        void updateNumberPagingIndicator();
    }

    /**
     * Starts at 0, so a first selection of page 0 is not treated as a wrap-around.
     */
    private int mPreviousPosition;
    /**
     * Private copy indexed by pager position; onPageSelected calls get on it, so it must hold an
     * entry for every selectable position.
     */
    private final List<WeatherLocation> mWeatherLocations = new ArrayList<>();
    private boolean mDisableTrackingForNextPage = false;
    private final Context mContext;
    private final OnPageChangeCallback mOnPageChangeCallback;

    WeatherViewPagerListener(Context context, OnPageChangeCallback onPageChangeCallback) {
        mContext = context;
        mOnPageChangeCallback = onPageChangeCallback;
        App.getAppComponent().inject(this);
    }

    void updateWeatherLocations(List<WeatherLocation> weatherLocations) {
        // Replaces rather than merges; a null argument leaves the list empty.
        mWeatherLocations.clear();
        if (weatherLocations != null) {
            mWeatherLocations.addAll(weatherLocations);
        }
    }

    void disableTrackingForNextPage() {
        // One-shot flag: the next onPageSelected clears it and returns before the swipe-discovered
        // flag, the tracking and the indicator callback.
        mDisableTrackingForNextPage = true;
    }

    void activateTrackingForNextPage() {
        mDisableTrackingForNextPage = false;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // not implemented, empty override
    }

    @Override
    public void onPageSelected(int position) {
        // A wrap is landing on page 0 from any later page, for example 3 to 0. The previous
        // position is stored before the early return, so a suppressed selection still counts for
        // the next wrap check.
        boolean wrappedAround = position == 0 && mPreviousPosition > 0;
        mPreviousPosition = position;
        if (mDisableTrackingForNextPage) {
            mDisableTrackingForNextPage = false;
            return;
        }

        mOnBoardingPrefs.setSwipeDiscovered();

        HiddenTrackAnalyticsEvent trackAnalyticsEvent = null;
        if (wrappedAround) {
            trackAnalyticsEvent = new HiddenTrackAnalyticsEvent(mContext.getString(R.string.tracking_hidden_event_type_click),
                    new HiddenTrackingModel(mContext.getString(R.string.tracking_hidden_event_type_swipe),
                            mContext.getString(R.string.tracking_hidden_event_source_favorite),
                            mContext.getString(R.string.tracking_hidden_event_name_favorite_swipe),
                            mContext.getString(R.string.tracking_hidden_event_value_gps_location)));
        }
        // we are on the last "pager"
        if (position == mWeatherLocations.size() - 1) {
            // With four locations this matches position 3 and replaces any wrap-around event
            // chosen above.
            trackAnalyticsEvent = new HiddenTrackAnalyticsEvent(mContext.getString(R.string.tracking_hidden_event_type_click),
                    new HiddenTrackingModel(mContext.getString(R.string.tracking_hidden_event_type_swipe),
                            mContext.getString(R.string.tracking_hidden_event_source_favorite),
                            mContext.getString(R.string.tracking_hidden_event_name_favorite_swipe),
                            mContext.getString(R.string.tracking_hidden_event_value_add_location)));
        }

        WeatherLocation location = mWeatherLocations.get(position);
        // Data type 2 overrides both earlier cases and uses the location name as the event value;
        // a null entry keeps the earlier choice.
        if (location != null && location.getDataType() == 2) {
            trackAnalyticsEvent = new HiddenTrackAnalyticsEvent(mContext.getString(R.string.tracking_hidden_event_type_click),
                    new HiddenTrackingModel(mContext.getString(R.string.tracking_hidden_event_type_swipe),
                            mContext.getString(R.string.tracking_hidden_event_source_favorite),
                            mContext.getString(R.string.tracking_hidden_event_name_favorite_swipe),
                            location.getName()));
        }

        // Pages that match none of the three cases publish nothing.
        if (trackAnalyticsEvent != null) {
            trackAnalyticsEvent.publish(mContext);
        }

        // Runs for every selection that was not suppressed, whether or not an event was sent.
        mOnPageChangeCallback.updateNumberPagingIndicator();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // not implemented, empty override
    }
}
