/*
 * Shows the multi-day forecast for one location in an expandable list, with a legend footer, an
 * optional add-favorite hint header and, for Swiss locations, a weather-warning header. onResume
 * asks DataManager for the forecast: a cached one goes straight to initList, otherwise the Otto
 * handler onForecastResponseLoaded calls initList once a response for the same geo id arrives.
 * initList looks the location up on an io thread and then, on the main thread, fills the list and
 * the warning header; the warning request it starts is answered through
 * onWeatherWarningContainerLoaded. The favorite menu item runs UpdateFavoriteTask, whose result
 * comes back through onFavoriteUpdated. A day passed in the arguments locks touch until
 * smoothScrollToPositionAndOpen has scrolled to that day and expanded it.
 */
package ch.srf.meteo.fragments;

import android.animation.LayoutTransition;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import ch.srf.meteo.App;
import ch.srf.meteo.R;
import ch.srf.meteo.activities.FavoriteUpdateListener;
import ch.srf.meteo.activities.WarningDetailActivity;
import ch.srf.meteo.adapter.LocalForecastAdapter;
import ch.srf.meteo.data.DataManager;
import ch.srf.meteo.data.Forecast;
import ch.srf.meteo.data.ForecastDay;
import ch.srf.meteo.data.ForecastResponse;
import ch.srf.meteo.data.WarningCenterItem;
import ch.srf.meteo.data.WeatherWarning;
import ch.srf.meteo.data.WeatherWarningContainer;
import ch.srf.meteo.data.location.SearchRepository;
import ch.srf.meteo.data.location.WeatherLocation;
import ch.srf.meteo.data.location.WeatherLocationRepository;
import ch.srf.meteo.data.remote.SrfWeatherRepository;
import ch.srf.meteo.events.ShowReloadScreen;
import ch.srf.meteo.listener.OnPushDialogClosedListener;
import ch.srf.meteo.onboarding.OnBoardingManager;
import ch.srf.meteo.persistent.ForecastDataSource;
import ch.srf.meteo.push.PushNotificationManager;
import ch.srf.meteo.util.ExceptionUtil;
import ch.srf.meteo.util.Prefs;
import ch.srf.meteo.util.ShareUtil;
import ch.srf.meteo.util.Utils;
import ch.srf.meteo.util.WeatherIconUtil;
import ch.srf.meteo.widget.TouchToggleExpandableListView;

import com.squareup.otto.Subscribe;

import de.obvovan.lib.backend.util.BusProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Its listener roles: group expansion keeps at most one day open, clicks come from the warning
 * header, and the favorite and push-dialog callbacks drive the menu icon and the toasts.
 */
