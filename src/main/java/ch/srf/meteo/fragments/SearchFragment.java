/*
 * Runs the location search screen. It listens on the event bus for search requests, search
 * results, clear requests and connectivity events, and turns each result location into a row whose
 * favorite mark comes from the stored favorite ids. Depending on the outcome it shows the result
 * list, a no-results or error infobox, or a child quick-links fragment. Row taps either save the
 * location to the search history and post an event that opens its local forecast, or add or remove
 * a favorite on an io thread after marking the row first. The "more" button sets
 * mSearchMoreActive, so the next result refills the existing adapter instead of replacing it.
 */
package ch.srf.meteo.fragments;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ch.srf.meteo.App;
import ch.srf.meteo.R;
import ch.srf.meteo.adapter.SearchAdapter;
import ch.srf.meteo.data.DataManager;
import ch.srf.meteo.data.DeviceOnlineEvent;
import ch.srf.meteo.data.WeatherLocationResult;
import ch.srf.meteo.data.WeatherLocations;
import ch.srf.meteo.data.location.SearchRepository;
import ch.srf.meteo.data.location.WeatherLocation;
import ch.srf.meteo.data.remote.SrfWeatherRepository;
import ch.srf.meteo.enums.EOpenEventType;
import ch.srf.meteo.events.ClearSearchEvent;
import ch.srf.meteo.events.FavoriteChangedStatusEvent;
import ch.srf.meteo.events.OpenEvent;
import ch.srf.meteo.events.SearchEvent;
import ch.srf.meteo.listener.OnPushDialogClosedListener;
import ch.srf.meteo.location.LocationUtil;
import ch.srf.meteo.onboarding.OnBoardingManager;
import ch.srf.meteo.push.PushNotificationManager;
import ch.srf.meteo.util.ExceptionUtil;
import ch.srf.meteo.util.Utils;
import ch.srf.meteo.widget.InfoboxWidget;
import ch.srf.meteo.widget.SearchViewWidget;

import com.squareup.otto.Subscribe;

import de.obvovan.lib.backend.util.BusProvider;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import mobileservices.location.FusedLocationProviderClient;
import mobileservices.location.LocationServices;

import timber.log.Timber;

/**
 * Serves as the click listener for the adapter's rows and for the load-more view. It also receives
 * the callback sent after the push dialog shown by addFavorite closes.
 */
public class SearchFragment extends BaseFragment implements View.OnClickListener, OnPushDialogClosedListener {

    /**
     * The same key is read in onCreate and passed on to the quick-links child fragment, so both
     * fragments run in the same mode.
     */
    public static final String EXTRA_SHOW_SEARCH_FOR_FAVORITES_ADD = "extras.searchfragment.show.search.for.fav";

    private static final int LAYOUT = R.layout.fragment_search;

    @Inject OnBoardingManager mOnBoardingManager;
    @Inject LocationUtil mLocationUtil;
    @Inject DataManager mDataManager;
    @Inject SrfWeatherRepository mWeatherRepository;
    @Inject PushNotificationManager mPushNotificationManager;
    @Inject SearchRepository mSearchRepository;

    private SearchViewWidget mSearchWidget;
    private ListView mLv;
    private View mLoadMore;
    private CardView mLvsCardView;
    private InfoboxWidget mInfobox;

    /**
     * Holds the last known device location, or null until the lookup in onResume succeeds. Every
     * SearchAdapter built here receives it.
     */
    private Location mLocation;
    /**
     * Set once from the arguments. When true, tapping a row that is not yet a favorite adds it,
     * and add or remove toasts are suppressed.
     */
    private boolean mShowSearchAsFavAdd;
    /**
     * True from a tap on the load-more view until the next result or failure arrives. While set,
     * further taps are ignored and results go into the current adapter.
     */
    private boolean mSearchMoreActive;
    private FusedLocationProviderClient mFusedLocationProvider;
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    /**
     * The flag is stored in the arguments bundle so that onCreate can read it back, including when
     * the fragment is recreated.
     */
    public static Fragment newInstance(final boolean _showFavorites) {
        Fragment f = new SearchFragment();
        Bundle bundle = new Bundle(f.getClass().getClassLoader());
        bundle.putBoolean(EXTRA_SHOW_SEARCH_FOR_FAVORITES_ADD, _showFavorites);
        f.setArguments(bundle);
        return f;
    }

