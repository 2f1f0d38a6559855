/*
 * Shows quick links under a search field: up to three nearby locations from a device location fix,
 * and a list of recently opened locations. Each row either opens a local forecast or toggles the
 * location as a favorite. On resume, the fragment checks mobile services, permission and location
 * settings to choose the state of the location card, and may request location updates. The update
 * callback stops updates after one fix and hands it to ForecastLoadingUtil; the nearby rows are
 * built later, when a NearByWeatherLocations event reaches onNearByLocationsReceived. The cached
 * favorite ids and the id-to-icon maps are shared by row building, clicks and the async add/remove
 * chains, and mShowSearchAsFavAdd switches every row between add-to-favorite mode and
 * open-forecast mode.
 */
package ch.srf.meteo.fragments;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import ch.srf.meteo.App;
import ch.srf.meteo.R;
import ch.srf.meteo.data.NearByWeatherLocations;
import ch.srf.meteo.data.WeatherLocationQuickLink;
import ch.srf.meteo.data.location.GeoLocation;
import ch.srf.meteo.data.location.SearchRepository;
import ch.srf.meteo.data.location.WeatherLocation;
import ch.srf.meteo.data.remote.SrfWeatherRepository;
import ch.srf.meteo.enums.EOpenEventType;
import ch.srf.meteo.events.FavoriteChangedStatusEvent;
import ch.srf.meteo.events.OpenEvent;
import ch.srf.meteo.listener.ButtonCardViewTouchListener;
import ch.srf.meteo.listener.OnPushDialogClosedListener;
import ch.srf.meteo.location.LocationUtil;
import ch.srf.meteo.onboarding.OnBoardingManager;
import ch.srf.meteo.push.PushNotificationManager;
import ch.srf.meteo.ui.home.LocationResultCallback;
import ch.srf.meteo.util.ExceptionUtil;
import ch.srf.meteo.util.ForecastLoadingUtil;
import ch.srf.meteo.util.Utils;
import ch.srf.meteo.widget.SearchViewWidget;

import com.squareup.otto.Subscribe;

import de.obvovan.lib.backend.util.BusProvider;
import de.obvovan.lib.kompost.log.LL;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import mobileservices.location.FusedLocationProviderClient;
import mobileservices.location.LocationCallback;
import mobileservices.location.LocationResult;
import mobileservices.location.LocationServices;

import timber.log.Timber;

/**
 * Acts as the click listener for rows and the location card, and as the LocationResultCallback
 * handed to LocationUtil after a permission grant. It also receives the push dialog's close
 * callback.
 */
public class SearchQuickLinksFragment extends BaseFragment implements View.OnClickListener, OnPushDialogClosedListener, LocationResultCallback
{
    /**
     * The injected fields stay null until onAttach runs the component injection, and every
     * lifecycle step after that relies on them.
     */
    @Inject
    LocationUtil mLocationUtil;
    @Inject
    SrfWeatherRepository mWeatherRepository;
    @Inject
    SearchRepository mSearchRepository;
    @Inject
    OnBoardingManager mOnBoardingManager;
    @Inject
    PushNotificationManager mPushNotificationManager;

    /**
     * Taken from the activity's layout, not this fragment's; it is used only for its window token
     * when hiding the keyboard.
     */
    private SearchViewWidget mSearchWidget;
    private LinearLayout mContainerRecents;
    private LinearLayout mContainerNearby;
    private CardView mLocationCardView;
    private View mLocationCardViewButton;
    private View mLocationCardViewImage;
    private TextView mLocationCardViewSubline;
    private ProgressBar mLocationCardViewProgress;
    /**
     * Kept from onCreateView so rows can still be inflated later, when a nearby event arrives
     * after the view is built.
     */
    private LayoutInflater mInflater;