public final class LocalForecastFragment extends BaseFragment
        implements ExpandableListView.OnGroupExpandListener, View.OnClickListener, FavoriteUpdateListener, OnPushDialogClosedListener {

    /**
     * Argument keys read back from getArguments(); EXTRAS_IS_FAVORITE also serves as the
     * saved-state key in onSaveInstanceState.
     */
    private static final String EXTRAS_GEO_LOCATION_ID = "extras.weather.geo.location.id";

    private static final String EXTRAS_IS_SWISS = "extras.weather.location.isswiss";

    private static final String EXTRAS_IS_FAVORITE = "extras.weather.location.isfavorite";

    private static final int LAYOUT = R.layout.fragment_local_forecast;

    private static final int LAYOUT_LEGEND = R.layout.local_forecast_foot_legend;

    private static final String TAG = "LocalForecastFragment";

    public static final int FIRST_DAY_POSITION = 1;

    /**
     * The injected fields are filled in onAttach, so they are null before it runs.
     */
    @Inject
    ForecastDataSource mForecastDataSource;

    @Inject
    SrfWeatherRepository mSrfWeatherRepository;

    @Inject
    DataManager mDataManager;

    @Inject
    SearchRepository mSearchRepository;

    @Inject
    WeatherIconUtil mWeatherIconUtil;

    @Inject
    Prefs mPrefs;

    @Inject
    PushNotificationManager mPushNotificationManager;

    @Inject
    OnBoardingManager mOnBoardingManager;

    @Inject
    WeatherLocationRepository mWeatherLocationRepository;

    private TouchToggleExpandableListView mListView;
    private LocalForecastAdapter mAdapter;

    private View mWeatherWarningHeader;

    /**
     * Null until the lookup in initList emits; the menu actions check for null before using it.
     */
    private WeatherLocation mWeatherLocation;

    /**
     * Restored from saved state if there is one, else from the arguments, and then changed only by
     * onFavoriteUpdated.
     */
    private boolean mIsFavorite;
    /**
     * Runs the delayed hint display; its callbacks are cleared in onDestroyView and
     * hideFavoriteHint.
     */
    private Handler mHintHandler;
    /**
     * A value of 0 means no preselected day; a value above 0 is a 1-based day that is opened once
     * and then reset to 0.
     */
    private int mSelectedDayId;
    /**
     * Always created, but it gets a parent only when the hint container is added in onCreateView;
     * code that reads getParent() relies on null meaning no hint.
     */
    private View mHintView;

    /**
     * Responses for any location can arrive here; only one matching this fragment's geo id
     * rebuilds the list, and the forecast itself is read from DataManager, not from the event.
     */
    @Subscribe
    public void onForecastResponseLoaded(final ForecastResponse _e) {

        final String geoId = getArguments().getString(EXTRAS_GEO_LOCATION_ID);

        if (geoId.equals(_e.getGeolocation().getId())) {
            initList(geoId, mDataManager.getForecastForIdRequestOnNull(geoId));
        } else {
            Timber.d("Location retrieved != location to show");
        }
    }

    /**
     * Acts only when a warning header exists (Swiss locations) and the request URL contains
     * "warning/id/". It updates the icon and badge with the sorted warnings and swaps the
     * WeatherLocation tag for a WarningCenterItem, so a later click opens exactly these warnings.
     */
    @Subscribe
    public void onWeatherWarningContainerLoaded(final WeatherWarningContainer _wc) {
        if (mWeatherWarningHeader != null) {
            boolean hasLoaded = _wc.getRequestedURL().contains("warning/id/");
            if (hasLoaded) {

                final FragmentActivity activity = getActivity();
                final List<WeatherWarning> sortedList = WeatherWarningContainer.getSortedList(_wc.getWarnings());

                WeatherWarningContainer.updateWarningIconAndBadge(activity, mWeatherWarningHeader, sortedList, true, true);

                final Object tag = mWeatherWarningHeader.getTag(R.id.tag_controller);

                if (tag instanceof WeatherLocation) {
                    final WeatherLocation weatherLocation = (WeatherLocation) tag;
                    mWeatherWarningHeader.setTag(R.id.tag_controller, new WarningCenterItem(weatherLocation, sortedList));
                }
            }
        }

    }

    /**
     * The selected-day key is written as a literal string and read back with the same literal in
     * onCreateView; pass 0 for no preselection.
     */
    public static LocalForecastFragment newInstance(String _geoLocationId, boolean _isSwiss, int _selectedDayId, boolean isFavorite) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRAS_GEO_LOCATION_ID, _geoLocationId);
        bundle.putBoolean(EXTRAS_IS_SWISS, _isSwiss);
        bundle.putInt("extras.selected_day.id", _selectedDayId);
        bundle.putBoolean(EXTRAS_IS_FAVORITE, isFavorite);
        LocalForecastFragment fragment = new LocalForecastFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection happens here so every @Inject field is set before onCreate and onCreateView
        // use it.
        App.getAppComponent().inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created on the main thread, so its delayed runnables run on the main looper, where view
        // work is allowed.
        mHintHandler = new Handler();
        // Saved state wins over the arguments because the favorite state may have been toggled
        // after the fragment was created.
        mIsFavorite = savedInstanceState != null
                ? savedInstanceState.getBoolean(EXTRAS_IS_FAVORITE)
                : getArguments().getBoolean(EXTRAS_IS_FAVORITE);
        // Without this call onCreateOptionsMenu and onPrepareOptionsMenu would not be invoked.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = layoutInflater.inflate(LAYOUT, container, false);
        mListView = (TouchToggleExpandableListView) rootView.findViewById(R.id.lv_local_forecast);
        // Inflated with the list as parent only for its layout params; addFooterView attaches it.
        final View listFooter = layoutInflater.inflate(LAYOUT_LEGEND, mListView, false);

        mSelectedDayId = getArguments().getInt("extras.selected_day.id");

        // Touch is locked only when a day is preselected. smoothScrollToPositionAndOpen unlocks it
        // once that day is open, or at once when the list lacks that day.
        mListView.setTouchInteractionAllowed(mSelectedDayId == 0);

        // The footer is added as not selectable, so taps on the legend do nothing.
        mListView.addFooterView(listFooter, null, false);
        mListView.setOnGroupExpandListener(this);

        // Created even when the hint is not shown, so hideFavoriteHint and updatePreview can
        // always call mHintView.getParent(); its dismiss action hides the hint.
        mHintView = OnBoardingManager.createViewForHint(mListView, OnBoardingManager.Hint.ADD_FAVORITE,
                v -> hideFavoriteHint());

        // The container starts GONE and becomes visible after HINT_SHOW_DELAY in updatePreview.
        // Headers go in here, before updatePreview sets the adapter, and this one is added before
        // the Swiss header, so it sits above it.
        if (mOnBoardingManager.shouldShowHintForType(OnBoardingManager.Hint.ADD_FAVORITE) && !mIsFavorite) {
            final FrameLayout hintContainer = new FrameLayout(getContext());
            hintContainer.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            final int padding = getResources().getDimensionPixelSize(R.dimen.hint_padding);
            hintContainer.setPadding(padding, 0, padding, padding);

            hintContainer.addView(mHintView);
            hintContainer.setVisibility(View.GONE);
            mListView.addHeaderView(hintContainer, null, false);
        }

        final Bundle arguments = getArguments();
        final boolean isSwiss = arguments.getBoolean(EXTRAS_IS_SWISS);

        // Only Swiss locations get the warning header; for others mWeatherWarningHeader stays
        // null, and the warning handlers then do nothing.
        if (isSwiss) {
            View headerView = View.inflate(getActivity(), R.layout.local_forecast_header, null);
            mWeatherWarningHeader = headerView.findViewById(R.id.container_warning_rl_parent);
            mListView.addHeaderView(headerView);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back shows the cached forecast again or starts a new
        // request.
        requestLocalForecastById();
    }

    @Override
    public void onDestroyView() {
        // Drops a pending hint display so it cannot touch views after they are destroyed.
        mHintHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu _menu, MenuInflater _inflater) {
        _inflater.inflate(R.menu.favorite_details_menu, _menu);
        super.onCreateOptionsMenu(_menu, _inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem _item) {
        // Favorite falls through to super while the location is not yet loaded; share consumes the
        // tap even then and simply does nothing.
        switch (_item.getItemId()) {
            case R.id.menu_favorite:
                if (mWeatherLocation != null) {
                    // The toggle runs off the main thread, and its new state arrives in
                    // onFavoriteUpdated.
                    new UpdateFavoriteTask(this, mSrfWeatherRepository).executeParallel(mWeatherLocation);
                    hideFavoriteHint();
                    return true;
                }
                return super.onOptionsItemSelected(_item);
            case R.id.menu_share:
                if (mWeatherLocation != null) {
                    shareWeather(mWeatherLocation);
                }
                return true;
            default:
                return super.onOptionsItemSelected(_item);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Runs again after invalidateOptionsMenu in onFavoriteUpdated, so the icon and title
        // follow mIsFavorite.
        final MenuItem menuItem = menu.findItem(R.id.menu_favorite);
        updateIconTitle(menuItem);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate, so a toggled favorite state survives recreation.
        outState.putBoolean(EXTRAS_IS_FAVORITE, mIsFavorite);
    }

    private void updateIconTitle(MenuItem _menuItem) {
        _menuItem.setIcon(mIsFavorite ? R.drawable.ic_favorit_setzen_active : R.drawable.ic_favorit_setzen);
        _menuItem.setTitle(mIsFavorite ? R.string.fav_del : R.string.fav_add);
    }

    /**
     * A cached forecast is shown at once; otherwise only a request is made, and the result arrives
     * in onForecastResponseLoaded.
     */
    private void requestLocalForecastById() {
        //load local forecast for location id
        String geoLocationId = getArguments().getString(EXTRAS_GEO_LOCATION_ID);

        if (geoLocationId != null) {
            if (!mDataManager.findForecastForId(geoLocationId)) {
                //not cached yet, request it
                mDataManager.requestForecastForId(geoLocationId);
            } else {
                //already available, show it
                initList(geoLocationId, mDataManager.getForecastForIdRequestOnNull(geoLocationId));
            }
        }
    }

    /**
     * The location lookup runs on an io thread and its result is handled on the main thread. An
     * error is only logged, which leaves the list and mWeatherLocation as they were.
     */
    private void initList(String geoLocationId, Forecast forecast) {
        addDisposable(mWeatherLocationRepository.get(geoLocationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(weatherLocation -> {
                    mWeatherLocation = weatherLocation;
                    updatePreview(forecast.forNextDays());
                    updateWeatherWarning(mWeatherLocation);
                }, e -> ExceptionUtil.logExceptionToCrashlyticsForRelease(TAG, e)));
    }

    /**
     * There are three cases: an existing adapter is refreshed even with an empty list, the first
     * non-empty list creates the adapter, and otherwise a reload screen without retry or headline
     * is posted on the bus.
     */
    private void updatePreview(List<ForecastDay> list) {

        if (mAdapter != null) {
            mAdapter.setData(mWeatherLocation.isCh(), list);
            mAdapter.notifyDataSetChanged();
        } else if (list != null && !list.isEmpty()) {
            mAdapter = new LocalForecastAdapter(getActivity(), mWeatherLocation.isCh(), list, mWeatherIconUtil);
            mListView.setAdapter(mAdapter);
        } else {
            final ShowReloadScreen showReloadScreen = new ShowReloadScreen(getString(R.string.error_status_no_data));
            showReloadScreen.setShowRetry(false);
            showReloadScreen.setShowHeadine(false);
            BusProvider.getBus().post(showReloadScreen);
        }

        // The one-second delay lets the list lay out its rows before the scroll measures them; the
        // runnable reads mSelectedDayId when it runs.
        if (mSelectedDayId > 0) {
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    smoothScrollToPositionAndOpen(mSelectedDayId);
                }
            }, 1000);
        }

        // The hint appears by making its container visible; when no container was added in
        // onCreateView, the parent is null and nothing is shown.
        if (mOnBoardingManager.shouldShowHintForType(OnBoardingManager.Hint.ADD_FAVORITE) && !mIsFavorite) {
            mHintHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    final View hintContainer = (View) mHintView.getParent();
                    if (hintContainer != null) {
                        hintContainer.setVisibility(View.VISIBLE);
                    }
                }
            }, OnBoardingManager.HINT_SHOW_DELAY);
        }

    }

    /**
     * It fills the header with the location and region names and tags it with the location, so a
     * click before any warnings load can still filter the warnings DataManager holds. The region
     * request it starts is answered in onWeatherWarningContainerLoaded.
     */
    private void updateWeatherWarning(final WeatherLocation weatherLocation) {
        if (weatherLocation == null || !weatherLocation.isCh()) return;

        if (null != mWeatherWarningHeader) {
            ((TextView) mWeatherWarningHeader.findViewById(R.id.weather_warning_tv_headline)).setText(weatherLocation.getName());
            ((TextView) mWeatherWarningHeader.findViewById(R.id.weather_warning_tv_region)).setText(weatherLocation.getAlarmRegionName());

            mWeatherWarningHeader.setTag(R.id.tag_controller, weatherLocation);
            mWeatherWarningHeader.setOnClickListener(this);

            mDataManager.requestWeatherWarningsByRegionId(weatherLocation.getAlarmRegionId());
        }
    }

    /**
     * It collapses every other group, so only one day is open; for example, with 5 groups,
     * expanding group 2 collapses groups 0, 1, 3 and 4.
     */
    @Override
    public void onGroupExpand(int _groupPosition) {
        final int groupCount = mAdapter.getGroupCount();
        for (int i = 0; i < groupCount; i++)
            if (i != _groupPosition) mListView.collapseGroup(i);
    }

    /**
     * A WeatherLocation tag means the warnings are filtered from DataManager's cache by alarm
     * region, and a WarningCenterItem tag is used as it is. With no cached warnings or a null
     * filter result, no activity opens.
     */
    @Override
    public void onClick(View _v) {
        if (_v.getId() == R.id.container_warning_rl_parent) {
            WarningCenterItem warningCenterItem = null;
            final Object tag = _v.getTag(R.id.tag_controller);
            if (tag instanceof WeatherLocation) {
                final List<WeatherWarning> weatherWarningList = mDataManager.getWeatherWarnings();
                if (weatherWarningList != null) {
                    final WeatherLocation weatherLocation = (WeatherLocation) tag;
                    final List<WeatherWarning> filteredList = WeatherWarningContainer.getFilteredWarningsByAlarmRegion(
                            weatherLocation.getAlarmRegionId(), weatherWarningList);
                    if (filteredList != null) {
                        warningCenterItem = new WarningCenterItem(weatherLocation, filteredList);
                    }
                }
            } else if (tag instanceof WarningCenterItem) {
                warningCenterItem = (WarningCenterItem) tag;
            }

            if (warningCenterItem != null) {
                WarningDetailActivity.showInstance(getActivity(), warningCenterItem);
            }

        }
    }

    /**
     * The subject and text use the display name, and the web link is built by Prefs from the
     * default name and the geo id.
     */
    private void shareWeather(@Nullable final WeatherLocation wl) {

        if (wl != null) {

            final String subject = getString(R.string.local_forecast_content_share_subject, wl.getName());
            final String text = getString(R.string.local_forecast_content_share_text, wl.getName(),
                    mPrefs.getWebUrlLocalForecast(wl.getDefaultName(), wl.getGeoLocationId()));

            ShareUtil.startSharingIntent(getActivity(), subject, text);
        }
    }

    /**
     * _position is the 1-based day id. getCount() includes the headers and the footer, which the
     * existing check compares against.
     */
    private void smoothScrollToPositionAndOpen(final int _position) {
        int topOffset = 0;

        if (mListView == null) return;
        // A day the list doesn't hold is not opened, but touch is unlocked as after opening one
        if (mListView.getCount() <= _position) {
            mListView.setTouchInteractionAllowed(true);
            return;
        }

        View currentTop = mListView.getChildAt(0);
        int headerCount = mListView.getHeaderViewsCount();
        // When headers exist, the first visible child is a header, and its height is used as the
        // offset above the first day.
        if (headerCount != 0 && currentTop != null) topOffset = currentTop.getMeasuredHeight();

        View child = mListView.getChildAt(1);
        // The second child's height is taken as the height of one day row; it is 0 if that row is
        // not laid out yet.
        int itemHeight = (child != null) ? child.getMeasuredHeight() : 0;

        // Group index of the day to expand
        final int position = _position - 1;
        // Example: a 200 px header, 100 px rows, a 2 px divider and _position 3 give position 2
        // and offset 200 + 2*100 + 2*3 = 406.
        final int offset = topOffset + position * itemHeight + mListView.getDividerHeight() * _position;

        // Posted so the scroll runs after pending layout; subtracting getScrollY turns the
        // absolute offset into a relative scroll distance.
        mListView.post(() -> mListView.smoothScrollBy(offset - mListView.getScrollY(), 1500));

        mListView.postDelayed(() -> {
            if (mListView.getExpandableListAdapter() != null) {
                // The group is expanded only if its index lies within the adapter's group count,
                // which also covers a missing adapter.
                if (position >= 0 && mListView.getExpandableListAdapter().getGroupCount() > position) {
                    mListView.expandGroup(position);
                }
            }

            mListView.setTouchInteractionAllowed(true);
            // The reset stops a later updatePreview from scheduling another scroll to this day.
            mSelectedDayId = 0;
        }, 1500);
    }

    /**
     * Called on the main thread by UpdateFavoriteTask, which starts only with mWeatherLocation
     * set, so the field is non-null here. A newly added Swiss favorite with an alarm region above
     * 0 and notifications enabled opens the push dialog, which defers the toast to
     * onPushDialogClosed. A removed Swiss favorite syncs push even when the fragment is not
     * resumed.
     */
    @Override
    public void onFavoriteUpdated(final boolean isFavorite) {
        mIsFavorite = isFavorite;
        mOnBoardingManager.changeFavoriteCount(isFavorite);

        if (isResumed()) {
            requireActivity().invalidateOptionsMenu();
        }

        if (isFavorite) {
            if (isResumed()) {

                if (mWeatherLocation.isCh() && mWeatherLocation.getAlarmRegionId() > 0 &&
                        mPushNotificationManager.getAreNotificationsEnabled()) {
                    askPush(mWeatherLocation.getGeoLocationId(), mWeatherLocation.getName());
                } else {
                    Utils.showShortToast(getContext(), R.string.fav_add_toast);
                }
            }
        } else {
            if (mWeatherLocation.isCh()) {
                mPushNotificationManager.syncPush(getContext());
                if (isResumed()) {
                    Utils.showShortToast(getContext(), R.string.fav_del_toast);
                }
            }
        }
    }

    /**
     * This is the toast held back when askPush opened the dialog instead of showing it at once.
     */
    @Override
    public void onPushDialogClosed() {
        Utils.showShortToast(getContext(), R.string.fav_add_toast);
    }

    private void askPush(String _locationId, final String _locationTitle) {
        // Shown with the child fragment manager, so the dialog belongs to this fragment.
        PushDialogFragment.createInstance(_locationId, _locationTitle)
                .show(getChildFragmentManager(), null);

    }

    /**
     * It acknowledges the hint, cancels a pending display and hides the container. If the list has
     * a LayoutTransition, the header is removed when a transition ends; without one it stays in
     * the list as a GONE header.
     */
    private void hideFavoriteHint() {
        mOnBoardingManager.acknowledgeHint(OnBoardingManager.Hint.ADD_FAVORITE);
        mHintHandler.removeCallbacksAndMessages(null);
        final View parent = (View) mHintView.getParent();
        if (parent != null) {
            parent.setVisibility(View.GONE);
            final ViewGroup grandParent = (ViewGroup) parent.getParent();
            if (grandParent != null) {
                final LayoutTransition layoutTransition = grandParent.getLayoutTransition();
                if (layoutTransition != null) {
                    final LayoutTransition.TransitionListener transitionListener =
                            new LayoutTransition.TransitionListener() {
                        @Override
                        public void startTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
                        }

                        @Override
                        public void endTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
                            // The listener removes itself, so the header removal runs only for the
                            // first transition that ends.
                            transition.removeTransitionListener(this);
                            mListView.removeHeaderView(parent);
                        }
                    };
                    layoutTransition.addTransitionListener(transitionListener);
                }
            }
        }
    }

    /**
     * It holds the listener only weakly, so a fragment that is gone when the result arrives is
     * skipped rather than kept alive.
     */
    private static final class UpdateFavoriteTask {

        private final WeakReference<FavoriteUpdateListener> mFavoriteUpdateListener;

        private final SrfWeatherRepository mWeatherRepository;

        private UpdateFavoriteTask(FavoriteUpdateListener favoriteUpdateListener, SrfWeatherRepository weatherRepository) {
            mFavoriteUpdateListener = new WeakReference<>(favoriteUpdateListener);
            mWeatherRepository = weatherRepository;
        }

        /**
         * The toggle runs on an io thread and the result is delivered on the main thread; errors
         * are only logged through Timber.
         */
        public void executeParallel(WeatherLocation location) {
            Observable.just(location)
                    .flatMap(this::toggleFavorite, true)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(favorite -> {
                        if (mFavoriteUpdateListener.get() != null) {
                            mFavoriteUpdateListener.get().onFavoriteUpdated(favorite);
                        }
                    }, Timber::e);
        }

        /**
         * It flips the stored state and returns the new one; a location without a geo id returns
         * false and changes nothing.
         */
        private Observable<Boolean> toggleFavorite(WeatherLocation weatherLocation) {
            return Observable.fromCallable(() -> {
                boolean newState = false;
                if (weatherLocation.getGeoLocationId() != null) {
                    if (mWeatherRepository.isFavorite(weatherLocation.getGeoLocationId())) {
                        mWeatherRepository.delete(weatherLocation);
                    } else {
                        mWeatherRepository.addToFavorite(weatherLocation);
                        newState = true;
                    }
                }
                return newState;
            });
        }
    }

}