    @Subscribe
    public void onSearchEvent(final SearchEvent _event) {
        // A search event that is not a request returns the screen to its idle state: quick links
        // are shown, and the infobox, list card and load-more view are hidden.
        if (!_event.isSearchRequest()) {
            showQuickLinksFragment(true);
            mInfobox.setVisibility(View.GONE);
            mLvsCardView.setVisibility(View.GONE);
            mLoadMore.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onSearchResult(final WeatherLocations _results) {

        // Any result, including a failed one, removes the quick links before the list or infobox
        // takes their place.
        showQuickLinksFragment(false);

        // --- SUCCESS ---
        if (_results.isRequestSuccess()) {
            // Favorite ids are loaded first so that each row is marked while it is built, which
            // avoids a second pass over the list.
            addDisposable(mWeatherRepository.getFavoriteIds()
                    .map((Function<List<String>, List<WeatherLocationResult>>) favs -> {
                        List<WeatherLocationResult> list = new ArrayList<>();
                        for (WeatherLocation wl : _results.getLocations()) {
                            WeatherLocationResult wlr = new WeatherLocationResult(getContext(), wl);
                            wlr.setFavorite(favs.contains(wlr.getWeatherLocationId()));
                            list.add(wlr);
                        }
                        return list;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(list -> {
                                // The subscriber can run after the fragment has been detached or
                                // its views dropped, so UI work is skipped in that case.
                                if (isAdded() && mSearchWidget != null) {
                                    if (list.isEmpty()) {
                                        showNoResults(mSearchWidget.getText().toString());
                                    } else {
                                        // A load-more result hands the whole new list to the
                                        // existing adapter through setAdapterList, which assumes
                                        // the current adapter is a SearchAdapter.
                                        if (!mSearchMoreActive) {
                                            SearchAdapter adapter = new SearchAdapter(getActivity(), list, mShowSearchAsFavAdd, mLocation,
                                                    SearchFragment.this);
                                            // A page of exactly 10 rows may have more behind it,
                                            // so the load-more view appears after 600 ms if it is
                                            // hidden. Fewer than 10 rows hides it. With 11 or
                                            // more, or 10 while it is already visible, it is left
                                            // as is.
                                            if (list.size() == 10 && mLoadMore.getVisibility() == View.GONE) {
                                                mLoadMore.postDelayed(() -> mLoadMore.setVisibility(View.VISIBLE), 600);
                                            } else if (list.size() < 10) {
                                                mLoadMore.setVisibility(View.GONE);
                                            }
                                            mLv.setAdapter(adapter);
                                        } else {
                                            ((SearchAdapter) mLv.getAdapter()).setAdapterList(list, mLocation);
                                        }

                                        hideNoResults();
                                    }

                                    mSearchWidget.setMagnifyingGlassAndClose();
                                    // Clearing the flag here, and in both error paths, lets the
                                    // load-more view trigger another request.
                                    mSearchMoreActive = false;
                                }
                            },
                            e -> {
                                mSearchMoreActive = false;
                                ExceptionUtil.logExceptionToCrashlyticsForRelease(getClass().getName(), e);
                                if (isAdded() && mSearchWidget != null) {
                                    showError();
                                    mSearchWidget.setMagnifyingGlassAndClose();
                                }
                            }));
        } else {
            // --- ERROR ---
            mSearchMoreActive = false;
            // The request itself failed, so no favorite lookup is made and the error infobox
            // replaces the list.
            showError();
            mSearchWidget.setMagnifyingGlassAndClose();
        }
    }

    /**
     * Clears all listitems when clear icon in search view is clicked
     */
    @Subscribe
    public void onClearEvent(final ClearSearchEvent _event) {
        // The empty adapter needs an activity context, so nothing happens while the fragment is
        // detached.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            showQuickLinksFragment(true);
            // Replacing the adapter with an empty one empties the list. After this, getCount is 0,
            // so updateFavoriteStatus does nothing.
            final SearchAdapter adapter = new SearchAdapter(activity, new ArrayList<>(), false, mLocation, this);
            mLoadMore.setVisibility(View.GONE);
            mLv.setAdapter(adapter);
            mSearchWidget.showSoftKeyboardSetFoucs();
        }
    }

    @Subscribe
    public void onOnlineEvent(final DeviceOnlineEvent _event) {
        if (mSearchWidget != null) {
            // Coming back online repeats the current search. The views exist only after
            // onCreateView.
            mSearchWidget.invokeSearch();
        }
    }

    @Override
    public void onAttach(final Context _context) {
        super.onAttach(_context);
        // Injection happens here, before onCreate and onCreateView, so every injected field is set
        // before any other callback uses it.
        App.getAppComponent().inject(this);
        mFusedLocationProvider = LocationServices.getFusedLocationProviderClient(_context);
    }

    @Override
    public void onCreate(final Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, or without the key, the fragment stays in normal search mode.
            mShowSearchAsFavAdd = getArguments().getBoolean(EXTRA_SHOW_SEARCH_FOR_FAVORITES_ADD, false);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater _inflater, final ViewGroup _container, final Bundle _savedInstanceState) {
        View view = _inflater.inflate(LAYOUT, null);
        mSearchWidget = view.findViewById(R.id.searchview_et);
        mLv = view.findViewById(R.id.search_content_lv);
        mLvsCardView = view.findViewById(R.id.search_content_lv_cv);
        mInfobox = view.findViewById(R.id.search_fragment_infobox);
        mLoadMore = view.findViewById(R.id.search_fragment_more);
        // The fragment handles the load-more click itself, in the search_fragment_more branch of
        // onClick.
        mLoadMore.setOnClickListener(this);

        ImageView fragmentBackButton = view.findViewById(R.id.fragment_search_back);
        fragmentBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A first tap on back only closes the keyboard. The screen is left only when
                // closeSoftKeyboard returns false.
                if (!mSearchWidget.closeSoftKeyboard() && getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });

        // do this to avoid click through!
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View _v) {

            }
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The screen starts in its idle state, with quick links shown until a search result
        // arrives.
        showQuickLinksFragment(true);
    }

    @Override
    public void onResume() {

        mSearchWidget.showSoftKeyboardSetFoucs();

        // Rows already in the list are re-marked from the stored favorite ids, so that favorites
        // changed while the fragment was paused show correctly.
        updateFavoriteStatus();

        super.onResume();

        if (getContext() != null) {

            // The location lookup only runs when canRequestLocation allows it. Otherwise mLocation
            // keeps its earlier value, possibly null.
            if (mLocationUtil.canRequestLocation(getContext())) {
                mFusedLocationProvider.getLastLocation()
                        .addOnCompleteListener(getActivity(), task -> {
                            // A failed lookup or a null result leaves mLocation unchanged and
                            // shows a retry toast, if a context is still available.
                            if (task.isSuccessful() && task.getResult() != null) {
                                mLocation = task.getResult();
                            } else if (getContext() != null) {
                                Toast.makeText(getContext(), R.string.fav_module_geo_retry_localizing_desc, Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        }
    }

    @Override
    public void onStop() {
        // clear disposes every subscription in mDisposable but leaves the container usable, so
        // work started after a later restart can still be added.
        mDisposable.clear();
        super.onStop();
    }

    /**
     * Sets the favorite state of entries in the searchadapter based on the stored favorite ids
     */

    private void updateFavoriteStatus() {
        // With no rows there is nothing to re-mark, so the lookup is skipped.
        if (mLv.getCount() > 0) {
            addDisposable(mWeatherRepository.getFavoriteIds()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(list -> {
                        SearchAdapter adapter = (SearchAdapter) mLv.getAdapter();
                        for (int i = 0; i < adapter.getCount(); i++) {
                            WeatherLocationResult wlr = adapter.getItem(i);
                            if (wlr != null) {
                                wlr.setFavorite(list.contains(wlr.getWeatherLocationId()));
                            }
                        }
                        // The flags are set on the row objects the adapter holds, so one notify
                        // redraws every row.
                        adapter.notifyDataSetChanged();
                    }, e -> ExceptionUtil.logExceptionToCrashlyticsForRelease(getClass().getName(), e)));
        }
    }

    private void hideNoResults() {
        mInfobox.setVisibility(View.GONE);
        mLvsCardView.setVisibility(View.VISIBLE);
    }

    /**
     * The no-results title is a format string filled with the search text. If the bundle has no
     * title, null is stored back unchanged.
     */
    private void showNoResults(String _text) {

        // Both infobox helpers do nothing once the activity is gone or destroyed, because the
        // infobox bundles are built from it.
        if (getActivity() != null && !getActivity().isDestroyed()) {
            mLvsCardView.setVisibility(View.GONE);
            mInfobox.setVisibility(View.VISIBLE);
            Bundle bundle = InfoboxWidget.getNoResultsBundle(getActivity());
            String title = bundle.getString(InfoboxWidget.KEY_TITLE_TEXT);
            if (title != null) {
                title = String.format(title, _text);
            }
            bundle.putString(InfoboxWidget.KEY_TITLE_TEXT, title);
            mInfobox.setArguments(bundle);
        }
    }

    private void showError() {

        if (getActivity() != null && !getActivity().isDestroyed()) {
            mInfobox.setVisibility(View.VISIBLE);
            mInfobox.setArguments(InfoboxWidget.getErrorBundle(getActivity()));
            mLvsCardView.setVisibility(View.GONE);
        }

    }

    /**
     * Quick links are tracked by the tag "ql". Showing adds the fragment only when none exists,
     * and hiding removes it only when one is found, so repeated calls do not stack or fail.
     */
    private void showQuickLinksFragment(final boolean _show) {
        FragmentManager manager = getChildFragmentManager();
        final String fragmentTag = "ql";
        FragmentTransaction transaction = manager.beginTransaction();
        if (_show) {
            if (manager.findFragmentByTag(fragmentTag) == null) {
                Bundle b = new Bundle();
                b.putBoolean(EXTRA_SHOW_SEARCH_FOR_FAVORITES_ADD, mShowSearchAsFavAdd);
                Fragment sql = new SearchQuickLinksFragment();
                sql.setArguments(b);
                transaction.replace(R.id.search_fragment_quicklinks_container, sql, fragmentTag);
                // commitAllowingStateLoss lets this run from bus events that arrive after the
                // state is saved, where a plain commit would throw IllegalStateException.
                transaction.commitAllowingStateLoss();
            }
        } else {
            Fragment fragmentById = manager.findFragmentByTag(fragmentTag);
            if (fragmentById != null) {
                transaction.remove(fragmentById);
                transaction.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onClick(final View _v) {

        switch (_v.getId()) {


            // Each row view carries its adapter position under tag_position, which is used to find
            // the clicked WeatherLocationResult.
            case R.id.search_listitem_content_ll:

                // get the selected item
                final int pos = (Integer) _v.getTag(R.id.tag_position);
                final WeatherLocationResult wlr = (WeatherLocationResult) mLv.getAdapter().getItem(pos);

                if (wlr != null) {
                    // in the fav adding mode a selected location that is not yet a favorite is added directly
                    if (mShowSearchAsFavAdd && !wlr.isFavorite()) {
                        addFavorite(wlr);
                    } else {
                        // Other row taps save the location to the search repository first. The
                        // forecast is opened only after the save completes.
                        addDisposable(
                                mSearchRepository.save(wlr.getWeatherLocation())
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(() -> {
                                                    Bundle b = new Bundle();
                                                    b.putString("extras.weather_geo_location.id", wlr.getWeatherLocation().getGeoLocationId());
                                                    // The push flag needs a Swiss location with an alarm
                                                    // region id above zero. For example, isCh true with
                                                    // an id of 0 gives false.
                                                    b.putBoolean("extras.weather_is_swiss_push_location", wlr.getWeatherLocation().isCh() && wlr.getWeatherLocation().getAlarmRegionId() > 0);
                                                    BusProvider.getBus().post(new OpenEvent(EOpenEventType.LOCAL_FORECAST, b));
                                                }
                                                , new Consumer<Throwable>() {
                                                    @Override
                                                    public void accept(Throwable throwable) throws Exception {
                                                        ExceptionUtil.logExceptionToCrashlyticsForRelease(getClass().toString(), throwable);
                                                    }
                                                }));
                    }
                }

                break;


            case R.id.search_listitem_search_icon_ll:

                // get the current position from the tag, then get the correct weatherlocationresult
                // and then make the final decision if we need to add or remove an item (toggle)
                final int positionforfav = (Integer) _v.getTag(R.id.tag_position);
                final WeatherLocationResult wlrForFav = (WeatherLocationResult) mLv.getAdapter().getItem(positionforfav);
                if (wlrForFav != null) {
                    if (!wlrForFav.isFavorite()) { // add
                        addFavorite(wlrForFav);
                    } else {
                        removeFavorite(wlrForFav);
                    }
                }
                break;

            case R.id.search_fragment_more:
                if (!mSearchMoreActive) {
                    mSearchMoreActive = true;
                    // invokeSearch(true) requests the next batch. The view stays hidden until a
                    // full page of 10 shows it again.
                    mSearchWidget.invokeSearch(true);
                    mLoadMore.setVisibility(View.GONE);
                }
                break;

            default:
        }
    }

    @Override
    public void onPushDialogClosed() {
        // This completes the add flow that addFavorite deferred while the push dialog was open.
        showToast(true);
        BusProvider.getBus().post(new FavoriteChangedStatusEvent(mShowSearchAsFavAdd, true));
    }

    /**
     * Adds a favorite in order: the row is marked, the keyboard is hidden, the favorite is stored
     * and the favorite count raised on an io thread, and then the location is saved to the search
     * repository.
     */
    private void addFavorite(WeatherLocationResult wlr) {

        // The row is marked before the write; the error path re-marks the rows from the stored
        // favorite ids.
        refreshFavStateInAdapter(wlr, true);

        if (getActivity() != null) {
            // The keyboard is hidden so that the confirmation toast or push dialog that follows is
            // not covered.
            InputMethodManager inputMgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMgr != null) {
                inputMgr.hideSoftInputFromWindow(mSearchWidget.getWindowToken(), 0);
            }
        }

        addDisposable(
                Completable.fromAction(() -> {
                    mWeatherRepository.addToFavorite(wlr.getWeatherLocation());
                    mOnBoardingManager.changeFavoriteCount(true);
                })
                        .subscribeOn(Schedulers.io())
                        .andThen(mSearchRepository.save(wlr.getWeatherLocation())
                                .doOnError(e -> ExceptionUtil.logExceptionToCrashlyticsForRelease(getClass().toString(), e))
                                .onErrorComplete())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(() -> {
                                    if (isAdded()) {
                                        // Swiss locations with push permission open the push
                                        // dialog. The toast and the FavoriteChangedStatusEvent
                                        // then wait for onPushDialogClosed.
                                        if (wlr.getWeatherLocation().isCh() && mOnBoardingManager.isPushNotificationPermissionGiven()) {
                                            PushDialogFragment.createInstance(wlr.getWeatherLocationId(), wlr.getTitle()).show(getChildFragmentManager(), null);
                                        } else {
                                            showToast(true);
                                            BusProvider.getBus().post(new FavoriteChangedStatusEvent(mShowSearchAsFavAdd, true));
                                        }
                                    }
                                },
                                e -> {
                                    ExceptionUtil.logExceptionToCrashlyticsForRelease(getClass().toString(), e);
                                    if (isAdded()) {
                                        // If the store step fails, the optimistic mark is undone
                                        // by re-marking the rows from the ids actually stored.
                                        updateFavoriteStatus();
                                    }
                                }));
    }

    /**
     * Mirrors addFavorite: the row is unmarked first, and the delete and the count decrement run
     * on an io thread.
     */
    private void removeFavorite(WeatherLocationResult wlr) {

        refreshFavStateInAdapter(wlr, false);

        if (getActivity() != null) {
            InputMethodManager inputMgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMgr != null) {
                inputMgr.hideSoftInputFromWindow(mSearchWidget.getWindowToken(), 0);
            }
        }

        mDisposable.add(
                Single.fromCallable(() -> {
                    mWeatherRepository.delete(wlr.getWeatherLocation());
                    mOnBoardingManager.changeFavoriteCount(false);
                    // The result is returned so that the subscriber has the location it needs for
                    // the Swiss push check.
                    return wlr;
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(_wlr -> {
                                    showToast(false);
                                    if (_wlr.getWeatherLocation().isCh()) {
                                        // Push registrations are synced only when a Swiss location
                                        // is removed.
                                        mPushNotificationManager.syncPush(getContext());
                                    }
                                    BusProvider.getBus().post(new FavoriteChangedStatusEvent(mShowSearchAsFavAdd, false));
                                }

                                , e -> {
                                    // A failed delete is logged, and the rows are re-marked from
                                    // storage to undo the optimistic unmark.
                                    Timber.e(e);
                                    if (isAdded()) {
                                        updateFavoriteStatus();
                                    }
                                }));
    }

    /**
     * Sets the flag on the result object itself and then redraws. This relies on the list already
     * having a SearchAdapter.
     */
    private void refreshFavStateInAdapter(WeatherLocationResult wlr, boolean _state) {
        SearchAdapter adapter = (SearchAdapter) mLv.getAdapter();
        wlr.setFavorite(_state);
        adapter.notifyDataSetChanged();
    }

    /**
     * true chooses the added message and false the removed message.
     */
    private void showToast(boolean _state) {
        // no toasts in the fav adding mode
        if (!mShowSearchAsFavAdd) {
            Utils.showShortToast(getContext(), _state ? R.string.fav_add_toast : R.string.fav_del_toast);
        }
    }
}