    /**
     * Cached favorite ids, reloaded in onViewCreated and updateFavoriteStatus. The add and remove
     * chains also change the list directly, so isFavorite sees the change before any reload.
     */
    private List<String> mFavoritesIds;
    /**
     * Both maps key a row's favorite icon by geo location id so updateFavoriteStatus can re-mark
     * icons. A duplicate id overwrites the earlier entry, so only the last row with that id is
     * refreshed.
     */
    private Map<String, WeakReference<ImageView>> mFavIconsNearbyList;
    private Map<String, WeakReference<ImageView>> mFavIconsRecentList;

    /**
     * Read from the fragment arguments. When true, rows act as an add-to-favorite picker: the
     * favorite icon is shown, tapping a non-favorite row adds it, and no toasts appear. When
     * false, a separate icon container toggles the favorite and a row tap opens the forecast.
     */
    private boolean mShowSearchAsFavAdd;
    private View mParentRecents;
    private View mParentContent;

    private List<WeatherLocationQuickLink> mRecents;

    /**
     * Registered when the field is initialised, because the Activity Result API needs launchers
     * registered before the fragment is created. On a grant it checks location availability with
     * this fragment as the callback, which can lead to onLocationResult.
     */
    ActivityResultLauncher<String> mPermissionResultLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
            isGranted -> {
                if (isGranted)
                    mLocationUtil.checkLocationAvailable(requireActivity(), this);
            });

    /**
     * Created lazily in requestLocationUpdates. Both fields keep the same callback instance so
     * removeLocationUpdates can unregister exactly what was registered.
     */
    private FusedLocationProviderClient mFusedLocationProviderClient;
    private LocationCallback mLocationCallback;


    @Subscribe
    public void onNearByLocationsReceived(NearByWeatherLocations nearByWeatherLocations)
    {
        // once Locations are delivered stop

        removeLocationUpdates();

        // A null or empty list leaves any existing nearby rows in place, but the content is still
        // shown and the card hidden below.
        List<GeoLocation> locations = nearByWeatherLocations.getLocations();

        if (locations != null && locations.size() > 0)
        {
            // The event's object holder is read as the device position. If it is null, distance
            // stays 0 and the extra text is never set.
            Location currentLocation = (Location) nearByWeatherLocations.getObjectHolder();
            // Old rows and the old icon map are dropped so a repeated event replaces the list
            // instead of appending to it.
            mContainerNearby.removeAllViews();
            mFavIconsNearbyList = new HashMap<>();

            // At most three rows are built: five locations give 3, two give 2.
            final int count = locations.size() > 2 ? 3 : locations.size();
            for (int i = 0; i < count; i++)
            {
                WeatherLocation location = locations.get(i);

                View itemView = mInflater.inflate(R.layout.listview_search_quicklink_item, mContainerNearby, false);
                ((TextView) itemView.findViewById(R.id.search_listitem_title_tv)).setText(location.getName());

                String prefix = !TextUtils.isEmpty(location.getProvinceName()) ? location.getProvinceName() + ", " : "";
                ((TextView) itemView.findViewById(R.id.search_listitem_subtitle_tv)).setText(prefix + location.getCountryName());

                int distance = 0;

                if (currentLocation != null)
                {
                    // add distance from user position
                    Location locationDestination = new Location("dest");
                    locationDestination.setLatitude(location.getLatitude());
                    locationDestination.setLongitude(location.getLongitude());
                    // distanceTo returns metres as a float; dividing by 1000 and casting
                    // truncates. For example, 1,850 m gives 1 km and 950 m gives 0, which shows
                    // the "less than 1 km" text.
                    distance = (int) (currentLocation.distanceTo(locationDestination) / 1000);

                    TextView extraTextView = (TextView) itemView.findViewById(R.id.search_listitem_extra_tv);
                    extraTextView.setText(distance < 1 ? getString(R.string.search_distance_less_1_km) : getString(R.string.search_distance_km, distance));

                    // Only in normal mode does the extra text get the small right padding,
                    // presumably to sit next to the visible icon container.
                    if (!mShowSearchAsFavAdd)
                    {
                        int paddingSmall = getResources().getDimensionPixelOffset(R.dimen.padding_search_extra_right_small);
                        extraTextView.setPadding(0, 0, paddingSmall, 0);
                    }
                }

                // set fav/icon
                ImageView ivFav = (ImageView) itemView.findViewById(mShowSearchAsFavAdd
                        ? R.id.search_listitem_fav_icon_iv
                        : R.id.search_listitem_search_icon_iv);

                // The map stores the icon actually shown for the current mode, so a later refresh
                // touches the right view.
                mFavIconsNearbyList.put(location.getGeoLocationId(), new WeakReference<>(ivFav));

                View container = itemView.findViewById(R.id.search_listitem_search_icon_ll);

                // In picker mode the favorite icon only marks state (active or add). The container
                // stays hidden and gets no listener, so the row tap handles adding.
                if (mShowSearchAsFavAdd)
                {
                    int resId = isFavorite(location) ? R.drawable.ic_favorit_setzen_active : R.drawable.selector_ic_favorite_add;
                    ivFav.setImageResource(resId);
                    ivFav.setVisibility(View.VISIBLE);
                }
                else
                {
                    // In normal mode a favorite shows the remove selector and a non-favorite the
                    // add selector. The container is the toggle target, and its tag carries the
                    // location for onClick.
                    int resId = isFavorite(location) ? R.drawable.selector_ic_favorite_remove : R.drawable.selector_ic_favorite_add;
                    ivFav.setImageResource(resId);
                    container.setVisibility(View.VISIBLE);

                    container.setOnClickListener(this);
                    container.setTag(R.id.tag_child_holder, location);
                }

                // item onClick
                int stringResDesc = R.string.search_quicklink_nearby_desc_other;
                // A distance of 0 covers both a missing device position and anything under 1 km,
                // so both use the zero description.
                if (distance == 0)
                {
                    stringResDesc = R.string.search_quicklink_nearby_desc_zero;
                }
                else if (distance == 1)
                {
                    stringResDesc = R.string.search_quicklink_nearby_desc_one;
                }
                // The format arguments are name, province, country and whole kilometres, in that
                // order, for every variant.
                itemView.setContentDescription(getString(stringResDesc, location.getName(), location.getProvinceName(), location.getCountryName(), distance));

                // The content area carries the location in its tag so onClick can tell which row
                // was tapped.
                itemView.findViewById(R.id.search_listitem_content_ll).setTag(R.id.tag_child_holder, location);
                itemView.findViewById(R.id.search_listitem_content_ll).setOnClickListener(this);

                // hide divider
                itemView.findViewById(R.id.listview_search_quicklink_item_divider).setVisibility(i == (locations.size() - 1) || i == 2 ? View.GONE : View.VISIBLE);

                // add
                mContainerNearby.addView(itemView);
            }
        }

        // This runs even when no locations arrived, so the localizing card is always replaced once
        // the event comes in.
        mParentContent.setVisibility(View.VISIBLE);
        mLocationCardView.setVisibility(View.GONE);
    }

    // Lifecycle

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // Injection runs here so the injected fields are set before onCreate, onViewCreated and
        // the permission launcher's callback use them.
        App.getAppComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null)
        {
            // A missing key yields false, so without this flag the fragment runs in normal mode.
            mShowSearchAsFavAdd = arguments.getBoolean("extras.searchfragment.show.search.for.fav");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The inflater is stored for later row inflation in buildRecents and
        // onNearByLocationsReceived.
        mInflater = inflater;
        return inflater.inflate(R.layout.fragment_search_quicklinks, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // initialize the view
        mParentRecents = view.findViewById(R.id.fragment_quicklinks_ll_recents);
        mParentContent = view.findViewById(R.id.fragment_quicklinks_ll_content);
        mContainerNearby = view.findViewById(R.id.fragment_quicklinks_nearby_ll_items);
        mContainerRecents = view.findViewById(R.id.fragment_quicklinks_recents_ll_items);
        mLocationCardView = view.findViewById(R.id.fragment_quicklinks_location_cv);
        mLocationCardViewImage = view.findViewById(R.id.weather_page_geo_location_iv);
        mLocationCardViewSubline = view.findViewById(R.id.weather_page_geo_subline_tv);
        mLocationCardViewButton = view.findViewById(R.id.weather_page_geo_location_button);
        mLocationCardViewProgress = view.findViewById(R.id.fragment_quicklinks_progress);
        // The activity is attached while onViewCreated runs, so getActivity is non-null here.
        mSearchWidget = getActivity().findViewById(R.id.searchview_et);

        // blockingFirst waits on the main thread for the repository's first emission. If the
        // stream completes without emitting, the given empty list is used instead.
        mFavoritesIds = mWeatherRepository
                .getFavoriteIds().blockingFirst(new ArrayList<String>());

        // A new map is made for each view, so icons from a destroyed view are never refreshed.
        // updateFavoriteStatus depends on this map being non-null.
        mFavIconsRecentList = new HashMap<>();

        // recents
        mRecents = mSearchRepository.loadAll()
                .subscribeOn(Schedulers.io())
                .blockingGet();

        // Recents are loaded with blockingGet, which blocks the main thread until the io work
        // finishes. With no recents, buildRecents is skipped and the recents section keeps its
        // layout visibility.
        if (mRecents.size() > 0)
            buildRecents();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        FragmentActivity activity = getActivity();

        // If mobile services are not Available, the card becomes a static message with no image,
        // button or progress. No listeners are set on this path.
        if (activity != null && !(mLocationUtil.checkMobileServicesAvailable(activity) instanceof LocationUtil.MobileServicesAvailability.Available))
        {
            // no play services
            mParentContent.setVisibility(View.VISIBLE);
            mLocationCardView.setVisibility(View.VISIBLE);

            mLocationCardViewImage.setVisibility(View.GONE);
            mLocationCardViewButton.setVisibility(View.GONE);
            mLocationCardViewProgress.setVisibility(View.GONE);
            mLocationCardViewSubline.setText(getString(R.string.fav_module_geo_no_play_services));
        }
        else
        {
            // With permission granted and location on, the card shows progress and loses its
            // listeners so it cannot be tapped while localizing. Content visibility is left as is
            // until the nearby event arrives.
            if (activity != null && mLocationUtil.checkSelfPermission(activity) && mLocationUtil.isLocationOn(activity))
            {
                mLocationCardViewSubline.setText(getString(R.string.fav_module_geo_localizing_pending));
                mLocationCardViewImage.setVisibility(View.GONE);
                mLocationCardViewButton.setVisibility(View.INVISIBLE);
                mLocationCardViewProgress.setVisibility(View.VISIBLE);

                requestLocationUpdates();
                setListeners(false);
            }
            else
            {
                // Otherwise the card offers the locate button and gets its listeners, so a tap
                // starts the permission and settings check in onClick.
                mParentContent.setVisibility(View.VISIBLE);
                mLocationCardView.setVisibility(View.VISIBLE);

                mLocationCardViewImage.setVisibility(View.VISIBLE);
                mLocationCardViewButton.setVisibility(View.VISIBLE);
                mLocationCardViewProgress.setVisibility(View.GONE);
                mLocationCardViewSubline.setText(getString(R.string.fav_module_geo_subline));

                setListeners(true);
            }
        }
        // Favorites are re-read on every resume, so icons reflect changes made elsewhere while
        // this fragment was paused.
        updateFavoriteStatus();
    }

    /**
     * Both the button and the card route clicks to onClick. Each also gets a
     * ButtonCardViewTouchListener; the two differ only in the final boolean.
     */
    private void setListeners(boolean active)
    {
        if (active)
        {
            mLocationCardViewButton.setOnClickListener(this);
            mLocationCardViewButton.setOnTouchListener(new ButtonCardViewTouchListener(requireContext(), mLocationCardViewButton, mLocationCardView, false));
            mLocationCardView.setOnClickListener(this);
            mLocationCardView.setOnTouchListener(new ButtonCardViewTouchListener(requireContext(), mLocationCardViewButton, mLocationCardView, true));
        }
        else
        {
            mLocationCardViewButton.setOnClickListener(null);
            mLocationCardViewButton.setOnTouchListener(null);
            mLocationCardView.setOnClickListener(null);
            mLocationCardView.setOnTouchListener(null);
        }
    }

    @Override
    public void onDestroy()
    {
        // make sure to stop location updates once the fragment is destroyed
        removeLocationUpdates();

        // Updates are removed before super.onDestroy, so the callback cannot load a forecast for a
        // fragment that is gone.
        super.onDestroy();
    }

    private void updateFavoriteStatus()
    {
        // The ids are reloaded from the repository. Icons in both maps are then reset to the
        // active or add drawable, depending on membership.
        mFavoritesIds = mWeatherRepository
                .getFavoriteIds().blockingFirst(new ArrayList<String>());

        // The nearby map is null until the first nearby event, hence the check. The recents map is
        // created in onViewCreated, which always runs before onResume calls this method.
        if (mFavIconsNearbyList != null && mFavIconsNearbyList.size() > 0)
        {
            for (String id : mFavIconsNearbyList.keySet())
            {
                mFavIconsNearbyList.get(id).get().setImageResource(mFavoritesIds.contains(id) ? R.drawable.ic_favorit_setzen_active : R.drawable.selector_ic_favorite_add);
            }
        }
        if (mFavIconsRecentList.size() > 0)
        {
            for (String id : mFavIconsRecentList.keySet())
            {
                mFavIconsRecentList.get(id).get().setImageResource(mFavoritesIds.contains(id) ? R.drawable.ic_favorit_setzen_active : R.drawable.selector_ic_favorite_add);
            }
        }
    }

    private void buildRecents()
    {
        final int listSize = mRecents.size();
        // One timestamp is taken for the whole list, so every row's age is measured from the same
        // instant.
        Date now = new Date();
        long nowEpoch = now.getTime();

        for (int i = 0; i < listSize; i++)
        {
            WeatherLocationQuickLink item = mRecents.get(i);
            WeatherLocation location = item.weatherLocation();
            // The nearby container is passed only for layout parameters (attach is false); the row
            // is added to the recents container further down.
            View itemView = mInflater.inflate(R.layout.listview_search_quicklink_item, mContainerNearby, false);
            ((TextView) itemView.findViewById(R.id.search_listitem_title_tv)).setText(location.getName());

            String prefix = !TextUtils.isEmpty(location.getProvinceName()) ? location.getProvinceName() + ", " : "";
            ((TextView) itemView.findViewById(R.id.search_listitem_subtitle_tv)).setText(prefix + location.getCountryName());

            int hours = 0;

            try
            {
                // Elapsed milliseconds are divided by 3,600,000 and truncated. For example, 90
                // minutes is 5,400,000 ms, which gives 1 hour; 59 minutes gives 0 and the "less
                // than 1 h" text.
                hours = (int) ((nowEpoch - item.dateLinkCreated().getTime()) / (3600 * 1000));

                TextView extraTextView = (TextView) itemView.findViewById(R.id.search_listitem_extra_tv);
                extraTextView.setText(hours < 1 ? getString(R.string.search_distance_less_1_h) : getString(R.string.search_distance_h, hours));

                if (!mShowSearchAsFavAdd)
                {
                    int paddingSmall = getResources().getDimensionPixelOffset(R.dimen.padding_search_extra_right_small);
                    extraTextView.setPadding(0, 0, paddingSmall, 0);
                }
            }
            catch (Exception e)
            {
                // If the link date cannot be read, hours stays 0 and the extra text is left unset.
                // The row is still built and gets the zero description.
                LL.warn("Could not parse date of link " + item.dateLinkCreated(), e);
            }

            // set fav/icon
            ImageView ivFav = (ImageView) itemView.findViewById(mShowSearchAsFavAdd
                    ? R.id.search_listitem_fav_icon_iv
                    : R.id.search_listitem_search_icon_iv);

            // Recent rows register their icons in a separate map from nearby rows, so a location
            // shown in both lists is refreshed in both.
            mFavIconsRecentList.put(location.getGeoLocationId(), new WeakReference<>(ivFav));

            View container = itemView.findViewById(R.id.search_listitem_search_icon_ll);

            if (mShowSearchAsFavAdd)
            {
                int resId = isFavorite(location) ? R.drawable.ic_favorit_setzen_active : R.drawable.selector_ic_favorite_add;
                ivFav.setImageResource(resId);
                ivFav.setVisibility(View.VISIBLE);
            }
            else
            {
                int resId = isFavorite(location) ? R.drawable.selector_ic_favorite_remove : R.drawable.selector_ic_favorite_add;
                ivFav.setImageResource(resId);
                container.setVisibility(View.VISIBLE);

                container.setOnClickListener(this);
                container.setTag(R.id.tag_child_holder, location);
            }

            // item onClick
            if (hours < 1)
            {
                // The zero variant takes no hours argument. Ages under one hour and unreadable
                // dates both land here.
                itemView.setContentDescription(getString(R.string.search_quicklink_recent_desc_zero, location.getName(), location.getProvinceName(), location.getCountryName()));
            }
            else
            {
                itemView.setContentDescription(getString(R.string.search_quicklink_recent_desc_other, location.getName(), location.getProvinceName(), location.getCountryName(), hours));
            }
            itemView.findViewById(R.id.search_listitem_content_ll).setTag(R.id.tag_child_holder, location);
            itemView.findViewById(R.id.search_listitem_content_ll).setOnClickListener(this);

            // hide divider
            itemView.findViewById(R.id.listview_search_quicklink_item_divider).setVisibility(i == (listSize - 1) ? View.GONE : View.VISIBLE);

            // add
            mContainerRecents.addView(itemView);
        }

        // The recents section is revealed only after all rows are added, and only when
        // buildRecents ran.
        mParentRecents.setVisibility(View.VISIBLE);
    }

    // HELPER

    private boolean isFavorite(WeatherLocation locationData)
    {
        // Null ids count as no favorites. Otherwise the method does a linear scan comparing each
        // stored id with the location's geo location id using equals.
        if (mFavoritesIds != null)
        {
            for (int i = 0, count = mFavoritesIds.size(); i < count; i++)
            {
                if (mFavoritesIds.get(i).equals(locationData.getGeoLocationId()))
                {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onClick(View view)
    {
        // Rows and the card share this listener; the view id decides the action, and the location
        // comes from the tag set when the row was built.
        switch (view.getId())
        {
            case R.id.search_listitem_search_icon_ll:
            {
                // add or remove from fav list
                Object object = view.getTag(R.id.tag_child_holder);
                if (object instanceof WeatherLocation)
                {
                    WeatherLocation location = (WeatherLocation) object;
                    // The icon is looked up inside the tapped container, which is the icon
                    // registered for normal mode.
                    ImageView ivFav = view.findViewById(R.id.search_listitem_search_icon_iv);
                    if (!isFavorite(location))
                        addFavorite(location, ivFav);
                    else
                        removeFavorite(location, ivFav);
                }
                break;
            }
            case R.id.search_listitem_content_ll:
            {
                Object object = view.getTag(R.id.tag_child_holder);
                if (object instanceof WeatherLocation)
                {
                    WeatherLocation location = (WeatherLocation) object;
                    // In picker mode, tapping a non-favorite row adds it. Tapping an existing
                    // favorite, or any row in normal mode, saves it to recents and then opens its
                    // forecast.
                    if (mShowSearchAsFavAdd && !isFavorite(location))
                        addFavorite(location, (ImageView) view.findViewById(R.id.search_listitem_fav_icon_iv));
                    else
                    {
                        // The forecast is opened only after the recents save completes. If the
                        // save fails, the error is logged and no OpenEvent is posted.
                        addDisposable(mSearchRepository.save(location)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(() ->
                                {
                                    Bundle extras = new Bundle();
                                    // These bundle keys must match what the LOCAL_FORECAST
                                    // receiver reads: the geo location id and the isCh() flag.
                                    extras.putString("extras.weather_geo_location.id", location.getGeoLocationId());
                                    extras.putBoolean("extras.weather_is_swiss_push_location", location.isCh());

                                    BusProvider.getBus().post(new OpenEvent(EOpenEventType.LOCAL_FORECAST, extras));
                                }, new Consumer<Throwable>()
                                {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception
                                    {
                                        // Here this is the anonymous Consumer, so the logged class
                                        // name is that anonymous class, not the fragment.
                                        ExceptionUtil.logExceptionToCrashlyticsForRelease(this.getClass().toString(), throwable);
                                    }
                                }));
                    }
                }
                break;
            }
            case R.id.weather_page_geo_location_button:
            {
                if (getActivity() != null)
                {
                    // ask for permission & check gps settings
                    if (!mLocationUtil.checkSelfPermission(getActivity()))
                    {
                        // Without permission the launcher asks for it, and its result callback
                        // continues the flow.
                        mLocationUtil.askForPermission(this, mPermissionResultLauncher);
                    }
                    else
                    {
                        // With permission already granted, availability is checked with no
                        // callback, so onLocationResult is not passed along from this path.
                        mLocationUtil.checkLocationAvailable(getActivity(), null);
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onLocationResult()
    {

        // only proceed if the permission is granted and location is on
        FragmentActivity activity = getActivity();

        // Permission and location settings are rechecked, because the availability check can
        // return with location still off.
        if (activity != null && mLocationUtil.checkSelfPermission(activity) && mLocationUtil.isLocationOn(activity))
        {
            // Unlike onResume, this path leaves the button's visibility and the card listeners
            // unchanged.
            mLocationCardViewSubline.setText(getString(R.string.fav_module_geo_localizing_pending));
            mLocationCardViewImage.setVisibility(View.GONE);
            mLocationCardViewProgress.setVisibility(View.VISIBLE);

            requestLocationUpdates();
        }
    }

    @Override
    public void onPushDialogClosed()
    {
        // Runs the same toast and favorite-changed event that addFavorite posts directly when it
        // does not show the push dialog.
        showToast(true);
        BusProvider.getBus().post(new FavoriteChangedStatusEvent(mShowSearchAsFavAdd, true));
    }

    private void requestLocationUpdates()
    {
        if (mFusedLocationProviderClient == null)
        {
            // Created once and reused, so repeated calls register the same callback instead of a
            // new one each time.
            mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(requireContext());
            mLocationCallback = new LocationCallback()
            {
                @Override
                public void onLocationResult(LocationResult locationResult)
                {
                    // stop checking now
                    mFusedLocationProviderClient.removeLocationUpdates(mLocationCallback);
                    // The callback unregisters itself on the first result, so only one fix is
                    // used. That fix's last location is passed on to load the forecast.
                    ForecastLoadingUtil.loadForecastByLocation(getContext(), locationResult.getLastLocation());
                }
            };
        }
        // A null looper is passed. Each call re-registers the same callback, so resume after
        // resume does not add extra listeners.
        mFusedLocationProviderClient.requestLocationUpdates(mLocationUtil.createLocationRequest(), mLocationCallback, null);
    }

    private void removeLocationUpdates()
    {
        // Does nothing if updates were never requested, because both fields stay null until the
        // first request.
        if (mFusedLocationProviderClient != null && mLocationCallback != null)
        {
            mFusedLocationProviderClient.removeLocationUpdates(mLocationCallback);
        }
    }

    private void addFavorite(WeatherLocation item, final ImageView imageView)
    {
        // check if the swiss push notification service needs to be run
        imageView.setImageResource(R.drawable.ic_favorit_setzen_active);

        if (getActivity() != null)
        {
            // The keyboard opened by the search widget is hidden so the toast or dialog that
            // follows is not covered.
            InputMethodManager imm = ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
            if (imm != null)
            {
                imm.hideSoftInputFromWindow(mSearchWidget.getWindowToken(), 0);
            }
        }

        addDisposable(Completable.fromAction(() ->
        {
            // These run on an io thread in order: store the favorite, raise the onboarding
            // favorite count, then add the id to the cache.
            mWeatherRepository.addToFavorite(item);
            mOnBoardingManager.changeFavoriteCount(true);
            mFavoritesIds.add(item.getGeoLocationId());
        })
                .subscribeOn(Schedulers.io())
                .andThen(mSearchRepository.save(item)
                        .doOnError(e -> ExceptionUtil.logExceptionToCrashlyticsForRelease(getClass().toString(), e))
                        .onErrorComplete())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() ->
                {
                    // The result may arrive after the fragment is detached; the isAdded check
                    // keeps it from touching the child fragment manager or context then.
                    if (isAdded())
                    {
                        // For isCh() locations without push permission, the dialog is shown and
                        // the toast and event are deferred to onPushDialogClosed.
                        if (item.isCh() && !mOnBoardingManager.isPushNotificationPermissionGiven())
                        {
                            PushDialogFragment.createInstance(item.getGeoLocationId(), item.getName()).show(getChildFragmentManager(), null);
                        }
                        else
                        {
                            showToast(true);
                            BusProvider.getBus().post(new FavoriteChangedStatusEvent(mShowSearchAsFavAdd, true));
                        }
                    }
                }, new Consumer<Throwable>()
                {
                    @Override
                    public void accept(Throwable throwable) throws Exception
                    {
                        // On failure, icons are reset from the repository's ids, undoing the
                        // optimistic icon change when the store did not happen.
                        ExceptionUtil.logExceptionToCrashlyticsForRelease(this.getClass().toString(), throwable);
                        if (isAdded())
                        {
                            updateFavoriteStatus();
                        }
                    }
                }));

    }

    private void removeFavorite(WeatherLocation item, final ImageView imageView)
    {
        // The icon switches before the delete runs. If the delete fails, the icons are re-marked
        // from the stored favorite ids.
        imageView.setImageResource(R.drawable.selector_ic_favorite_add);

        if (getActivity() != null)
        {
            InputMethodManager imm = ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
            if (imm != null)
            {
                imm.hideSoftInputFromWindow(mSearchWidget.getWindowToken(), 0);
            }
        }

        // ASYNC: delete weather location from favorites & sync push notifications if necessary
        addDisposable(Single
                .fromCallable(() ->
                {
                    // These run on an io thread: delete the favorite, lower the onboarding count,
                    // then drop the id from the cache.
                    mWeatherRepository.delete(item);
                    mOnBoardingManager.changeFavoriteCount(false);
                    mFavoritesIds.remove(item.getGeoLocationId());

                    // The item is returned so the subscriber can read isCh() on the main thread.
                    return item;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(locationData ->
                {
                    // The toast shows before push sync and the event; showToast stays silent in
                    // picker mode.
                    showToast(false);
                    // Check for swiss notifications
                    if (locationData.isCh())
                    {
                        // Push subscriptions are resynced only for locations whose isCh() is true.
                        mPushNotificationManager.syncPush(getContext());
                    }
                    // Posts the mode flag and false for a removal.
                    BusProvider.getBus().post(new FavoriteChangedStatusEvent(mShowSearchAsFavAdd, false));
                }, e ->
                {
                    Timber.e(e);
                    if (isAdded())
                    {
                        // Icons are re-marked from the stored ids, which still hold this favorite
                        // if the delete failed.
                        updateFavoriteStatus();
                    }
                }));
    }

    private void showToast(boolean added)
    {
        Context context = getContext();
        // Toasts appear only in normal mode and only while a context is available.
        if (!mShowSearchAsFavAdd && context != null)
        {
            Utils.showShortToast(context, added ? R.string.fav_add_toast : R.string.fav_del_toast);
        }
    }
}
