/*
 * Hosts the home screen: a pager of weather locations, a weather report card, a strip of weather
 * maps, a promo banner, onboarding hints and a list of news that loads more pages as the user
 * scrolls. Once the views exist, onViewCreated attaches the fragment to its presenter, which calls
 * back into the show methods as data arrives. Each resume, pull to refresh or config event goes
 * through refreshViewContent, which asks the presenter for every section and requests a single
 * location fix. Hint posts, the presenter link and location updates are all released in
 * onDestroyView.
 */
package ch.srf.meteo.ui.home;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.asynclayoutinflater.view.AsyncLayoutInflater;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.viewpager.widget.ViewPager;

import ch.srf.meteo.App;
import ch.srf.meteo.R;
import ch.srf.meteo.activities.ForecastMapActivity;
import ch.srf.meteo.activities.MeteoNewsActivityDetail;
import ch.srf.meteo.activities.WeatherReportActivity;
import ch.srf.meteo.data.DrawerItem;
import ch.srf.meteo.data.Promobanner;
import ch.srf.meteo.data.Teaser;
import ch.srf.meteo.data.WeatherMap;
import ch.srf.meteo.data.WeatherReport;
import ch.srf.meteo.data.WeatherWarning;
import ch.srf.meteo.data.location.WeatherLocation;
import ch.srf.meteo.enums.EMapType;
import ch.srf.meteo.events.ConfigLoadedEvent;
import ch.srf.meteo.fragments.BaseFragment;
import ch.srf.meteo.glide.GlideApp;
import ch.srf.meteo.location.LocationUtil;
import ch.srf.meteo.onboarding.OnBoardingManager;
import ch.srf.meteo.onboarding.OnBoardingPrefs;
import ch.srf.meteo.tracking.letterbox.HiddenTrackAnalyticsEvent;
import ch.srf.meteo.tracking.letterbox.HiddenTrackingModel;
import ch.srf.meteo.ui.weatherpage.adapter.WeatherLocationPagerAdapter;
import ch.srf.meteo.ui.web.WebViewActivity;
import ch.srf.meteo.util.ForecastLoadingUtil;
import ch.srf.meteo.util.ForecastUtil;
import ch.srf.meteo.util.Prefs;
import ch.srf.meteo.widget.OneDirectionSwipeRefreshLayout;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.squareup.otto.Subscribe;
import com.viewpagerindicator.IconPageIndicator;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import mobileservices.location.FusedLocationProviderClient;
import mobileservices.location.LocationCallback;
import mobileservices.location.LocationResult;
import mobileservices.location.LocationServices;

/**
 * Acts as the presenter's view and as the listener for pull to refresh, news inflation, map
 * clicks, endless scrolling, pager page changes and location results. Views are looked up in
 * onCreateView and onViewCreated, so the show and update methods depend on those having run.
 */
