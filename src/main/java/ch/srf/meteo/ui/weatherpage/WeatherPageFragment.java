/*
 * Shows one location's weather page: a header with icon, min/max temperature and day description,
 * a horizontal 24-hour list, a daily list of at most five days from tomorrow on, and a warning
 * badge. onCreate reads the location from the arguments and gets the presenter; onViewCreated
 * builds the views, attaches this fragment to the presenter and then either redraws a kept
 * forecast or asks the presenter to load, after which the presenter calls back showForecast,
 * showWeatherForecastError and showWeatherWarnings. A page toggle manager emits expand/collapse
 * states that set how many daily rows are shown, and an update observable triggers a reload when
 * it emits this page's location. onDestroyView detaches the presenter and cancels both
 * subscriptions.
 */
package ch.srf.meteo.ui.weatherpage;

import ch.srf.meteo.data.Temperature;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ch.srf.meteo.App;
import ch.srf.meteo.R;
import ch.srf.meteo.activities.WarningDetailActivity;
import ch.srf.meteo.data.Forecast;
import ch.srf.meteo.data.ForecastDay;
import ch.srf.meteo.data.ForecastHour;
import ch.srf.meteo.data.WarningCenterItem;
import ch.srf.meteo.data.WeatherWarning;
import ch.srf.meteo.data.WeatherWarningContainer;
import ch.srf.meteo.data.location.WeatherLocation;
import ch.srf.meteo.enums.EOpenEventType;
import ch.srf.meteo.events.OpenEvent;
import ch.srf.meteo.fragments.BaseFragment;
import ch.srf.meteo.ui.weatherpage.adapter.DailyForecastAdapter;
import ch.srf.meteo.ui.weatherpage.adapter.HourlyForecastAdapter;
import ch.srf.meteo.ui.weatherpage.adapter.HourlyForecastItemDivider;
import ch.srf.meteo.ui.weatherpage.adapter.WeatherLocationPagerAdapter;
import ch.srf.meteo.util.ExceptionUtil;
import ch.srf.meteo.util.ForecastUtil;
import ch.srf.meteo.util.WeatherIconUtil;
import ch.srf.meteo.widget.legacy.TemperatureWidget;

