/*
 * Pages through a list of weather locations, creating a fragment for each one according to its
 * data type. These types are a geolocation page, an add-favorite tile, a swipe tutorial or a
 * regular weather page. Weather pages share one PageToggleManager for the expanded/collapsed state
 * and one PublishSubject that setData feeds with each location. The geolocation fragment calls
 * back through updateGeolocationItem to replace slot 0. Because getItemPosition always answers
 * POSITION_NONE, every notifyDataSetChanged rebuilds the pages.
 */
package ch.srf.meteo.ui.weatherpage.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import ch.srf.meteo.R;
import ch.srf.meteo.data.location.WeatherLocation;
import ch.srf.meteo.tracking.letterbox.HiddenTrackAnalyticsEvent;
import ch.srf.meteo.tracking.letterbox.HiddenTrackingModel;
import ch.srf.meteo.ui.weatherpage.AddFavoritePageFragment;
import ch.srf.meteo.ui.weatherpage.SwipeTutorialPageFragment;
import ch.srf.meteo.ui.weatherpage.WeatherPageFragment;
import ch.srf.meteo.ui.weatherpage.geolocation.GeolocationPageFragment;
import ch.srf.meteo.widget.WrappingViewPager;

import com.viewpagerindicator.IconPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Adapter for paging through WeatherLocations Items.
 */
public final class WeatherLocationPagerAdapter extends FragmentStatePagerAdapter implements
        IconPagerAdapter, GeolocationPageFragment.GeolocationListener {

    /**
     * Page indicator icons for the first, middle and last page, chosen in getIconResId.
     */
    private static final int[] ICONS = new int[]{
            R.drawable.selector_first_pager_indicator,
            R.drawable.selector_mid_pager_indicator,
            R.drawable.selector_last_pager_indicator
    };
    private final List<WeatherLocation> mWeatherLocations = new ArrayList<>();
    private final PageToggleManager mPageToggleManager;
    private final PublishSubject<WeatherLocation> mWeatherLocationPublishSubject;
    public static final int GEOLOCATION_POSITION = 0;

    public WeatherLocationPagerAdapter(FragmentManager fm, Context context) {
        // Only the visible fragment is moved to the resumed state; the others stay at most
        // started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mPageToggleManager = new PageToggleManager(context);
        this.mWeatherLocationPublishSubject = PublishSubject.create();
    }

    /**
     * Each location is emitted on the subject as it is added. A PublishSubject delivers only to
     * subscribers already present, so fragments created later miss earlier emissions. No notify
     * call is made here.
     */
    public void setData(List<WeatherLocation> weatherLocations) {
        mWeatherLocations.clear();
        if (weatherLocations != null) {
            for (WeatherLocation weatherLocation : weatherLocations) {
                mWeatherLocations.add(weatherLocation);
                mWeatherLocationPublishSubject.onNext(weatherLocation);
            }
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Types 0, 1 and 3 get dedicated fragments. Every other value, including 2, gets a weather
        // page flagged as geolocation only when its position is 0.
        switch (mWeatherLocations.get(position).getDataType()) {
            case 0: // geolocation
                return GeolocationPageFragment.newInstance(this);
            case 1: // add favorite tile
                return AddFavoritePageFragment.newInstance();
            case 3: // swipe tutorial
                return SwipeTutorialPageFragment.newInstance();
            default:
                return WeatherPageFragment.newInstance(mWeatherLocations.get(position), position == GEOLOCATION_POSITION, mPageToggleManager, mWeatherLocationPublishSubject);
        }
    }

    @Override
    public int getIconResId(int index) {
        // For 4 pages, index 0 gets the first icon, index 3 the last icon, and 1 and 2 the middle
        // one. With a single page, index 0 matches the first branch and gets the first icon.
        final int last = getCount() - 1;
        if (index == 0) {
            return ICONS[0];
        } else if (index == last) {
            return ICONS[2];
        } else {
            return ICONS[1];
        }
    }

    @Override
    public int getCount() {
        return mWeatherLocations.size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        final Fragment fragment = (Fragment) object;
        ((WrappingViewPager) container).setCurrentFragment(fragment);
    }

    @Override
    public void updateGeolocationItem(WeatherLocation weatherLocation) {
        if (mWeatherLocations != null) {
            // Expects at least one item; on an empty list remove(0) throws
            // IndexOutOfBoundsException.
            mWeatherLocations.remove(GEOLOCATION_POSITION);
            mWeatherLocations.add(GEOLOCATION_POSITION, weatherLocation);
            // Combined with POSITION_NONE, this recreates the fragment at slot 0 so it shows the
            // new location.
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // Treats every existing fragment as gone, so the pager rebuilds all pages on each data
        // change instead of keeping stale ones.
        return POSITION_NONE;
    }

    /**
     * Holds the expanded state shared by all weather pages and broadcasts each change to
     * subscribed pages.
     */
    public static class PageToggleManager{

        private boolean mIsExpandend = false;
        private final PublishSubject<Boolean> mPublishSubject = PublishSubject.create();
        private final Context mContext;

        public PageToggleManager(Context context){
            mContext = context;
        }

        public boolean getExpanded() {
            return mIsExpandend;
        }

        /**
         * Emits the new value even if it equals the old one.
         */
        void setExpanded(boolean isExpanded) {
            this.mIsExpandend = isExpanded;
            mPublishSubject.onNext(isExpanded);
        }

        public void togglePage(){
            // The state is flipped before the tracking event is built, so the event reports the
            // new state: extended after expanding, collapsed after collapsing.
            setExpanded(!getExpanded());
            final HiddenTrackingModel trackingModel = new HiddenTrackingModel(
                    mContext.getString(R.string.tracking_hidden_event_type_click),
                    mContext.getString(R.string.tracking_hidden_event_source_weather_forecast),
                    mContext.getString(R.string.tracking_hidden_event_name_button_click),
                    getExpanded() ? mContext.getString(R.string.tracking_hidden_event_value_extended) : mContext.getString(R.string.tracking_hidden_event_value_collapsed));
            final HiddenTrackAnalyticsEvent trackAnalyticsEvent = new HiddenTrackAnalyticsEvent(mContext.getString(R.string.tracking_hidden_event_type_click), trackingModel);
            trackAnalyticsEvent.publish(mContext);
        }

        /**
         * Subscribers receive only changes made after subscribing, not the current value;
         * getExpanded gives that.
         */
        public Observable<Boolean> getToggleObservable() {
            return mPublishSubject;
        }
    }
}