public final class HomeFragment extends BaseFragment implements View.OnClickListener,
        OneDirectionSwipeRefreshLayout.OnRefreshListener,
        NewsAsyncInflateListener.NewsListener,
        WeatherMapAdapter.WeatherMapListener,
        EndlessScrollListener.EndlessScrollCallback,
        WeatherViewPagerListener.OnPageChangeCallback,
        HomeContract.View,
        LocationResultCallback {

    /**
     * Argument keys written by the two-argument newInstance and read back in showWeatherLocations
     * to pick the page the widget asked for.
     */
    private static final String ARGS_LOCATION_ID = "locationId";
    private static final String ARGS_OPENED_FROM_WIDGET = "openedFromWidget";
    private static final int IMAGE_TEASER_LAYOUT = R.layout.home_image_teaser;
    /**
     * At this many locations or more, the dot indicator is swapped for the numeric "current /
     * total" indicator.
     */
    private static final int LIMIT_FOR_INDICATOR = 10;
    /**
     * Page indices checked against the pager; updateNumberPagingIndicator uses index 0 to mark the
     * geolocation item.
     */
    private static final int VIEWPAGER_SELECTION_FAVORITE_OR_SWIPE = 1;
    private static final int VIEWPAGER_SELECTION_GEO_LOCATION = 0;

    @Inject
    OnBoardingPrefs mOnBoardingPrefs;

    @Inject
    OnBoardingManager mOnBoardingManager;

    @Inject
    LocationUtil mLocationUtil;

    @Inject
    Prefs mPrefs;

    private WeatherLocationPagerAdapter mWeatherLocationAdapter;
    private WeatherMapAdapter mWeatherMapAdapter;
    /**
     * Main-thread handler for the delayed hint posts; onDestroyView clears all of its pending
     * posts so none of them touches views that have been destroyed.
     */
    private Handler mHintHandler;
    private ViewPager mViewPager;
    private IconPageIndicator mIconPageIndicator;
    private WeatherViewPagerListener mWeatherViewPagerListener;
    private WeatherMapsTrackingListener mWeatherMapsTrackingListener;
    private LinearLayout mNewsLinearLayout;
    private View mNewsLoadingView;
    private TextView mNewsErrorTextView;
    private View mWeatherReportContentView;
    private TextView mWeatherReportTitle;
    private TextView mWeatherReportLead;
    private TextView mWeatherReportAuthor;
    private TextView mWeatherReportErrorTextView;
    private ImageView mWeatherReportAuthorImageView;
    private ProgressBar mWeatherReportProgressBar;
    private ProgressBar mWeatherMapProgressBar;
    private View mWeatherMapsContentView;
    private OnWeatherWarningsLoadListener mOnWeatherWarningsLoadListener;
    private EndlessScrollListener mEndlessScrollListener;
    private OneDirectionSwipeRefreshLayout mRefreshContainer;
    private TextView mRefreshDateLabel;
    private View mTextPagingContainer;

    /**
     * Newest refresh time shown so far; updatePullToRefresh moves it forward only, so an older
     * date never replaces a newer one.
     */
    @Nullable
    private Date mLastRefreshDate;
    private HomeContract.Presenter mPresenter;
    private FusedLocationProviderClient mFusedLocationProviderClient;
    private LocationCallback mLocationCallback;
    /**
     * Full downward offset in pixels for the refresh container, read from resources in
     * onViewCreated and scaled by the pull progress.
     */
    private float mRefreshMargin = 0;
    private View mFavoriteHintView;
    private View mWebcamHintView;

    @Subscribe
    public void onConfigLoaded(final ConfigLoadedEvent event) {
        refreshViewContent(false);
    }

    public static Fragment newInstance() {
        return new HomeFragment();
    }

    public static Fragment newInstance(final String locationId, boolean openedFromWidget) {
        // The location id is matched against each location's geo location id once the locations
        // arrive.
        Bundle args = new Bundle();
        args.putString(ARGS_LOCATION_ID, locationId);
        args.putBoolean(ARGS_OPENED_FROM_WIDGET, openedFromWidget);
        final Fragment instance = new HomeFragment();
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Injection runs here, before onCreate and onCreateView, because addPromoBanner in
        // onCreateView already reads the injected prefs.
        super.onAttach(context);
        App.getAppComponent().inject(this);
        mPresenter = App.getAppComponent().getHomePresenter();
        // The warnings listener is taken only from a host that implements it; otherwise the field
        // stays null.
        if (context instanceof OnWeatherWarningsLoadListener) {
            mOnWeatherWarningsLoadListener = (OnWeatherWarningsLoadListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHintHandler = new Handler();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // The promo banner, when present, is added to the content container before the rest of the
        // view is wired.
        final ViewGroup root = (ViewGroup) inflater.inflate(R.layout.home, container, false);
        addPromoBanner((ViewGroup) root.findViewById(R.id.home_content_ll), inflater);

        final ViewGroup webcamHintContainer = root.findViewById(R.id.home_webcam_hint_container);
        final ViewGroup favoriteHintContainer = root.findViewById(R.id.home_manage_favorite_hint_container);

        // Each hint view is created with a close action and stored in a field. Later code shows or
        // hides the hint by changing the visibility of the view's parent container, not of the
        // hint view itself.
        webcamHintContainer.addView(mWebcamHintView = OnBoardingManager.createViewForHint(webcamHintContainer, OnBoardingManager.Hint.WEBCAM, view -> hideWebViewHint()));
        favoriteHintContainer.addView(mFavoriteHintView = OnBoardingManager.createViewForHint(favoriteHintContainer, OnBoardingManager.Hint.MANAGE_FAVORITES, view -> {
            // Acknowledging the hint records it as seen, so shouldShowHintForType will not
            // schedule it again.
            mOnBoardingManager.acknowledgeHint(OnBoardingManager.Hint.MANAGE_FAVORITES);
            ((View) mFavoriteHintView.getParent()).setVisibility(View.GONE);
        }));

        return root;
    }


    @SuppressWarnings("CheckResult")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRefreshContainer = view.findViewById(R.id.startpage_swipe_container);
        mRefreshContainer.setOnRefreshListener(this);

        // set color scheme for animation
        mRefreshContainer.setColorScheme(R.color.gplus_color_1,
                R.color.gplus_color_2,
                R.color.gplus_color_3,
                R.color.gplus_color_3);

        // The refresh date label is found in the hosting activity's layout, not in this fragment's
        // view.
        mRefreshDateLabel = requireActivity().findViewById(R.id.refresh_tv_date);

        final WeatherPageHeaderTransformer transformer = new WeatherPageHeaderTransformer();
        mViewPager = view.findViewById(R.id.vp_weather_location);
        // The header transformer is applied with reverse drawing order while pages scroll; the
        // offscreen limit keeps two pages alive on each side of the current one.
        mViewPager.setPageTransformer(true, transformer);
        mViewPager.setOffscreenPageLimit(2);
        final int pageMargin = getResources().getDimensionPixelSize(R.dimen.weather_page_pager_inset);
        mViewPager.setPageMargin(pageMargin);

        mWeatherViewPagerListener = new WeatherViewPagerListener(getContext(), this);
        mViewPager.addOnPageChangeListener(mWeatherViewPagerListener);

        // The pager adapter starts empty and is filled by showWeatherLocations; its count being
        // zero there marks the first load.
        this.mWeatherLocationAdapter = new WeatherLocationPagerAdapter(getChildFragmentManager(), getContext());
        mViewPager.setAdapter(mWeatherLocationAdapter);

        mTextPagingContainer = view.findViewById(R.id.text_paging_indicator_container);

        mIconPageIndicator = view.findViewById(R.id.indicator);
        mIconPageIndicator.setViewPager(mViewPager);

        mWeatherMapsContentView = view.findViewById(R.id.home_weather_maps_content);

        mWeatherReportContentView = view.findViewById(R.id.weather_report_content_ll);
        mWeatherReportProgressBar = view.findViewById(R.id.weather_report_loading_pb);
        mWeatherReportTitle = view.findViewById(R.id.weather_report_title_tv);
        mWeatherReportLead = view.findViewById(R.id.weather_report_lead_tv);
        mWeatherReportAuthor = view.findViewById(R.id.weather_report_author_tv);
        mWeatherReportAuthorImageView = view.findViewById(R.id.weather_report_author_iv);
        mWeatherReportErrorTextView = view.findViewById(R.id.weather_report_error_tv);
        view.findViewById(R.id.weather_report_cv).setOnClickListener(this);

        initializeWeatherMaps(view);
        mNewsLinearLayout = view.findViewById(R.id.home_news_ll);
        mNewsLoadingView = view.findViewById(R.id.home_news_loading_view);
        mNewsErrorTextView = view.findViewById(R.id.news_error_tv);

        NestedScrollView nestedScrollView = view.findViewById(R.id.home_nsv);
        mEndlessScrollListener = new EndlessScrollListener(this);
        nestedScrollView.setOnScrollChangeListener(mEndlessScrollListener);

        // The presenter is attached only after every view field is assigned, since its callbacks
        // write straight into those views.
        mPresenter.attachView(this);

        mRefreshMargin = view.getContext().getResources().getDimensionPixelOffset(R.dimen.margin_refresh);
    }

    @Override
    public void onResume() {
        super.onResume();

        updatePullToRefresh(null);
        // News is loaded only while the list is empty. Returning to the screen keeps pages already
        // loaded, whereas onRefresh forces a full reload.
        refreshViewContent(mNewsLinearLayout.getChildCount() == 0);
        showManageFavoritesHint();
    }

    @Override
    public void onDestroyView() {
        // Teardown order matters: stop refresh and presenter callbacks first, then drop delayed
        // hint posts and location updates, so nothing writes to views after they are gone.
        mRefreshContainer.setOnRefreshListener(null);
        mPresenter.detachView();

        // drop pending hint posts from showManageFavoritesHint/showWeatherMaps
        mHintHandler.removeCallbacksAndMessages(null);

        if (mFusedLocationProviderClient != null && mLocationCallback != null) {
            mFusedLocationProviderClient.removeLocationUpdates(mLocationCallback);
        }

        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.weather_report_cv) {
            // A tap opens the full report only once loading has finished, that is, while the
            // spinner is not visible.
            if (mWeatherReportProgressBar.getVisibility() != View.VISIBLE) {
                WeatherReportActivity.showInstance(requireContext());
            }
        }
    }

    @Override
    public void onRefresh() {
        // A swipe always clears and reloads news from offset 0, and then publishes a hidden
        // analytics event for the refresh.
        refreshViewContent(true);

        // track swipe-action for this view:
        new HiddenTrackAnalyticsEvent(
                getString(R.string.tracking_hidden_event_type_click),
                new HiddenTrackingModel(
                        getString(R.string.tracking_hidden_event_type_swipe),
                        getString(R.string.tracking_content_type_landingpage),
                        getString(R.string.tracking_hidden_event_name_refresh),
                        null
                )
        ).publish(getContext());
    }

    /**
     * Moves the refresh container down in step with the pull. For example, a 48 px margin at
     * progress 0.5 gives a 24 px offset, and the date label fades in to alpha 0.5.
     */
    @Override
    public void onProgress(float progress) {
        // apply translation to the refresh container
        mRefreshContainer
                .animate()
                .translationY(mRefreshMargin * progress)
                .start();

        mRefreshDateLabel.setAlpha(progress * 1f);
    }

    @Override
    public void onReturnedToTop() {
        // apply translation to the refresh container
        mRefreshContainer
                .animate()
                .translationY(0)
                .start();

        mRefreshDateLabel.setAlpha(0f);
    }

    @Override
    public void updatePullToRefresh(@Nullable final Date date) {
        // A null date shows the "unset" text but leaves mLastRefreshDate as it was. A real date
        // updates the label only when it is later than the last one shown, formatted like "14:05,
        // 03.02.2024".
        if (date == null) {
            mRefreshDateLabel.setText(getString(
                    R.string.pull_to_refresh_date_label,
                    getString(R.string.pull_to_refresh_date_unset)));
        } else if (mLastRefreshDate == null || date.after(mLastRefreshDate)) {
            mLastRefreshDate = date;
            mRefreshDateLabel.setText(getString(
                    R.string.pull_to_refresh_date_label,
                    ForecastUtil.parseDateToString(date, new SimpleDateFormat("HH:mm, dd.MM.yyyy", Locale.US))));
        }
    }

    @Override
    public void showWeatherLocations(final List<WeatherLocation> weatherLocations, boolean showSwipeTutorial) {
        // The first load is detected from the adapter count before the new data is set. "added"
        // compares the old count with the new list size, so growing from 4 to 5 locations counts
        // as an added favorite.
        boolean firstInitialization = mWeatherLocationAdapter.getCount() == 0;
        mWeatherLocationAdapter = (WeatherLocationPagerAdapter) mViewPager.getAdapter();
        boolean added = mWeatherLocationAdapter.getCount() < weatherLocations.size();
        mWeatherViewPagerListener.updateWeatherLocations(weatherLocations);
        mWeatherLocationAdapter.setData(weatherLocations);
        mWeatherLocationAdapter.notifyDataSetChanged();

        Bundle args = getArguments();
        boolean openedFromWidget = args != null && args.getBoolean(ARGS_OPENED_FROM_WIDGET);

        // When opened from the widget, the first location whose geo location id equals the
        // widget's id becomes the current page; with no match the page stays where it is.
        if (openedFromWidget) {
            for (int i = 0; i < mWeatherLocationAdapter.getCount(); i++) {
                String geoLocationId = weatherLocations.get(i).getGeoLocationId();
                if (geoLocationId != null && geoLocationId.equals(args.getString(ARGS_LOCATION_ID))) {
                    mViewPager.setCurrentItem(i);
                    break;
                }
            }

        }
        int count = mWeatherLocationAdapter.getCount();
        // For example, 12 locations show the numeric indicator and hide the icon dots, while 9
        // locations show the dots.
        if (count >= LIMIT_FOR_INDICATOR) {
            mTextPagingContainer.setVisibility(View.VISIBLE);
            mIconPageIndicator.setVisibility(View.GONE);
        } else {
            mTextPagingContainer.setVisibility(View.GONE);
            mIconPageIndicator.setVisibility(View.VISIBLE);

        }
        mIconPageIndicator.notifyDataSetChanged();

        // On the first load, page-change tracking is suppressed for the automatic selection.
        // Tracking is turned back on only when the geolocation page is chosen because location is
        // on and there are no favorites.
        if (firstInitialization) {
            mWeatherViewPagerListener.disableTrackingForNextPage();
            // The scrolling has to be adapted in order to show the correct page
            int selectedItem = mViewPager.getCurrentItem();
            if (openedFromWidget) {
                mViewPager.setCurrentItem(selectedItem);
            } else if(showSwipeTutorial) {
                mViewPager.setCurrentItem(1);
            } else if (getContext() != null && mLocationUtil.isLocationOn(getContext()) && mOnBoardingPrefs.getFavoriteCount() == 0) {
                mViewPager.setCurrentItem(0);
                mWeatherViewPagerListener.activateTrackingForNextPage();
            } else if (!mLocationUtil.isLocationOn(requireContext()) && mOnBoardingPrefs.getFavoriteCount() == 0) {
                // With location off and no favorites, asking for index count lands on the last
                // page, because ViewPager clamps the index to count minus 1.
                mViewPager.setCurrentItem(mWeatherLocationAdapter.getCount());
            } else {
                mViewPager.setCurrentItem(1);
            }
        } else if (added) {
            // After a location is added, the pager jumps to the page before the last one; for
            // example, with 5 pages it goes to index 3. Tracking is skipped only when that jump
            // actually changes the page.
            if (mViewPager.getCurrentItem() != mWeatherLocationAdapter.getCount() - 2) {
                mWeatherViewPagerListener.disableTrackingForNextPage();
            }
            mViewPager.setCurrentItem(mWeatherLocationAdapter.getCount() - 2);
        }
        updateNumberPagingIndicator();
        // Stopping the spinner and hiding the date label here ends a pull to refresh once the
        // locations have arrived.
        mRefreshContainer.setRefreshing(false);
        mRefreshDateLabel.setAlpha(0f);
    }

    @Override
    public void showWeatherWarnings(final List<WeatherWarning> weatherWarnings) {
        // Warnings are not shown by this fragment; they are passed on to the host activity's
        // listener.
        mOnWeatherWarningsLoadListener.onWeatherWarningsLoad(weatherWarnings);
    }

    @Override
    public void showWeatherMaps(final List<WeatherMap> weatherMaps) {
        mWeatherMapAdapter.setWeatherMaps(weatherMaps);
        mWeatherMapProgressBar.setVisibility(View.INVISIBLE);
        boolean isEmpty = weatherMaps.isEmpty();
        // An empty map list hides the whole section. The progress bar is set to INVISIBLE instead
        // of GONE, so it keeps its space in the layout.
        mWeatherMapsContentView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        mWeatherMapsTrackingListener.setWeatherMaps(weatherMaps);

        // The webcam hint is scheduled only when there are maps to point at and the hint has not
        // yet been acknowledged.
        if (mOnBoardingManager.shouldShowHintForType(OnBoardingManager.Hint.WEBCAM)) {
            if (!isEmpty) {
                mHintHandler.postDelayed(() -> ((View) mWebcamHintView.getParent()).setVisibility(View.VISIBLE), OnBoardingManager.HINT_SHOW_DELAY);
            }
        }
    }

    @Override
    public void showWeatherMapsLoading() {
        mWeatherMapProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWeatherReport(final WeatherReport weatherReport) {
        mWeatherReportProgressBar.setVisibility(View.INVISIBLE);
        mWeatherReportErrorTextView.setVisibility(View.INVISIBLE);
        mWeatherReportContentView.setVisibility(View.VISIBLE);

        // Wraps the lead in guillemets and colors only the first and last characters. For example,
        // "Sunny" becomes "« Sunny »" of length 9, with spans at 0 to 1 and 8 to 9.
        String leadString = "\u00ab " + weatherReport.getLead() + " \u00bb";
        Spannable spannable = new SpannableString(leadString);
        int color = ContextCompat.getColor(requireContext(), R.color.meteo_blue_50);
        spannable.setSpan(
                new ForegroundColorSpan(color),
                0,
                1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(
                new ForegroundColorSpan(color),
                leadString.length() - 1,
                leadString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mWeatherReportTitle.setText(weatherReport.getTitle());
        mWeatherReportLead.setText(spannable,
                TextView.BufferType.SPANNABLE);
        mWeatherReportAuthor.setText(weatherReport.getAuthor());

        // The author image loads only when an overview URL exists; otherwise the ImageView keeps
        // whatever it showed before.
        if (weatherReport.getImage() != null && weatherReport.getImage().getUrlOverview() != null) {
            GlideApp.with(this)
                    .load(weatherReport.getImage().getUrlOverview())
                    .into(mWeatherReportAuthorImageView);
        }

        // A loaded report also advances the "last refreshed" label to the current time from
        // ForecastUtil's calendar.
        updatePullToRefresh(ForecastUtil.getCalendar(getContext()).getTime());
    }

    @Override
    public void showWeatherReportLoading() {
        mWeatherReportProgressBar.setVisibility(View.VISIBLE);
        mWeatherReportContentView.setVisibility(View.INVISIBLE);
        mWeatherReportErrorTextView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showWeatherReportError() {
        mWeatherReportErrorTextView.setVisibility(View.VISIBLE);
        mWeatherReportContentView.setVisibility(View.INVISIBLE);
        mWeatherReportProgressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showNewsPage(List<Teaser> newsPage, final Integer newOffset) {
        mNewsLoadingView.setVisibility(View.GONE);
        mNewsErrorTextView.setVisibility(View.GONE);
        // A null or empty page only clears the loading and error states and adds nothing. For a
        // page with items, each one is inflated off the main thread and handed to its own
        // listener, with the list passed as the parent for layout parameters.
        if (newsPage != null && !newsPage.isEmpty()) {
            AsyncLayoutInflater inflater = new AsyncLayoutInflater(requireContext());
            for (int i = 0; i < newsPage.size(); i++) {
                final NewsAsyncInflateListener inflaterListener = new NewsAsyncInflateListener(
                        newsPage.get(i), this, GlideApp.with(this));
                // Only the last item's listener carries the next offset, so the scroll listener is
                // told about more items once per page rather than once per item.
                final boolean isLastItem = newsPage.size() - 1 == i;
                if (isLastItem) {
                    inflaterListener.setNotifyEndlessScroll(newOffset);
                }

                inflater.inflate(R.layout.home_news_item, mNewsLinearLayout, inflaterListener);
            }
        }
    }

    @Override
    public void showNewsLoading() {
        mNewsLoadingView.setVisibility(View.VISIBLE);
        mNewsErrorTextView.setVisibility(View.GONE);
    }

    @Override
    public void showNewsError() {
        mNewsErrorTextView.setVisibility(View.VISIBLE);
        mNewsLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void notifyFavoriteAdd() {
        showManageFavoritesHint();
    }

    @Override
    public void onWeatherMapClicked(final WeatherMap item) {
        // The map type string selects the target screen, and unknown types are ignored. Opening
        // webcams also acknowledges and hides the webcam hint.
        switch (item.getType()) {
            case "precipitation":
                ForecastMapActivity.showInstance(getContext(), DrawerItem.RADAR, EMapType.RADAR);
                break;
            case "forecast":
                ForecastMapActivity.showInstance(getContext(), DrawerItem.FORECAST_SWISS, EMapType.FORECAST);
                break;
            case "webcams":
                ForecastMapActivity.showWebcamInstance(getContext());
                hideWebViewHint();
                break;
            case "generic":
                startActivity(WebViewActivity.createStartIntent(getContext(), item));
                break;
            default:
        }
    }

    @Override
    public void onLoadMore(int offset) {
        // Called by the endless scroll listener with the offset it was last given through
        // notifyEndlessScroll.
        mPresenter.loadNewsPage(offset);
    }

    @Override
    public void onNewsClicked(Teaser newsItem) {
        MeteoNewsActivityDetail.showInstance(requireContext(), newsItem);
    }

    @Override
    public void notifyEndlessScroll(@Nullable Integer newOffset) {
        mEndlessScrollListener.newItemsAvailable(newOffset);
    }

    @Override
    public void onLocationResult() {
        // A location result reported by another component triggers a fresh single-fix request
        // here.
        requestLocationUpdates();
    }

    private void addPromoBanner(ViewGroup container, LayoutInflater inflater) {
        Promobanner promobanner = mPrefs.getPromobanner();
        // The banner is added only when a promo banner is stored in prefs and reports itself
        // available; otherwise the content container is left untouched.
        if ( promobanner != null && promobanner.isAvailalbe()) {
            View item = inflater.inflate(IMAGE_TEASER_LAYOUT, null);
            ImageView image = item.findViewById(R.id.teaser_image);
            // A tap first tries the deeplink URL as a browsable intent. If no activity can handle
            // it, the fallback URL is opened instead.
            item.findViewById(R.id.teaser_highlight).setOnClickListener(v -> {
                Intent browserLink = new Intent(Intent.ACTION_VIEW, Uri.parse(promobanner.getDeeplinkUrl()));
                browserLink.addCategory(Intent.CATEGORY_BROWSABLE);
                try {
                    startActivity(browserLink);
                } catch ( ActivityNotFoundException e) {
                    Intent webFallbackLink = new Intent(Intent.ACTION_VIEW, Uri.parse(promobanner.getFallbackUrl()));
                    webFallbackLink.addCategory(Intent.CATEGORY_BROWSABLE);
                    startActivity(webFallbackLink);
                }
            });
            GlideApp.with(this).load(promobanner.getImageUrl()).into(image);

            TextView headline = item.findViewById(R.id.teaser_headline);
            // An empty or null headline hides the headline view rather than showing a blank line.
            if (!TextUtils.isEmpty(promobanner.getHeadline())) {
                headline.setText(promobanner.getHeadline());
            } else {
                headline.setVisibility(View.GONE);
            }

            container.addView(item);
        }
    }

    /**
     * method only makes sense after the initialization with onCreateView/onViewCreated
     */
    private void showManageFavoritesHint() {
        // The hint appears after HINT_SHOW_DELAY through mHintHandler; its view field is set in
        // onCreateView, so this must run after that.
        if (mOnBoardingManager.shouldShowHintForType(OnBoardingManager.Hint.MANAGE_FAVORITES)) {
            mHintHandler.postDelayed(() -> ((View) mFavoriteHintView.getParent()).setVisibility(View.VISIBLE), OnBoardingManager.HINT_SHOW_DELAY);
        }
    }

    private void refreshViewContent(final boolean loadNewsPages) {
        // Every call reloads all four presenter sections and asks for a location. The boolean
        // controls only whether the news list is cleared and reloaded from offset 0.
        mPresenter.loadWeatherLocations();
        mPresenter.loadWeatherWarnings();
        mPresenter.loadWeatherMaps();
        mPresenter.loadWeatherReport();
        requestLocationUpdates();

        if (loadNewsPages) {
            mNewsLinearLayout.removeAllViews();
            mPresenter.loadNewsPage(0);
        }
    }

    // requests a single location update and loads the forecast for the received location
    private void requestLocationUpdates() {
        // Does nothing without a context or when LocationUtil reports that location cannot be
        // requested.
        if (getContext() != null && mLocationUtil.canRequestLocation(getContext())) {
            // The client and callback are created once and reused, so every request and the
            // removal in onDestroyView refer to the same callback.
            if (mFusedLocationProviderClient == null) {
                mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(getContext());
                mLocationCallback = new LocationCallback() {
                    @Override
                    public void onLocationResult(final LocationResult locationResult) {
                        // The callback unregisters itself on the first result, so each request
                        // yields one fix, which is then used to load that location's forecast.
                        mFusedLocationProviderClient.removeLocationUpdates(mLocationCallback);
                        ForecastLoadingUtil.loadForecastByLocation(HomeFragment.this.getContext(), locationResult.getLastLocation());
                    }
                };
            }

            mFusedLocationProviderClient.requestLocationUpdates(mLocationUtil.createLocationRequest(), mLocationCallback, null);
        }
    }

    private void initializeWeatherMaps(View view) {
        RecyclerView weatherMaps = view.findViewById(R.id.weather_maps_rv);
        mWeatherMapProgressBar = view.findViewById(R.id.weather_maps_pb);

        mWeatherMapAdapter = new WeatherMapAdapter(this, GlideApp.with(this));
        weatherMaps.setAdapter(mWeatherMapAdapter);
        SnapHelper snapHelper = new LinearSnapHelper();
        // The snap helper snaps the horizontal list to one map at a time, and the tracking
        // listener uses it to find which map is in view.
        snapHelper.attachToRecyclerView(weatherMaps);
        mWeatherMapsTrackingListener = new WeatherMapsTrackingListener(getContext(), snapHelper);
        weatherMaps.addOnScrollListener(mWeatherMapsTrackingListener);

        weatherMaps.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The first time the map list comes to rest after a scroll, the webcam hint is
                // acknowledged and this listener removes itself, so it fires once per view
                // creation.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    hideWebViewHint();
                    recyclerView.removeOnScrollListener(this);
                }
            }
        });
    }

    @Override
    public void updateNumberPagingIndicator() {
        // Below the indicator limit the numeric indicator is hidden, so nothing is updated.
        if (mWeatherLocationAdapter.getCount() < LIMIT_FOR_INDICATOR) {
            return;
        }
        int currentItem = mViewPager.getCurrentItem();
        View geoLocation = mTextPagingContainer.findViewById(R.id.location_item_indicator);
        View newLocation = mTextPagingContainer.findViewById(R.id.new_location_item_indicator);
        // The geolocation marker is selected on page 0 and the new-location marker on the last
        // page. For example, with 12 pages: page 0 shows "1 / 12" unselected, page 5 shows "6 /
        // 12" with the numbers selected, and page 11 selects the new-location marker.
        geoLocation.setSelected(currentItem == VIEWPAGER_SELECTION_GEO_LOCATION);
        newLocation.setSelected(currentItem == (mWeatherLocationAdapter.getCount() - 1));
        TextView currPosition = mTextPagingContainer.findViewById(R.id.curr_position_item_indicator);
        TextView divider = mTextPagingContainer.findViewById(R.id.divider_item_indicator);
        TextView totalItems = mTextPagingContainer.findViewById(R.id.total_item_indicator);
        currPosition.setText(String.format(Locale.US, "%d", currentItem + 1));
        totalItems.setText(String.valueOf(mWeatherLocationAdapter.getCount()));
        boolean selected = currentItem > 0 && currentItem < (mWeatherLocationAdapter.getCount() - 1);
        currPosition.setSelected(selected);
        divider.setSelected(selected);
        totalItems.setSelected(selected);
    }

    private void hideWebViewHint() {
        // Records the webcam hint as seen and hides its container. It is reached from the hint's
        // close action, from a webcam map tap and from the first map scroll.
        mOnBoardingManager.acknowledgeHint(OnBoardingManager.Hint.WEBCAM);
        ((View) mWebcamHintView.getParent()).setVisibility(View.GONE);
    }

    @Override
    public void requestAppRating() {
        // Requests review info from the Play review API and launches the flow only if the fragment
        // is still attached to an activity when the request succeeds; there is no failure
        // listener.
        ReviewManager reviewManager = ReviewManagerFactory.create(requireContext());
        reviewManager.requestReviewFlow().addOnSuccessListener((ReviewInfo result) -> {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                reviewManager.launchReviewFlow(activity, result);
            }
        });
    }

    /**
     * Implemented by the host activity to receive the weather warnings that the presenter loads
     * through this fragment.
     */
    public interface OnWeatherWarningsLoadListener {
        void onWeatherWarningsLoad(List<WeatherWarning> weatherWarnings);
    }
}