import de.obvovan.lib.backend.util.BusProvider;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class WeatherPageFragment extends BaseFragment
        implements
        WeatherPageContract.View,
        View.OnClickListener,
        DailyForecastAdapter.DailyForecastClickListener,
        HourlyForecastAdapter.HourlyForecastClickListener
{
    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String EXTRAS_LOCATION = "ch.srf.meteo.ARG_WEATHER_LOCATION";
    private static final String EXTRA_IS_GEO_ITEM = "ch.srf.meteo.ARG_IS_GEO_ITEM";

    @Inject WeatherIconUtil mWeatherIconUtil;

    private ViewGroup mContentContainer;
    private View mWarningContainer;

    /**
     * Lives on the fragment instance, not the view, so it survives onDestroyView; onViewCreated
     * can redraw from it and showWeatherForecastLoading uses it to tell a first load from a
     * reload.
     */
    private Forecast mLastLoadedForecast;

    private WeatherLocation mCurrentWeatherLocation;
    /**
     * Sorted warnings last shown; handed to the warning detail screen on tap and null until the
     * first warnings arrive.
     */
    private List<WeatherWarning> mWeatherWarnings;

    private TemperatureWidget mTemperatureWidget;
    private TextView mHeadlineTv;

    private HourlyForecastAdapter mHourlyForecastAdapter;
    private DailyForecastAdapter mDailyForecastRecyclerAdapter;

    private RecyclerView mHourlyForecastRecycler;

    private View mTopContent;

    private View mPageToggle;
    /**
     * Created once by showDailyForecast; cleared on error and in onDestroyView so the next
     * successful forecast subscribes again.
     */
    private Subscription mToggleSubscription;

    private WeatherLocationPagerAdapter.PageToggleManager mPageToggleManager;

    /**
     * Set only through newInstance or setUpdateSubject, so it is null when the framework recreates
     * the fragment, and subscribeForUpdates then does nothing.
     */
    private Observable<WeatherLocation> mWeatherLocationUpdateSubject;
    private Subscription mUpdateSubscription;

    private WeatherPagePresenter mPresenter;

    private TextView mForecastDescTv;
    private ImageView mWeatherIcon;
    private View mLocationIcon;
    private boolean mIsGeoItem;

    /**
     * Location and geo flag go into the arguments bundle, which the framework keeps on recreation;
     * the toggle manager and update observable are only held in fields.
     */
    public static Fragment newInstance(WeatherLocation pageLocation, boolean isGeoItem
            , WeatherLocationPagerAdapter.PageToggleManager pageToggleManager
            , Observable<WeatherLocation> updateObservable)
    {
        Bundle args = new Bundle();
        args.putSerializable(EXTRAS_LOCATION, pageLocation);
        args.putBoolean(EXTRA_IS_GEO_ITEM, isGeoItem);
        WeatherPageFragment fragment = new WeatherPageFragment();
        fragment.setArguments(args);
        fragment.setPageToggleManager(pageToggleManager);
        fragment.setUpdateSubject(updateObservable);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A fragment recreated without newInstance has no manager yet; a local one is built from
        // the context so onClick and showDailyForecast always have one.
        if(mPageToggleManager == null) {
            mPageToggleManager = new WeatherLocationPagerAdapter.PageToggleManager(context);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must run before onViewCreated hands mWeatherIconUtil to the daily adapter.
        App.getAppComponent().inject(this);

        mPresenter = App.getAppComponent().getWeatherPagePresenter();

        // getArguments is used without a null check, so the fragment must be created through
        // newInstance.
        mCurrentWeatherLocation = (WeatherLocation) getArguments().getSerializable(EXTRAS_LOCATION);
        mIsGeoItem = getArguments().getBoolean(EXTRA_IS_GEO_ITEM);
    }

    @Nullable
    @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.weather_page_module_favorite, container, false);
    }

    @Override public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        mContentContainer = (ViewGroup) v.findViewById(R.id.ll_weather_location_content);

        mTopContent = v.findViewById(R.id.ll_weather_location_content_top);
        mTopContent.setOnClickListener(this);

        mHeadlineTv = (TextView) v.findViewById(R.id.weather_location_city_tv);

        // Hourly forecast
        mHourlyForecastAdapter = new HourlyForecastAdapter(this);
        mHourlyForecastRecycler = (RecyclerView) v.findViewById(R.id.weather_page_hourly_forecast_recyclerview);

        LinearLayoutManager hourlyLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        HourlyForecastItemDivider hourlyItemDecoration = new HourlyForecastItemDivider(getContext());

        mHourlyForecastRecycler.setLayoutManager(hourlyLayoutManager);
        mHourlyForecastRecycler.addItemDecoration(hourlyItemDecoration);
        mHourlyForecastRecycler.setAdapter(mHourlyForecastAdapter);
        mHourlyForecastRecycler.addOnScrollListener(new HourlySwipeTrackingListener(getContext()));


        // Weather icon
        mWeatherIcon = (ImageView) v.findViewById(R.id.weather_location_weather_icon);
        mTemperatureWidget = (TemperatureWidget) v.findViewById(R.id.weather_location_item_temperature);
        mForecastDescTv = (TextView) v.findViewById(R.id.weather_location_forecast_1);

        // 5 Day Forecast
        mDailyForecastRecyclerAdapter = new DailyForecastAdapter(this,mWeatherIconUtil);

        RecyclerView dailyForecastRecycler = (RecyclerView) v.findViewById(R.id.weather_page_daily_forecast_recycler);

        LinearLayoutManager dailyForecastLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        DividerItemDecoration dailyForecastItemDecoration = new DividerItemDecoration(requireContext()
                , dailyForecastLayoutManager.getOrientation());
        dailyForecastItemDecoration.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.daily_forecast_item_divider));

        dailyForecastRecycler.setLayoutManager(dailyForecastLayoutManager);
        dailyForecastRecycler.addItemDecoration(dailyForecastItemDecoration);
        dailyForecastRecycler.setAdapter(mDailyForecastRecyclerAdapter);
        // Keeps the daily list out of nested scrolling, so it does not scroll on its own inside a
        // scrolling parent.
        dailyForecastRecycler.setNestedScrollingEnabled(false);

        // Weather warnings
        mWarningContainer = v.findViewById(R.id.weather_warning_rl_parent);
        View warningClickArea = v.findViewById(R.id.weather_warning_rl);

        warningClickArea.setOnClickListener(this);

        // Page toggle
        mPageToggle = v.findViewById(R.id.weather_page_open_toggle);
        mPageToggle.setOnClickListener(this);

        // Location Icon
        mLocationIcon = v.findViewById(R.id.weather_location_locale_iv);

        // Attached before any load call, since the presenter's callbacks go straight to its view.
        mPresenter.attachView(this);

        // The kept forecast is reused only when the location's data type is 2; warnings are then
        // requested here because only a fresh forecast load chains the warnings request.
        if(mLastLoadedForecast != null && mCurrentWeatherLocation.getDataType() == 2){
            showForecast(mLastLoadedForecast);
            mPresenter.loadWeatherWarnings(mCurrentWeatherLocation.getAlarmRegionId());
        } else {
            mPresenter.loadWeatherPage(mCurrentWeatherLocation);
        }
    }

    @Override
    public void onDestroyView() {
        // Detaching first cancels the presenter's pending requests before the views they would
        // update go away.
        mPresenter.detachView();

        if(mToggleSubscription != null){
            mToggleSubscription.unsubscribe();
            // Nulling lets showDailyForecast subscribe again for the next view.
            mToggleSubscription = null;
        }

        if(mUpdateSubscription != null){
            mUpdateSubscription.unsubscribe();
            mUpdateSubscription = null;
        }

        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();

        if(mHourlyForecastRecycler != null) {
            // Each return to the page starts the hourly list at its first item.
            mHourlyForecastRecycler.scrollToPosition(0);
        }
    }

    @Override public void onClick(View v) {
        switch (v.getId()){
            // Tapping the top area or city name opens the local forecast with only the geo
            // location id, so no day is preselected.
            case R.id.ll_weather_location_content_top:
            case R.id.weather_location_city_tv:
                if(mCurrentWeatherLocation != null) {
                    Bundle forecastBundle = new Bundle();
                    forecastBundle.putString("extras.weather_geo_location.id", mCurrentWeatherLocation.getGeoLocationId());
                    BusProvider.getBus().post(new OpenEvent(EOpenEventType.LOCAL_FORECAST, forecastBundle));
                }
                break;
            case R.id.weather_page_open_toggle:
                // Flips the shared expanded state; the change comes back through the toggle
                // subscriber, which updates the daily rows.
                mPageToggleManager.togglePage();
                break;
            case R.id.weather_warning_rl_parent:
            case R.id.weather_warning_rl:
                // mWeatherWarnings may still be null if no warnings have been loaded yet.
                WarningCenterItem item = new WarningCenterItem(mCurrentWeatherLocation, mWeatherWarnings);
                WarningDetailActivity.showInstance(requireContext(), item);
                break;
        }
    }

    @Override
    public void showForecast(Forecast forecast) {
        // Cached for redraws after view recreation and for the loading state.
        mLastLoadedForecast = forecast;

        Calendar calendar = ForecastUtil.getCalendar(getContext());
        // When there are no hours left for the calendar, header and hourly list are skipped and
        // the content container keeps whatever visibility the loading state gave it.
        List<ForecastHour> for24Hours = forecast.for24Hours(calendar);

        if (!for24Hours.isEmpty()) {
            showForecastHeader(forecast.firstDay(), mCurrentWeatherLocation);
            showHourlyForecast(for24Hours);
        }


        // Calendar.add rolls into the next month, so on the 31st the daily list starts on the 1st
        // of the following month.
        Calendar nextDayCal = ForecastUtil.getCalendar(getContext());
        nextDayCal.add(Calendar.DAY_OF_MONTH, 1);

        showDailyForecast(forecast.getDays(nextDayCal));

        // Called after every shown forecast; subscribeForUpdates replaces any earlier
        // subscription, so only one is active.
        subscribeForUpdates();
    }

    private void showHourlyForecast(List<ForecastHour> forecastHours){
        mContentContainer.setVisibility(View.VISIBLE);
        mHourlyForecastAdapter.setItems(forecastHours);
        mHourlyForecastAdapter.notifyDataSetChanged();
    }

    private void showDailyForecast(List<? extends ForecastDay> forecastDays){
        // Copying the sublist into a new ArrayList keeps the adapter off a view of the forecast's
        // own list; for example 7 days become the first 5, while 3 stay 3.
        List<? extends ForecastDay> dailyItemsToShow = forecastDays;
        if(dailyItemsToShow.size() > 5){
            dailyItemsToShow = new ArrayList<>(dailyItemsToShow.subList(0,5));
        }

        mDailyForecastRecyclerAdapter.setItems(dailyItemsToShow);


        final int DAILY_ITEMS_MIN = getResources().getInteger(R.integer.min_daily_forecast_items);
        // The toggle icon and row limit follow the manager's current state, so a page drawn after
        // another page toggled matches it.
        final boolean pageOpened = mPageToggleManager.getExpanded();

        ((ImageView) mPageToggle.findViewById(R.id.weather_page_open_toggle_ic))
                .setImageResource(pageOpened ? R.drawable.ic_arrow_collapse : R.drawable.ic_arrow_expand);

        // if page is opened display all items otherwise limit
        mDailyForecastRecyclerAdapter.setDisplayMax(pageOpened
                ? Integer.MAX_VALUE
                : DAILY_ITEMS_MIN
        );

        mDailyForecastRecyclerAdapter.notifyDataSetChanged();

        // Subscribes once; later toggles are handled by the subscriber from getToggleSubscriber.
        if(mToggleSubscription == null) {
            mToggleSubscription = mPageToggleManager
                    .getToggleObservable()
                    .subscribe(getToggleSubscriber());
        }
    }

    @Override
    public void showWeatherForecastLoading() {
        // Initial load
        // we do not show content as long as we have not loaded anything
        if(mLastLoadedForecast == null){
            mContentContainer.setVisibility(View.INVISIBLE);
        } else {
            // if we have loaded before we just display the old data
            mContentContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showWeatherForecastError() {
        // The error state still shows content: the location name and placeholder rows instead of a
        // blank page.
        mContentContainer.setVisibility(View.VISIBLE);

        // A null day hides icon, temperature and description while keeping the name and location
        // icon.
        showForecastHeader(null, mCurrentWeatherLocation);
        showHourlyForecast(null);

        final int DAILY_ITEMS_MIN = getResources().getInteger(R.integer.min_daily_forecast_items);

        List<ForecastDay> forecastDays = new ArrayList<>();
        // Fills exactly the minimum number of placeholder rows, built with ForecastDay(true), and
        // caps the display to that many.
        for (int i = 0; i < DAILY_ITEMS_MIN; i++) {
            forecastDays.add(new ForecastDay(true));
        }

        mDailyForecastRecyclerAdapter.setItems(forecastDays);
        mDailyForecastRecyclerAdapter.setDisplayMax(DAILY_ITEMS_MIN);
        mDailyForecastRecyclerAdapter.notifyDataSetChanged();

        if (mToggleSubscription != null) {
            // Dropped so toggling cannot expand the placeholders; a later successful showForecast
            // subscribes again.
            mToggleSubscription.unsubscribe();
            mToggleSubscription = null;
        }

        // Keeps listening for updates, so an emitted update for this location retries the load.
        subscribeForUpdates();
    }

    private void showForecastHeader(@Nullable ForecastDay forecastDay, WeatherLocation weatherLocation){
        Pair<Temperature, Temperature> temp = null;
        String forecast = getString(R.string.error_startpage_day_not_available);

        // Without a day the icon is left as it was and only hidden below, and the default
        // description text is never shown because the description view is hidden.
        if(forecastDay != null){
            mWeatherIconUtil.setWeatherIconToImageView(mWeatherIcon, forecastDay.getSymbolCode(), true);
            temp = new Pair<>(forecastDay.getMinTemp(), forecastDay.getMaxTemp());
            forecast = ForecastUtil.getWeatherDescByCode(getContext(), forecastDay.getSymbolCode());
        }

        String prefix = weatherLocation.getPrefix(getContext());

        // With no prefix the headline keeps its earlier content description.
        if(prefix != null) {
            String contDesc = getString(R.string.search_quicklink_title_content_description, prefix, weatherLocation.getName());
            mHeadlineTv.setContentDescription(contDesc);
        }

        mLocationIcon.setVisibility(mIsGeoItem ? View.VISIBLE : View.GONE);

        mHeadlineTv.setText(weatherLocation.getName());

        mWeatherIcon.setVisibility(forecastDay == null ? View.GONE : View.VISIBLE);

        mTemperatureWidget.setTemperature(temp, false);
        mTemperatureWidget.setVisibility(temp == null ? View.GONE : View.VISIBLE);

        if(forecastDay != null) {
            // The second entry of getDayOfWeek's array is the day label placed before the
            // description.
            String[] daysTranslated = ForecastUtil.getDayOfWeek(getContext(), forecastDay.getDateString(), false, false, true);
            mForecastDescTv.setText(getString(R.string.fav_module_ch_time_prefix,daysTranslated[1],forecast));
        }

        mForecastDescTv.setVisibility(forecastDay == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showWeatherWarnings(List<WeatherWarning> warnings) {
        mWeatherWarnings = WeatherWarningContainer.getSortedList(warnings);
        WeatherWarningContainer.updateWarningIconAndBadge(getContext(),mWarningContainer, mWeatherWarnings, false, true);
        // Hidden for null or empty lists, so a region with no matching warnings shows no badge.
        mWarningContainer.setVisibility(mWeatherWarnings == null || mWeatherWarnings.isEmpty() ? View.GONE: View.VISIBLE);
    }

    @Override public void onDailyForecastClicked(ForecastDay forecastDay, int itemPosition) {
        // Daily rows start tomorrow, one after the hourly list's offset 1, so position 0 maps to 2
        // and position 3 to 5.
        openLocalForecastForDay(itemPosition + 2);
    }

    @Override public void onHourlyForecastClicked() {
        openLocalForecastForDay(1);
    }

    /**
     * Same event as a tap on the top area, plus the day offset to preselect.
     */
    private void openLocalForecastForDay(int offset){
        if(mCurrentWeatherLocation != null) {
            Bundle forecastBundle = new Bundle();
            forecastBundle.putString("extras.weather_geo_location.id", mCurrentWeatherLocation.getGeoLocationId());
            forecastBundle.putInt("extras.selected_day.id", offset);
            BusProvider.getBus().post(new OpenEvent(EOpenEventType.LOCAL_FORECAST, forecastBundle));
        }
    }

    void setPageToggleManager(WeatherLocationPagerAdapter.PageToggleManager pageToggleManager){
        mPageToggleManager = pageToggleManager;
    }

    /**
     * Repeats showDailyForecast's icon and row-limit logic for each emitted state without changing
     * the items; completion and errors are ignored.
     */
    private Subscriber<Boolean> getToggleSubscriber(){
        return new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override public void onNext(Boolean pageOpen) {
                final int DAILY_ITEMS_MIN = getResources().getInteger(R.integer.min_daily_forecast_items);

                ((ImageView) mPageToggle.findViewById(R.id.weather_page_open_toggle_ic))
                        .setImageResource(pageOpen ? R.drawable.ic_arrow_collapse : R.drawable.ic_arrow_expand);

                // if page is opened display all items otherwise limit
                mDailyForecastRecyclerAdapter.setDisplayMax(pageOpen
                        ? Integer.MAX_VALUE
                        : DAILY_ITEMS_MIN
                );

                mDailyForecastRecyclerAdapter.notifyDataSetChanged();
            }
        };
    }

    private void subscribeForUpdates(){
        // No observable, no subscription, as after framework recreation.
        if(mWeatherLocationUpdateSubject == null){
            return;
        }

        if(mUpdateSubscription != null){
            // Unsubscribes the previous one so repeated forecasts do not stack listeners.
            mUpdateSubscription.unsubscribe();
        }

        mUpdateSubscription = mWeatherLocationUpdateSubject.subscribe(new Subscriber<WeatherLocation>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ExceptionUtil.logExceptionToCrashlyticsForRelease(WeatherPageFragment.class.getSimpleName(), e);
            }

            @Override
            public void onNext(WeatherLocation weatherLocation) {
                // Updates for other locations are ignored; only an equal location reloads this
                // page.
                if(weatherLocation != null && weatherLocation.equals(mCurrentWeatherLocation)){
                    mPresenter.loadWeatherPage(weatherLocation);
                }
            }
        });
    }

    public void setUpdateSubject(Observable<WeatherLocation> observable){
        mWeatherLocationUpdateSubject = observable;
    }
}
