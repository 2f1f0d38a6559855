/*
 * Abstract base fragment that shows a zoomable map with one weather image overlay and a set of
 * city or webcam markers, whose contents subclasses supply through the abstract methods. onAttach
 * injects dependencies and checks whether mobile map services exist. The map view and location
 * button are set up only when they do; otherwise a sticky error message is shown. When the map is
 * ready, the last or initial layer is requested from the layer controller, whose results arrive in
 * onLayerLoaded. Each camera idle refreshes markers when the whole-number zoom changes, fades the
 * overlay by zoom and may deselect a webcam marker. Marker clicks decode the marker snippet, a
 * "::"-joined string, to open a local forecast, an image or a video, or to select a webcam marker
 * first.
 */
package ch.srf.meteo.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;

import ch.srf.meteo.App;
import ch.srf.meteo.R;
import ch.srf.meteo.activities.ImageActivity;
import ch.srf.meteo.activities.VideoActivity;
import ch.srf.meteo.controllers.LayerController;
import ch.srf.meteo.controllers.LayerLoadListener;
import ch.srf.meteo.data.AbstractMarker;
import ch.srf.meteo.data.MarkerFactory;
import ch.srf.meteo.data.MarkerInfo;
import ch.srf.meteo.data.WebcamData;
import ch.srf.meteo.data.WebcamMarker;
import ch.srf.meteo.data.location.StaticWeatherLocationsRepository;
import ch.srf.meteo.data.location.WeatherLocation;
import ch.srf.meteo.enums.EMapType;
import ch.srf.meteo.enums.EOpenEventType;
import ch.srf.meteo.enums.EWeatherLayerType;
import ch.srf.meteo.events.MapInitError;
import ch.srf.meteo.events.OpenEvent;
import ch.srf.meteo.interfaces.OnMapInitErrorListener;
import ch.srf.meteo.listener.ShowStickyInfoCallback;
import ch.srf.meteo.location.LocationUtil;
import ch.srf.meteo.util.AnimationUtil;
import ch.srf.meteo.util.ExceptionUtil;
import ch.srf.meteo.util.ForecastUtil;
import ch.srf.meteo.util.Prefs;
import ch.srf.meteo.widget.SRFMapView;

import de.obvovan.lib.backend.util.BusProvider;
import de.obvovan.lib.backend.util.NetworkUtils;
import de.obvovan.lib.kompost.log.LL;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.inject.Inject;

import maps.wrapper.BitmapDescriptor;
import maps.wrapper.BitmapDescriptorFactory;
import maps.wrapper.CameraPosition;
import maps.wrapper.ExtendedMap;
import maps.wrapper.GroundOverlay;
import maps.wrapper.GroundOverlayOptions;
import maps.wrapper.LatLng;
import maps.wrapper.LatLngBounds;
import maps.wrapper.MapsInitializer;
import maps.wrapper.Marker;
import maps.wrapper.MarkerOptions;
import maps.wrapper.OnMapReadyCallback;

import mobileservices.location.LocationServices;
import mobileservices.tasks.OnCompleteListener;
import mobileservices.tasks.Task;

public abstract class BaseMapFragment extends BaseFragment implements
        ExtendedMap.OnMapClickListener, ExtendedMap.OnMarkerClickListener, OnMapInitErrorListener,
        LayerLoadListener, ExtendedMap.OnCameraIdleListener, SRFMapView.OnUserChangedZoomListener,
        View.OnClickListener, OnMapReadyCallback {

    public static final String EXTRA_CITY = "city.location.id";

    /**
     * Boolean argument read in onCreate and setUpMapView; while it is true, moveLogo changes
     * nothing.
     */
    public static final String EXTRA_IS_LANDSCAPE = "map.is.landscape";

    public static final String EXTRAS_LAYER_TYPE = "extras.forecast.layer";
    public static final String EXTRAS_MAP_TYPE = "extras.forecast.radar";

    /**
     * Joins the parts of a marker snippet: "geoLocationId::<id>", "image::<url>" or
     * "video::<url>[::<piwik url>]". onMarkerClick splits on it with String.split, and these two
     * colons carry no special regex meaning.
     */
    public static final String SNIPPET_DELIMITER = "::";
    public static final String CONTENT_VIDEO = "video";
    public static final String CONTENT_IMAGE = "image";
    public static final String CONTENT_GEO_LOCATION_ID = "geoLocationId";

    /**
     * Width in zoom levels that getAlphaForZoom passes to AnimationUtil.transformToAlpha together
     * with the offset range derived from the current zoom.
     */
    private static final int FADE_OUT_RANGE = 1;
    /**
     * Duration in milliseconds used by both fadeInLayer and fadeOutLayer.
     */
    private static final int FADE_IN_TIME = 1000;
    /**
     * Largest latitude or longitude change, in degrees, that still counts as the same camera
     * target; a move of 0.03 counts as significant, a move of 0.01 does not.
     */
    private static final float CAMERA_POSITION_THRESHOLD = 0.02f;
    // in zoom level, times before this value markers will switch on click
    private static final int WEBCAM_THRESHOLD_ZOOMFACTOR = 9;
    private static final String TAG = "BaseMapFragment";

    /**
     * Assigned only when map services are available; toggleLocalisationButton dereferences it, so
     * it must not run before this is set.
     */
    protected ImageView mLocationIv;
    private SRFMapView mMapView;
    protected ExtendedMap mMap;
    /**
     * Set in onAttach and checked throughout; only the Available variant leads to a map view and
     * map being created.
     */
    protected LocationUtil.MobileServicesAvailability mMobileServicesAvailability;

    /**
     * Supplied by the subclass in onCreate; loaded layers come back through onLayerLoaded.
     */
    private LayerController mLayerController;
    // Map that contains shown weather markers
    private HashMap<String, Marker> mCurrentlyShownMarkers = new HashMap<>();

    /**
     * Overlay currently showing the weather image; showLayer replaces it and fades the previous
     * one out.
     */
    private GroundOverlay mOverlayWeather;

    /**
     * Last layer type that loaded successfully; onMapReady requests it again, or the initial layer
     * while it is still null.
     */
    private EWeatherLayerType mLastShownLayer;

    /**
     * Last location returned by the fused location provider; the location button is shown only
     * when it is set and lies inside the area isInSwiss accepts.
     */
    protected Location mCurrentLocation;

    /**
     * When set before setUpMapView runs, the map view is given this location.
     */
    protected LatLng mLocationToZoom;

    // stickyView
    private ShowStickyInfoCallback mShowStickyInfoCallback;
    /**
     * True while the zoom-level hint is showing, so the hint is shown only once and hidden only
     * after the overlay becomes visible again while online.
     */
    protected boolean mInfoStickyShown;

    /**
     * Zoom level read from preferences in onCreate; getAlphaForZoom measures the distance of the
     * current zoom from it.
     */
    private int mStartFadingLevel;
    /**
     * Error image overlay; addErrorGroundOverlay only adds a new one when none is visible, so
     * repeated failures do not stack overlays.
     */
    private GroundOverlay mErrorOverlay;
    /**
     * Whole-number zoom seen by the last refreshMarkersIfNeeded call, compared on the next call.
     */
    private int mLastMarkerZoomChange;
    /**
     * Reset to false in setUpMapView; while false, refreshMarkersIfNeeded refreshes even when the
     * zoom has not changed, which also happens again if a refresh added no marker.
     */
    private boolean mWasMarkerAdded;
    /**
     * Pixel height passed to MarkerFactory for every city and webcam marker bitmap.
     */
    private int mMarkerHeight;

    /**
     * Rectangle from south-west (45.63, 5.61) to north-east (47.92, 10.83); used as the map view
     * bounds and as the area covered by the error overlay.
     */
    protected static final LatLngBounds LANG_LAT_BOUNDS = new LatLngBounds(new LatLng(45.630853, 5.60854),
            new LatLng(47.920484, 10.832055));
    /**
     * Configured with the webcam label font and size so getAnchorU can measure a title the way the
     * label is drawn.
     */
    private Paint mTextMeasurementPaint;
    private float mWebcamMarkerWidth;
    private int mWebcamLabelPadding;
    /**
     * Stays at -1 until the first camera idle; setUpMapView passes it to the map view so a
     * recreated view restores the previous zoom.
     */
    protected float mLastZoomLevel = -1.0f;
    /**
     * Camera position at the previous idle; compared with the new one to decide whether a selected
     * webcam marker should be deselected.
     */
    private CameraPosition mLastCameraPosition;
    /**
     * Position of the selected webcam marker, or null when none is selected; it drives dimming,
     * minimizing and the second-click check in shouldWebcamStart.
     */
    private LatLng mLastMarkerClickedLatLng;

    @Inject
    StaticWeatherLocationsRepository mStaticWeatherLocationsRepository;
    @Inject
    LocationUtil mLocationUtil;

    @Inject
    Prefs mPrefs;
    protected boolean mIsLandscape = false;
    /**
     * Subscription of the pending marker refresh; disposed before a new refresh starts and in
     * onDestroyView.
     */
    private Disposable mRefreshMarkersDisposable;
    /**
     * When true, no device location is requested, and the flag is passed to MarkerFactory and to
     * the map view init.
     */
    protected boolean mForecastDetailVersion;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Fragments are attached before onCreate, so the dependencies injected in onAttach, such
        // as mPrefs, are available here.
        super.onCreate(savedInstanceState);
        mLayerController = getLayerController();

        mStartFadingLevel = mPrefs.getStartFadeOutOverlayZoomLevel();

        mCurrentlyShownMarkers = new HashMap<>();
        mIsLandscape = getArguments() != null && getArguments().getBoolean(EXTRA_IS_LANDSCAPE);
        mMarkerHeight = getResources().getDimensionPixelSize(R.dimen.city_marker_height);
        mTextMeasurementPaint = new Paint();
        mTextMeasurementPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_webcam_label));
        mTextMeasurementPaint
                .setTypeface(ResourcesCompat.getFont(requireActivity(), R.font.roboto_regular));
        // Webcam icon width feeds the anchor formula; a missing drawable counts as width 0.
        Drawable markerWebcam = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_marker_webcam, null);
        mWebcamMarkerWidth = markerWebcam != null ? markerWebcam.getIntrinsicWidth() : 0;
        // Horizontal space around a webcam label: two 5dp paddings plus the label margin.
        mWebcamLabelPadding = getResources().getDimensionPixelSize(R.dimen.padding_5dp) * 2
                + getResources().getDimensionPixelSize(R.dimen.webcam_label_margin);

        MapsInitializer.initialize(getActivity());
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        // Injection must come first because mLocationUtil is used in the availability check below.
        App.getAppComponent().inject(this);
        // If the host does not implement the callback, service errors and the zoom hint are simply
        // not shown.
        if (context instanceof ShowStickyInfoCallback) {
            mShowStickyInfoCallback = (ShowStickyInfoCallback) context;
        }
        mMobileServicesAvailability = mLocationUtil.checkMobileServicesAvailable(context);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                                   final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_mapview, container, false);
        FrameLayout additionalOverlayContainer = view.findViewById(R.id.additional_overlays);

        // add control views
        View controlViews = onCreateControlViews(inflater, container, savedInstanceState);
        // Control views are added only when map services exist; otherwise the whole container is
        // hidden so it does not cover the error image.
        if (controlViews != null && mMobileServicesAvailability instanceof
                LocationUtil.MobileServicesAvailability.Available) {
            additionalOverlayContainer.addView(controlViews);
        } else {
            // hide container, to not lay over location error image
            additionalOverlayContainer.setVisibility(View.INVISIBLE);
        }

        return view;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getActivity() != null) {

            // Both the map view and the location button exist only in this branch; everything that
            // touches them below is guarded by the same check.
            if (mMobileServicesAvailability instanceof LocationUtil.MobileServicesAvailability.Available) {
                setUpMapView(getView(), savedInstanceState);
                mLocationIv = view.findViewById(R.id.base_mapview_location);
            } else if (mShowStickyInfoCallback != null) {
                // Picks a provider-specific message: GOOGLE and HUAWEI each get their own string,
                // and any other provider gets the generic one.
                LocationUtil.MobileServicesProvider servicesProvider =
                        ((LocationUtil.MobileServicesAvailability.Unavailable) mMobileServicesAvailability)
                                .getServicesProvider();
                int errorMessageRes = R.string.error_maps_no_services_generic;
                if (servicesProvider == LocationUtil.MobileServicesProvider.GOOGLE) {
                    errorMessageRes = R.string.error_maps_no_play_services;
                } else if (servicesProvider == LocationUtil.MobileServicesProvider.HUAWEI) {
                    errorMessageRes = R.string.error_maps_no_huawei_services;
                }
                mShowStickyInfoCallback.showStickyView(errorMessageRes);
            }

            if (mMobileServicesAvailability instanceof LocationUtil.MobileServicesAvailability.Available) {

                // load map
                mLocationIv.setOnClickListener(BaseMapFragment.this);

                // Toggle visibility of localize button to false on default, to prevent confusing functionality.
                toggleLocalisationButton();

                MapsInitializer.initialize(getActivity());
                // The map may not exist yet at this point; onMapReady calls setUpMapIfNeeded again
                // once it does.
                setUpMapIfNeeded();

            }
        }
    }

    @Override
    public void onStart() {
        // The map view needs the fragment lifecycle forwarded to it; it is null when services are
        // missing or after onDestroyView.
        if (mMapView != null) {
            mMapView.onStart();
        }
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-showing the selected marker's info window after a resume keeps the selected webcam
        // label on top.
        if (mMobileServicesAvailability instanceof LocationUtil.MobileServicesAvailability.Available) {
            if (mMapView != null) {
                mMapView.onResume();
            }

            // on resume bring last selected marker to front
            bringMarkerToFrontIfSelected();
        }
    }

    @Override
    public void onPause() {
        if (mMapView != null) {
            mMapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        if (mMapView != null) {
            mMapView.onStop();
        }
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // The pending refresh is disposed first so its callback cannot add markers to a map that
        // is about to be destroyed.
        if (mRefreshMarkersDisposable != null) {
            mRefreshMarkersDisposable.dispose();
            mRefreshMarkersDisposable = null;
        }

        // Clearing mMap lets setUpMapIfNeeded fetch the map again when the view is recreated; the
        // tracked markers belonged to the destroyed map and are dropped with it.
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
            mMap = null;
            mCurrentlyShownMarkers.clear();
        }

        super.onDestroyView();
    }

    @Override
    public void onLowMemory() {
        if (mMapView != null) {
            mMapView.onLowMemory();
        }
        super.onLowMemory();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
    }

    /**
     * Returns the forecast calendar switched to UTC, with minutes set to 0 and the hour set from
     * ForecastUtil.getCurrentHour; setting the time zone first means an hour of 14 gives 14:00 UTC
     * on the calendar's date, while seconds and milliseconds are left unchanged.
     */
    protected Calendar getLastRequestTime() {
        Calendar calendar = ForecastUtil.getCalendar(getActivity());
        calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        calendar.set(Calendar.MINUTE, 0);

        // take the hour from the forecast time
        calendar.set(Calendar.HOUR_OF_DAY, ForecastUtil.getCurrentHour());

        return calendar;
    }

    protected final EWeatherLayerType getLastShownLayer() {
        return mLastShownLayer;
    }

    /**
     * The map view gets onCreate before listeners are registered, and location, zoom, country and
     * bounds are set before init, which receives this fragment as a listener that implements the
     * map-ready and init-error callbacks.
     */
    private void setUpMapView(View view, Bundle savedInstanceState) {

        // Reset so the first onMapReady refresh runs even if the zoom matches the value remembered
        // from a previous view.
        mWasMarkerAdded = false;
        mMapView = view.findViewById(R.id.map);
        mMapView.onCreate(savedInstanceState);
        mMapView.addOnCameraIdleListener(this);
        mMapView.addOnUserChangedZoomListener(this);
        if (mLocationToZoom != null) {
            mMapView.setLocation(mLocationToZoom);
        }
        mMapView.setZoomLevel(mLastZoomLevel);
        Bundle args = getArguments();
        if (args != null) {
            // Country comes from the "extras.country" argument and is null when the argument is
            // absent.
            mMapView.setCountry(args.getString("extras.country"));
        }
        mMapView.setBounds(LANG_LAT_BOUNDS);
        mMapView.init(mForecastDetailVersion, this,
                getArguments() != null && getArguments().getBoolean(EXTRA_IS_LANDSCAPE));
    }

    protected abstract EMapType getType();

    protected abstract EWeatherLayerType getInitialLayer();

    /**
     * Called from refreshMarkers inside Single.fromCallable on the io scheduler, so
     * implementations run off the main thread and may block.
     */
    protected abstract List<AbstractMarker> getLocationsPerZoom(int zoom);

    protected abstract LatLngBounds getGroundOverlayLatLngBounds();

    protected abstract LayerController getLayerController();

    /**
     * When false, getAlphaForZoom always returns 0 and onCameraIdle skips fadeoutOverlaysToZoom.
     */
    protected abstract boolean fadeOutLayerOnThreshold();

    /**
     * The returned type selects both the bitmap layout and the horizontal anchor of city markers.
     */
    protected abstract MarkerFactory.MarkerType getTypeForZoom(int zoom);

    /**
     * May return null; the result is added only when map services are available.
     */
    protected abstract View onCreateControlViews(final LayoutInflater inflater, final ViewGroup container,
                                                 final Bundle savedInstanceState);

    /**
     * Horizontal anchor fraction for city markers, with the vertical anchor always 1 at the
     * bitmap's bottom: 0.1 for NAME_ONLY, 0.3 for TEMPERATURE and MAX_TEMPERATURE, and 0.4 for
     * every other type.
     */
    private float getAnchorU(MarkerFactory.MarkerType markerType) {
        switch (markerType) {
            case NAME_ONLY:
                return 0.1f;
            case TEMPERATURE:
            case MAX_TEMPERATURE:
                return 0.3f;
            default:
                return 0.4f;
        }
    }

    // anchorU needs to place the marker so the webcam component is aligned with the center
    private float getAnchorU(String title) {
        // The numerator reaches from the bitmap's left edge to the icon's middle, assuming the
        // bitmap lays out label and padding before the icon. With padding 20, text 60 and icon 40,
        // the result is (20 + 60 + 20) / (60 + 20 + 40) = 100 / 120, about 0.83.
        float textWidth = mTextMeasurementPaint.measureText(title);
        return (mWebcamLabelPadding + textWidth + mWebcamMarkerWidth / 2) / (textWidth + mWebcamLabelPadding +
                mWebcamMarkerWidth);
    }

    /**
     * Dispatches on the concrete marker class; other AbstractMarker subclasses are not drawn.
     */
    private void addMarker(AbstractMarker markerInfo, int zoomLevel) {
        if (markerInfo instanceof MarkerInfo) {
            addCityMarker((MarkerInfo) markerInfo, zoomLevel);
        } else if (markerInfo instanceof WebcamMarker) {
            addWebcamMarker((WebcamMarker) markerInfo, zoomLevel);
        }
    }

    private void addCityMarker(final MarkerInfo markerInfo, final int zoomLevel) {

        // An id the repository does not know adds no marker and shows the error overlay instead.
        WeatherLocation weatherLocation =
                mStaticWeatherLocationsRepository.findDefaultWeatherLocationById(markerInfo.getLocationId());
        if (weatherLocation != null) {

            Bitmap bitmap = MarkerFactory.getMarker(LayoutInflater.from(getActivity()), markerInfo,
                    getTypeForZoom(zoomLevel), mMarkerHeight, mForecastDetailVersion);
            BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(bitmap);
            LatLng latLng = new LatLng(weatherLocation.getLatitude(), weatherLocation.getLongitude());
            String title = markerInfo.getName();

            // add geoLocationId to snippet. This will later be used to find the location
            String geoLocationId = weatherLocation.getGeoLocationId();
            // The snippet is "geoLocationId::<id>", which onMarkerClick recognises by its first
            // part and its length of two.
            StringBuilder sb = new StringBuilder(CONTENT_GEO_LOCATION_ID).append(SNIPPET_DELIMITER)
                    .append(geoLocationId);

            float anchorU = getAnchorU(getTypeForZoom(zoomLevel));
            MarkerOptions markerOptions = new MarkerOptions();
            // No marker is added and nothing is tracked when MarkerFactory returns no bitmap.
            if (bitmap != null) {
                Marker marker = mMap.addMarker(markerOptions.title(title)
                        .draggable(false)
                        .flat(false)
                        .icon(icon)
                        .position(latLng)
                        .snippet(sb.toString())
                        .anchor(anchorU, 1.0f));

                mWasMarkerAdded = true;

                // Tracked by location id so the next refresh can remove it; a repeated id replaces
                // the earlier entry.
                mCurrentlyShownMarkers.put(markerInfo.getLocationId(), marker);
            }
        } else {
            addErrorGroundOverlay();
        }
    }

    private void addWebcamMarker(final WebcamMarker webcamMarker, int zoomLevel) {
        WebcamData.Coordinates coordinates = webcamMarker.getCoordinates();
        // Webcams without coordinates are skipped.
        if (coordinates != null) {
            LatLng latLng = new LatLng(coordinates.getLat(), coordinates.getLon());
            boolean selected = latLng.equals(mLastMarkerClickedLatLng);
            // Example: with no selection and zoom 7, the marker is drawn minimized; at zoom 9, or
            // when it is the selected marker, it is drawn full size.
            boolean shouldBeMinimized = !selected &&
                    zoomLevel < WEBCAM_THRESHOLD_ZOOMFACTOR;
            String title = webcamMarker.getName();

            // add content Url and piwik url to snippet. This will later be used to show image or videoview
            StringBuilder sb = new StringBuilder();
            // Video takes precedence over image: the snippet is "video::<url>" with "::<piwik
            // url>" appended when present, and otherwise "image::<image url>".
            if (!TextUtils.isEmpty(webcamMarker.getVideoUrl())) {
                sb.append(CONTENT_VIDEO);
                sb.append(SNIPPET_DELIMITER);
                sb.append(webcamMarker.getVideoUrl());

                if (!TextUtils.isEmpty(webcamMarker.getPiwikUrl())) {
                    sb.append(SNIPPET_DELIMITER);
                    sb.append(webcamMarker.getPiwikUrl());
                }
            } else {
                sb.append(CONTENT_IMAGE);
                sb.append(SNIPPET_DELIMITER);
                sb.append(webcamMarker.getImageUrl());
            }
            String snippet = sb.toString();

            // get Bitmap from name
            Bitmap bitmap = MarkerFactory.getWebcamMarker(LayoutInflater.from(getActivity()), title,
                    mMarkerHeight,
                    shouldBeMinimized);
            BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(bitmap);
            MarkerOptions op = new MarkerOptions().position(latLng)
                    .icon(icon)
                    .snippet(snippet)
                    .title(title);

            Marker marker = mMap.addMarker(op);
            // de-select all markers depending on actual marker selection
            if (mLastMarkerClickedLatLng != null && !selected) {
                marker.setAlpha(0.3f);
                marker.setAnchor(0.5f, 1f);
            } else if (!shouldBeMinimized) {
                marker.setAnchor(getAnchorU(webcamMarker.getName()), 1f);
            }

            // Marks that a marker now exists, which stops refreshMarkersIfNeeded from refreshing
            // again until the whole-number zoom changes.
            mWasMarkerAdded = true;

            mCurrentlyShownMarkers.put(webcamMarker.getLocationId(), marker);
        }
    }

    private void setUpMapIfNeeded() {
        // Runs only once per map view, because mMap stays set until onDestroyView clears it.
        if (mMap == null && mMapView != null) {
            mMap = mMapView.getMap();

            // check if we have got the mMap
            if (null != mMap) {
                // The built-in location button is turned off; the fragment's own location image is
                // used instead and is shown only for positions inside the accepted area.
                mMap.getUiSettings().setMyLocationButtonEnabled(false);
                // register map listeners
                mMap.setOnMarkerClickListener(this);
                mMap.setOnMapClickListener(this);

                // ask for own location on map
                Context context = getContext();
                // The device location is requested only outside the detail version and when
                // LocationUtil says a request is possible.
                if (!mForecastDetailVersion && context != null && mLocationUtil.canRequestLocation(context)) {
                    LocationServices.getFusedLocationProviderClient(getContext())
                            .getLastLocation()
                            .addOnCompleteListener(new OnCompleteListener<Location>() {
                                @Override
                                public void onComplete(final Task<Location> task) {
                                    // A failed task or a null last location shows a short toast
                                    // instead of updating the button.
                                    if (task.isSuccessful() && task.getResult() != null) {
                                        // remember the location from the provider
                                        mCurrentLocation = task.getResult();
                                        // Toggle visibility of localize button.
                                        toggleLocalisationButton();

                                        // dispaly own location, if checkSelfPermissions evaluates positively and the
                                        // location is within Switzerland
                                        if (getContext() != null
                                                && mLocationUtil.checkSelfPermission(getContext())) {
                                            // The my-location layer is enabled only when
                                            // permission is granted, and turned on only if the
                                            // location lies inside the accepted area.
                                            mMap.setMyLocationEnabled(
                                                    mLocationUtil.isInSwiss(getContext(),
                                                            task.getResult()));
                                        }
                                    } else {
                                        // toast warning
                                        if (getContext() != null) {
                                            Toast.makeText(getContext(), R.string.fav_module_geo_retry_localizing_desc,
                                                    Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            });
                }
            }
        }
    }

    protected void refreshMarkers() {
        if (mMap != null) {
            // The float zoom is truncated, so zoom 8.7 refreshes the markers for level 8.
            refreshMarkers((int) mMap.getCameraPosition().zoom);
        }
    }

    private void refreshMarkersIfNeeded(int zoomLevel) {
        // Example: idle at 7.4 and then at 7.9 both give 7 and trigger no second refresh, while
        // 8.1 does; the value is stored even when no refresh runs.
        if (!mWasMarkerAdded || (mLastMarkerZoomChange != zoomLevel)) {
            refreshMarkers(zoomLevel);
        }
        mLastMarkerZoomChange = zoomLevel;
    }

    private void refreshMarkers(final int zoomLevel) {
        // cancel a pending refresh
        if (mRefreshMarkersDisposable != null) {
            // Disposing the previous subscription drops its result, so only the latest zoom's
            // markers are added.
            mRefreshMarkersDisposable.dispose();
        }

        // Zooming to the webcam threshold or beyond clears the selection, because at those levels
        // markers open their content directly.
        if (zoomLevel >= WEBCAM_THRESHOLD_ZOOMFACTOR) {
            mLastMarkerClickedLatLng = null;
        }

        mRefreshMarkersDisposable = Single.fromCallable(() -> {
            return getLocationsPerZoom(zoomLevel);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(abstractMarkers -> {
                    // The old markers are copied before the map is cleared, because values() is a
                    // view that clear would empty.
                    List<Marker> oldMarkers = new ArrayList<>(mCurrentlyShownMarkers.values());
                    mCurrentlyShownMarkers.clear();
                    for (AbstractMarker markerInfo : abstractMarkers) {
                        addMarker(markerInfo, zoomLevel);
                        // The map view is invalidated after each added marker.
                        if (mMapView != null) {
                            // force redraw
                            mMapView.invalidate();
                        }
                    }

                    // Old markers are removed only after the new ones are added, so the map never
                    // shows an empty gap between the two sets.
                    for (Marker marker : oldMarkers) {
                        marker.remove();
                    }
                });
    }


    protected void moveLogo(final int bottomPadding, final boolean keepPosition) {
        // Same as the three-argument form with a top padding of 0.
        moveLogo(0, bottomPadding, keepPosition);
    }

    protected void moveLogo(final int topPadding, final int bottomPadding, final boolean keepPosition) {
        // Does nothing in landscape or before the map and map view exist.
        if (!mIsLandscape && mMap != null && mMapView != null) {

            // Map padding moves the map's own logo and controls, as well as the area that counts
            // as the map centre.
            mMap.setPadding(0, topPadding, 0, bottomPadding);

            // fix map position when fixPosition set
            mMapView.requireFixPosition(keepPosition);
            if (mMapView.isFixPosition()) {
                mMapView.fixPosition();
            }
        }
    }

    protected SRFMapView getMapView() {
        return mMapView;
    }

    @Override
    public void onClick(final View v) {
        // Only the location image is registered with this listener; other ids are ignored.
        switch (v.getId()) {
            case R.id.base_mapview_location:
                if (mMapView != null) {
                    mMapView.onMyLocationButtonClick();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onMapClick(final LatLng latLng) {
        // A tap on empty map space ends any webcam selection.
        if (mLastMarkerClickedLatLng != null) {
            unselectWebcamMarker();
        }

        // remove passepartout
        if (mMapView != null) {
            mMapView.drawPassepartout();
        }
    }

    @Override
    public boolean onMarkerClick(final Marker marker) {
        // Returning false leaves a click on a snippet-less marker unconsumed.
        String snippet = marker.getSnippet();
        if (snippet == null) {
            // don't do anything
            return false;
        }

        // Example: "geoLocationId::42" splits into ["geoLocationId", "42"], and
        // "video::<url>::<piwik url>" splits into three parts.
        String[] splitSnippet = snippet.split(SNIPPET_DELIMITER);

        //open LocalForecast, when geoLocationId is found in Snippet
        if (splitSnippet.length == 2 && splitSnippet[0].equals(CONTENT_GEO_LOCATION_ID)) {
            Bundle bundle = new Bundle();
            // The location is opened through the event bus rather than started directly.
            bundle.putString("extras.weather_geo_location.id", splitSnippet[1]);
            BusProvider.getBus().post(new OpenEvent(EOpenEventType.LOCAL_FORECAST, bundle));

            return true;
        }

        //check if marker is still big on click and if its seen a second time
        if (shouldWebcamStart(marker)) {
            String contentType = splitSnippet[0];
            String contentUrl = splitSnippet[1];
            String piwikUrl = null;

            // Only video snippets carry a third part, the piwik URL.
            if (splitSnippet.length > 2) {
                piwikUrl = splitSnippet[2];
            }

            if (CONTENT_IMAGE.equals(contentType)) {
                // open contained picture from url
                Intent intent = new Intent(getActivity(), ImageActivity.class);
                intent.setData(Uri.parse(contentUrl));
                startActivity(intent);
            } else if (CONTENT_VIDEO.equals(contentType)) {
                startActivity(VideoActivity.newIntent(getContext(), contentUrl, piwikUrl, marker.getTitle()));
            }

        } else {
            // First click below the threshold: the previously selected other marker is redrawn
            // minimized and centred, every other marker is dimmed to 0.3, and the clicked one is
            // redrawn full size, opaque, anchored by its title and given its info window.
            for (Map.Entry<String, Marker> markerEntry : mCurrentlyShownMarkers.entrySet()) {
                // compare the current marker with each marker that is shown at the moment
                if (!markerEntry.getValue().equals(marker)) {
                    //de-select current selected marker
                    if (markerEntry.getValue().getPosition().equals(mLastMarkerClickedLatLng)) {
                        markerEntry.getValue().setIcon(
                                BitmapDescriptorFactory
                                        .fromBitmap(MarkerFactory
                                                .getWebcamMarker(LayoutInflater.from(getActivity()),
                                                        markerEntry.getValue().getTitle(),
                                                        mMarkerHeight, true)));
                        markerEntry.getValue().setAnchor(0.5f, 1.0f);

                    }
                    //dim non-selected markers
                    markerEntry.getValue().setAlpha(0.3f);
                } else {
                    markerEntry.getValue().setIcon(
                            BitmapDescriptorFactory
                                    .fromBitmap(MarkerFactory
                                            .getWebcamMarker(LayoutInflater.from(getActivity()),
                                                    markerEntry.getValue().getTitle(),
                                                    mMarkerHeight, false)));
                    //select current marker
                    markerEntry.getValue().setAlpha(1.0f);
                    markerEntry.getValue().setAnchor(getAnchorU(markerEntry.getValue().getTitle()), 1.0f);
                    markerEntry.getValue().showInfoWindow();
                }
            }

            //remember that we've already seen this marker on high zoom
            mLastMarkerClickedLatLng = marker.getPosition();
        }

        // Every click on a marker with a snippet is consumed, including ones whose content type
        // matched nothing.
        return true;
    }

    @Override
    public void onMapInitError() {
        // Map init failures are passed to other components through the event bus.
        BusProvider.getBus().post(new MapInitError());
    }

    @Override
    public void onMapReady(final ExtendedMap map) {
        // Ignored when the view is already gone, because mMapView is then null.
        if (mMapView != null) {
            mMapView.onMapReadyLoaded(map, this);
            // setUpMapIfNeeded must run before the layer load and marker refresh, because both add
            // objects to mMap.
            setUpMapIfNeeded();

            if (mLayerController != null) {
                // load the last shown layer, or the initial one if none was shown yet
                mLayerController.loadLayer(mLastShownLayer == null ? getInitialLayer() : mLastShownLayer,
                        getLastRequestTime());
            }

            if (map != null && getActivity() != null) {
                int zoom = (int) map.getCameraPosition().zoom;
                // Truncated zoom; the first call refreshes regardless, because mWasMarkerAdded was
                // reset in setUpMapView.
                refreshMarkersIfNeeded(zoom);
            }
        }
    }

    @Override
    public void onLayerLoaded(EWeatherLayerType layerType, Bitmap bitmap, boolean success) {
        // On failure the previous overlay and mLastShownLayer stay unchanged and only the error
        // overlay is added.
        if (success) {
            hideErrorGroundOverlay();
            showLayer(bitmap);

            // update lastShownLayer
            mLastShownLayer = layerType;
        } else {
            // show error overlay
            addErrorGroundOverlay();
        }
    }

    /**
     * will get called when a zoom change has been initiated by the user
     * action.
     *
     * @param v new zoom value
     */
    @Override
    public void onUserChangedZoom(final float v) {
        // nothing to do here
    }

    @Override
    public void onCameraIdle() {
        // Markers refresh first, then the overlay transparency follows the new zoom, then
        // selection is checked against the previous position, which is only replaced at the end.
        CameraPosition cameraPosition = mMap.getCameraPosition();
        refreshMarkersIfNeeded((int) cameraPosition.zoom);
        if (fadeOutLayerOnThreshold()) {
            fadeoutOverlaysToZoom();
        }

        // unselect selected marker in webcams
        if (mLastMarkerClickedLatLng != null
                && cameraPositionChangedSignificantly(cameraPosition, mLastCameraPosition)) {
            unselectWebcamMarker();
        }

        mLastCameraPosition = cameraPosition;
        mLastZoomLevel = cameraPosition.zoom;
    }

    /**
     * Checks if the camera moved for a significant value since the last onCameraIdle call, to check if
     * the camera just randomly moved a little bit.
     *
     * @param currentPos       the current camera position
     * @param lastCameraPosition the former camera position
     * @return true, if the camera moved a significant value, else false
     */
    private boolean cameraPositionChangedSignificantly(CameraPosition currentPos,
                                                       CameraPosition lastCameraPosition) {
        // A missing position on either side counts as significant, so the first idle after setup
        // always deselects.
        if (currentPos == null || lastCameraPosition == null) {
            return true;
        }
        boolean latSignificantlyChanged = Math
                .abs(currentPos.target.latitude - lastCameraPosition.target.latitude) > CAMERA_POSITION_THRESHOLD;

        boolean lngSignificantlyChanged = Math
                .abs(currentPos.target.longitude - lastCameraPosition.target.longitude) > CAMERA_POSITION_THRESHOLD;

        // Tilt, bearing and zoom are compared exactly, so any change in them counts, while the
        // target gets the 0.02-degree tolerance.
        return currentPos.tilt != lastCameraPosition.tilt || currentPos.bearing != lastCameraPosition.bearing
                || currentPos.zoom != lastCameraPosition.zoom || latSignificantlyChanged || lngSignificantlyChanged;
    }

    protected void fadeOutLayer() {
        // Fades out and removes the current weather overlay, if there is one.
        fadeOutLayer(mOverlayWeather);
    }

    protected void showLayer(Bitmap overlayBitmap) {

        // The previous overlay is kept so it can be faded out after the new one is added, letting
        // both cross-fade.
        GroundOverlay oldOverlayWeather = mOverlayWeather;
        if ((overlayBitmap != null) && !overlayBitmap.isRecycled()) {
            try {
                BitmapDescriptor overlayDescriptor = BitmapDescriptorFactory.fromBitmap(overlayBitmap);
                if (getActivity() != null) {
                    // When offline, the error overlay is shown instead of the new layer, but the
                    // old layer is still faded out below.
                    if (!NetworkUtils.isOnline(getActivity())) {
                        // show the error overlay instead of the layer when offline
                        addErrorGroundOverlay();
                    } else {
                        hideErrorGroundOverlay();
                        // Weather and error overlays share z-index 3 and are placed over the
                        // bounds the subclass provides.
                        mOverlayWeather =
                                mMap.addGroundOverlay(new GroundOverlayOptions().image(overlayDescriptor)
                                        .zIndex(3f)
                                        .positionFromBounds(getGroundOverlayLatLngBounds()));

                        // fade in layer
                        fadeInLayer(mOverlayWeather);
                    }
                }
            } catch (NullPointerException e) {
                // A NullPointerException inside, such as one from mMap being null, is logged and
                // the old overlay is still faded out.
                ExceptionUtil.logExceptionToCrashlyticsForRelease(TAG, e);
            }
        }

        // The old overlay is faded out even when no new overlay was added, for example because the
        // bitmap was null or recycled.
        if (oldOverlayWeather != null && oldOverlayWeather.isVisible()) {
            fadeOutLayer(oldOverlayWeather);
        }
    }

    protected void fadeoutOverlaysToZoom() {

        // check if overlay is visible and threshold
        if ((mOverlayWeather != null) && mOverlayWeather.isVisible() && (mShowStickyInfoCallback != null)) {

            // calculate alpha
            float transparency = getAlphaForZoom();

            mOverlayWeather.setTransparency(transparency);

            // A transparency of exactly 1 shows the zoom hint once; the hint is hidden only after
            // the transparency drops below 1 while the device is online.
            if (transparency == 1 && !mInfoStickyShown) {
                mShowStickyInfoCallback.showStickyView(R.string.error_maps_zoom_level);
                mInfoStickyShown = true;
            } else if (mInfoStickyShown) {
                if (transparency < 1 && NetworkUtils.isOnline(getActivity())) {
                    mShowStickyInfoCallback.hideStickyView();
                    mInfoStickyShown = false;
                }
            }
        }
    }

    protected void addErrorGroundOverlay() {
        try {
            // A new error overlay is added only when none is visible, and it covers
            // LANG_LAT_BOUNDS instead of the layer bounds.
            if (mErrorOverlay == null || !mErrorOverlay.isVisible()) {
                BitmapDescriptor errorOverlayDescriptor =
                        BitmapDescriptorFactory
                                .fromResource(R.drawable.img_map_error);

                mErrorOverlay =
                        mMap.addGroundOverlay(new GroundOverlayOptions().image(errorOverlayDescriptor)
                                .zIndex(3f)
                                .positionFromBounds(LANG_LAT_BOUNDS));
                fadeInLayer(mErrorOverlay);
            }
        } catch (NullPointerException e) {
            // A NullPointerException, such as one from mMap being null, is logged instead of
            // propagating.
            ExceptionUtil.logExceptionToCrashlyticsForRelease(TAG, e);
        }
    }

    private void hideErrorGroundOverlay() {
        if (mErrorOverlay != null && mErrorOverlay.isVisible()) {
            fadeOutLayer(mErrorOverlay);
        }
    }

    protected void fadeInLayer(final GroundOverlay overlayWeather) {
        // ObjectAnimator drives the overlay's setTransparency through the "transparency" property
        // name, going from 1 to the zoom-dependent target over FADE_IN_TIME.
        final ObjectAnimator oa = ObjectAnimator.ofFloat(overlayWeather, "transparency", 1.0f, getAlphaForZoom());
        oa.setDuration(FADE_IN_TIME);
        oa.start();
    }

    protected void fadeOutLayer(final GroundOverlay overlay) {
        if (overlay == null) {
            return;
        }

        // Animates from the zoom-dependent transparency to 1, and the overlay is removed only when
        // the animation ends.
        final ObjectAnimator oa = ObjectAnimator.ofFloat(overlay, "transparency", getAlphaForZoom(), 1.0f);
        oa.setDuration(FADE_IN_TIME);
        oa.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator a) {
                super.onAnimationEnd(a);
                try {
                    overlay.remove();
                    overlay.setVisible(false);
                } catch (IllegalArgumentException e) {
                    // An IllegalArgumentException while removing is logged and ignored.
                    LL.error(e.toString());
                }
            }
        });
        oa.start();
    }

    protected void toggleLocalisationButton() {
        // Needs mLocationIv to be set; it is visible only when a location is known, a context
        // exists and the location lies inside the accepted area.
        mLocationIv.setVisibility(mCurrentLocation != null && getContext() != null
                && mLocationUtil.isInSwiss(getContext(), mCurrentLocation) ?
                View.VISIBLE : View.GONE);
    }

    private float getAlphaForZoom() {
        // Returns 0 whenever fading is disabled, so the fade animations then use 0 as their
        // target.
        if (!fadeOutLayerOnThreshold()) {
            return 0f;
        }
        int startFadingLevel = mStartFadingLevel;
        float transparency = 1;

        // calculate the alpha with the actual zoom on map
        if (mMap != null) {
            // Example: with start level 10 and camera zoom 9, the delta is 1 and transformToAlpha
            // receives (1, 2); with no map the result stays 1.
            float zoomLevelDelta = startFadingLevel - mMap.getCameraPosition().zoom;
            float transFadeOutRange = FADE_OUT_RANGE + zoomLevelDelta;
            transparency = AnimationUtil.transformToAlpha(FADE_OUT_RANGE, transFadeOutRange);
        }

        return transparency;
    }

    /**
     * Builds name-only MarkerInfo entries for the city ids configured for a zoom level;
     * blockingGet blocks the calling thread, which suits calls made from getLocationsPerZoom on
     * the io scheduler.
     */
    protected List<AbstractMarker> getNameOnlyMarkerInfos(int zoom) {
        // build markerInfo-Array
        List<AbstractMarker> locationsPerZoom = new LinkedList<>();

        List<String> cityIds = mStaticWeatherLocationsRepository.locationIdsForZoomLevel(zoom).blockingGet();

        // Without an activity the list stays empty, and ids with no known location are skipped.
        if (getActivity() != null) {
            for (String cityId : cityIds) {
                WeatherLocation weatherLocation = mStaticWeatherLocationsRepository
                        .findDefaultWeatherLocationById(cityId);
                if (weatherLocation != null) {
                    String name = weatherLocation.getName();
                    if (name.isEmpty()) {
                        // if no name is defined get default name instead
                        name = weatherLocation.getDefaultName();
                    }
                    // Temperature-related fields are null because these markers show only a name.
                    locationsPerZoom.add(new MarkerInfo(cityId, name, null, null));
                }
            }

        }

        return locationsPerZoom;
    }

    /**
     * unselects the currently selected marker on click outside of marker
     */
    private void unselectWebcamMarker() {
        // The selected marker is redrawn minimized and centred, every tracked marker gets full
        // opacity back, and the selection is then cleared.
        for (Map.Entry<String, Marker> markerEntry : mCurrentlyShownMarkers.entrySet()) {
            if (markerEntry.getValue().getPosition().equals(mLastMarkerClickedLatLng)) {
                markerEntry.getValue().setIcon(
                        BitmapDescriptorFactory
                                .fromBitmap(MarkerFactory
                                        .getWebcamMarker(LayoutInflater.from(getActivity()),
                                                markerEntry.getValue().getTitle(),
                                                mMarkerHeight, true)));
                markerEntry.getValue().setAnchor(0.5f, 1.0f);
            }
            markerEntry.getValue().setAlpha(1.0f);
        }
        mLastMarkerClickedLatLng = null;
    }

    /**
     * Bring selected marker to front if existent.
     */
    private void bringMarkerToFrontIfSelected() {
        // Showing the info window of the selected marker brings its label to the front again.
        if (mLastMarkerClickedLatLng != null) {
            for (Map.Entry<String, Marker> markerEntry : mCurrentlyShownMarkers.entrySet()) {
                if (markerEntry.getValue().getPosition().equals(mLastMarkerClickedLatLng)) {
                    markerEntry.getValue().showInfoWindow();
                }
            }
        }
    }

    private boolean shouldWebcamStart(Marker marker) {
        // Coordinates are compared exactly, so the selection only matches the marker whose
        // position was stored on the earlier click.
        return mMap.getCameraPosition().zoom >= WEBCAM_THRESHOLD_ZOOMFACTOR || (mLastMarkerClickedLatLng != null
                && (mLastMarkerClickedLatLng.latitude == marker.getPosition().latitude
                && mLastMarkerClickedLatLng.longitude ==
                marker.getPosition().longitude)
        );
    }


}
