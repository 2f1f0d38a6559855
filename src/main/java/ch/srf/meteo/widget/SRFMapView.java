/*
 * Keeps a map camera over a configured rectangle (mBounds) and between fixed zoom limits, frames
 * that rectangle with solid polygons, and lays two tile overlays over an empty base map. Callers
 * call init(...), then setBounds and optionally setCountry, setLocation and setZoomLevel, and pass
 * the map from the ready callback to onMapReadyLoaded; onMapLoaded then places the camera and adds
 * the tiles. In the interactive version, onInterceptTouchEvent feeds each touch event to a scale
 * detector and a double-tap detector, which switch the map's own zoom gestures on and off. When
 * the camera comes to rest, onCameraIdle checks target and zoom through validateVisibleRange and
 * getOutsideBy, moves the camera back with fixPosition if needed, then draws the frame and
 * notifies registered listeners. In the forecast detail version no detectors are built and all map
 * gestures are off.
 */
package ch.srf.meteo.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.GestureDetector.OnDoubleTapListener;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ScaleGestureDetector.OnScaleGestureListener;
import android.view.View;
import android.view.View.OnTouchListener;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.ScaleGestureDetectorCompat;

import ch.srf.meteo.App;
import ch.srf.meteo.R;
import ch.srf.meteo.interfaces.OnMapInitErrorListener;
import ch.srf.meteo.map.SRFEmptyTileProvider;
import ch.srf.meteo.map.SRFUrlTileProvider;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import maps.wrapper.BitmapDescriptorFactory;
import maps.wrapper.CameraPosition;
import maps.wrapper.CameraUpdateFactory;
import maps.wrapper.ExtendedMap;
import maps.wrapper.LatLng;
import maps.wrapper.LatLngBounds;
import maps.wrapper.MapView;
import maps.wrapper.Marker;
import maps.wrapper.MarkerOptions;
import maps.wrapper.OnMapReadyCallback;
import maps.wrapper.Polygon;
import maps.wrapper.PolygonOptions;
import maps.wrapper.Projection;
import maps.wrapper.TileOverlayOptions;
import maps.wrapper.UiSettings;
import maps.wrapper.VisibleRegion;

import mobileservices.location.FusedLocationProviderClient;
import mobileservices.location.LocationServices;

/**
 *
 * Map view kept within the configured bounds; in the forecast detail version all gestures are disabled.
 *
 */
public final class SRFMapView extends MapView implements OnScaleGestureListener, OnDoubleTapListener,
        ExtendedMap.OnCameraIdleListener, ExtendedMap.OnMapLoadedCallback,
        ExtendedMap.OnMyLocationButtonClickListener {

    /**
     * fixPosition clamps the zoom to MAX_ZOOM and to MIN_ZOOM in portrait or MIN_ZOOM_LANDSCAPE in
     * landscape; requireFixPosition forces position fixing while the zoom is less than one level
     * above the active minimum.
     */
    public static final float MIN_ZOOM = 6.0f;
    public static final float MAX_ZOOM = 12f;
    public static final float MAX_ZOOM_LANDSCAPE = 12f;
    public static final float MIN_ZOOM_LANDSCAPE = 7.1383157f;
    /**
     * The my-location button only acts above zoom 7.0; LOCATION_ZOOM is the start zoom for a
     * location given through setLocation when no positive zoom level was set.
     */
    public static final float MIN_LOCATION_ZOOM = 7.0f;
    public static final float LOCATION_ZOOM = 8.8f;
    public static final String EXTRAS_COUNTRY = "extras.country";
    /**
     * Country passed to the URL tile provider when setCountry was never called or was called with
     * null.
     */
    public static final String SWISS = "schweiz";
    /**
     * Listener for zoom changes triggered by the user.
     */
    public interface OnUserChangedZoomListener {
        void onUserChangedZoom(final float _zoomLevel);
    }

    private ExtendedMap mMap;
    private ScaleGestureDetector mScaleDetector;
    private GestureDetectorCompat mGestureDetector;
    /**
     * True once a pinch reaches MAX_ZOOM or zooms out past the full bounds width; while true,
     * ACTION_MOVE keeps the map's zoom gestures disabled.
     */
    private boolean mScaleAborted;
    /**
     * Camera zoom at ACTION_DOWN, compared at ACTION_UP to decide whether user zoom listeners are
     * notified.
     */
    private float mUserDownZoomLevel;

    /**
     * Set by validateVisibleRange when the same out-of-range target is seen twice in a row; makes
     * fixPosition animate the camera instead of jumping.
     */
    private boolean mAnimationOn = false;
    /**
     * Target that fixPosition recentres on: the camera target when it was valid, otherwise the
     * entry point from getOutsideBy.
     */
    private LatLng mOutsideBy;
    /**
     * Last out-of-range target seen by validateVisibleRange, used to detect a repeated target.
     */
    private LatLng mLastTarget;
    private Polygon mPolygonTop;
    private Polygon mPolygonBottom;
    private Polygon mPolygonRight;
    /**
     * When false, onCameraIdle skips its range checks once; onCameraIdle itself sets it back to
     * true through requireFixPosition(true).
     */
    private boolean mFixPosition = true;
    private OnTouchListener mTouchListener;
    private Polygon mPolygonLeft;
    private String mCountry;
    /**
     * -1 means no zoom requested; onMapLoaded uses LOCATION_ZOOM for any value not above zero.
     */
    private float mZoomLevel = -1;
    private LatLng mLocation;
    /**
     * Must be set through setBounds before the map loads; onMapLoaded, drawPassepartout and all
     * range checks read it without a null check.
     */
    private LatLngBounds mBounds;
    /**
     * Resource dimension truncated to int and used as the height, in degrees of latitude, of the
     * top and bottom frame strips.
     */
    private int mBorderDy;
    private Marker mTargetMarker;
    private final List<Marker> mVisRegMarkers = new ArrayList<>();
    /**
     * Both listener lists are created on first add and stay null until then, which the dispatch
     * code checks.
     */
    private List<ExtendedMap.OnCameraIdleListener> mOnCameraIdleListeners;
    private List<OnUserChangedZoomListener> mOnUserChangedZoomListeners;
    private FusedLocationProviderClient mLocationClient;

    public SRFMapView(final Context _context) {
        super(_context);
        init();
    }

    public SRFMapView(final Context _context, final AttributeSet _attributeSet) {
        super(_context, _attributeSet);
        init();
    }

    private void init(){
        // Client queried by onMyLocationButtonClick for the last known device position.
        mLocationClient = LocationServices.getFusedLocationProviderClient(getContext());
    }

    public void addOnCameraIdleListener(final ExtendedMap.OnCameraIdleListener _listener) {
        // Null listeners are ignored; adding the same listener twice makes it run twice per idle
        // event.
        if (_listener == null) {
            return;
        }
        if (mOnCameraIdleListeners == null) {
            mOnCameraIdleListeners = new LinkedList<>();
        }
        mOnCameraIdleListeners.add(_listener);
    }

    public void addOnUserChangedZoomListener(final OnUserChangedZoomListener _listener) {
        if (_listener == null) {
            return;
        }
        if (mOnUserChangedZoomListeners == null) {
            mOnUserChangedZoomListeners = new LinkedList<>();
        }
        mOnUserChangedZoomListeners.add(_listener);
    }

    private boolean mIsLandscape;

    private boolean mForecastDetailVersion;

    /**
     * Only stores settings and starts the async map request; the callback must hand the map to
     * onMapReadyLoaded, and until then mMap is null and touch handling falls through to the
     * superclass.
     */
    public void init(boolean _forecastDetailVersion, final OnMapReadyCallback mapReadyCallback, boolean isInLandscape) {
        mIsLandscape =isInLandscape;
        mBorderDy = (int) getResources().getDimension(R.dimen.border_dy);
        mForecastDetailVersion = _forecastDetailVersion;
        getMapAsync(mapReadyCallback);
    }

    private void onSRFMapViewDoubleClicked() {
        zoomIn(mMap.getCameraPosition().zoom);
    }

    private void zoomIn(final float _curZoom) {
        // The camera is not moved here, only gesture state changes: at zoom 11.7 the floor is 11,
        // below 12, so zoom gestures stay on; at 12.3 the floor is 12, so the scale counts as
        // aborted and zoom gestures are switched off.
        final float zoom = (float) Math.floor(_curZoom);
        final UiSettings uis = mMap.getUiSettings();
        mScaleAborted = !(zoom < MAX_ZOOM);
        uis.setZoomGesturesEnabled(!mScaleAborted);
    }

    public void onMapReadyLoaded(ExtendedMap map, OnMapInitErrorListener mOnMapErrorListener) {
        // A null map reports an init error and leaves mMap null, so the view stays inert.
        if (map == null) {
            if (mOnMapErrorListener != null) {
                mOnMapErrorListener.onMapInitError();
            }
            return;
        }
        if (!mForecastDetailVersion) {
            mScaleDetector = new ScaleGestureDetector(this.getContext(), this);
            // Quick scale (double-tap and drag) is off, so only two-finger pinches reach onScale.
            ScaleGestureDetectorCompat.setQuickScaleEnabled(mScaleDetector, false);
            // The plain SimpleOnGestureListener ignores single-tap gestures; only the double-tap
            // callbacks of this class are wired in.
            mGestureDetector = new GestureDetectorCompat(this.getContext(), new SimpleOnGestureListener());
            mGestureDetector.setOnDoubleTapListener(this);
        } else {
            if (map.getUiSettings() != null) {
                map.getUiSettings().setAllGesturesEnabled(false);
            }
        }
        map.setOnCameraIdleListener(this);
        map.setOnMapLoadedCallback(this);
        map.setBuildingsEnabled(false);
        map.setOnMyLocationButtonClickListener(this);

        map.setInfoWindowAdapter(new MapWindowAdapter(getContext()));
        map.setMapType(0); // no base map, the content comes from the tile overlays

        final UiSettings uiSettings = map.getUiSettings();
        if (uiSettings != null) {
            uiSettings.setRotateGesturesEnabled(false);
            uiSettings.setTiltGesturesEnabled(false);
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setMapToolbarEnabled(false);
        }

        // Assigned last, so touch and zoom code that checks mMap sees it only after all listeners
        // and UI settings are in place.
        mMap = map;
    }

    @Override
    public boolean onDoubleTap(final MotionEvent _event) {
        onSRFMapViewDoubleClicked();
        return true;
    }

    public void setAdditionalTouchListener(final OnTouchListener _touchListener) {
        mTouchListener = _touchListener;
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent _event) {
        // Detectors see each event before the map child; returning true here, as ACTION_MOVE can,
        // makes the ViewGroup intercept and the map child stop receiving the current gesture.
        if (mForecastDetailVersion) {
            return super.onInterceptTouchEvent(_event);
        } else {
            if (mMap == null) {
                return super.onInterceptTouchEvent(_event);
            }
            if (mScaleDetector != null) {
                mScaleDetector.onTouchEvent(_event);
            }
            if (mGestureDetector != null) {
                mGestureDetector.onTouchEvent(_event);
            }

            if (mTouchListener != null) {
                // The extra listener sees every event, but its return value is ignored.
                mTouchListener.onTouch(this, _event);
            }
            switch (_event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mUserDownZoomLevel = mMap.getCameraPosition().zoom;
                    break;
                case MotionEvent.ACTION_UP:
                    float userUpZoomLevel = mMap.getCameraPosition().zoom;
                    // Exact float comparison: any change, however small, notifies every listener
                    // with the new level; a drag ending at the same zoom notifies none.
                    if (userUpZoomLevel != mUserDownZoomLevel) {
                        if (mOnUserChangedZoomListeners != null) {
                            for (final OnUserChangedZoomListener usListener : mOnUserChangedZoomListeners) {
                                usListener.onUserChangedZoom(userUpZoomLevel);
                            }
                        }
                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                    // The map may zoom only during multi-finger moves and while no scale abort is
                    // active, so one-finger drags can only pan.
                    mMap.getUiSettings().setZoomGesturesEnabled(_event.getPointerCount() > 1 && !mScaleAborted);

                    if (mScaleDetector != null) {
                        if (!mScaleDetector.isInProgress()) {
                            // When no pinch is running and the fling check fails (floored zoom
                            // below 8 with the target outside bounds), the camera has already been
                            // moved back and the gesture is taken from the map.
                            if (!onSRFMapViewFingerUpAndMove()) {
                                return true;
                            }
                        }
                    }
                    break;

                default:
                    break;
            }
            return super.onInterceptTouchEvent(_event);
        }
    }

    @Override
    public boolean onScale(final ScaleGestureDetector _detector) {
        onSRFMapViewScale(_detector.getScaleFactor());
        // Returning true marks the factor as consumed, so the next factor is measured from this
        // event.
        return true;
    }

    private void onSRFMapViewScale(final float _factor) {
        // Example: at zoom 12.0 with factor 1.05 zooming in is blocked; zooming out (factor below
        // 1) while the view already spans the bounds width snaps the camera to the bounds; any
        // other scale clears the abort and re-enables map zoom.
        final float zoom = mMap.getCameraPosition().zoom;
        final UiSettings uis = mMap.getUiSettings();
        if (zoom >= MAX_ZOOM && _factor > 1.0f) {
            mScaleAborted = true;
            uis.setZoomGesturesEnabled(false);
        } else {
            if (isScaleDownAbort() && _factor < 1.0f) {
                mScaleAborted = true;
                mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(mBounds, 0));
                uis.setZoomGesturesEnabled(false);
            } else {
                mScaleAborted = false;
                uis.setZoomGesturesEnabled(true);
            }
        }
    }

    private boolean isScaleDownAbort(){
        // True when the visible region reaches or passes both the west and east bounds edges.
        // Longitudes are rounded to four decimals first, e.g. 5.95612 and 5.95608 both become
        // 5.9561 and count as equal; the '.' separator lets Double.valueOf parse the text
        // regardless of device locale.
        final VisibleRegion visibleRegion = mMap.getProjection().getVisibleRegion();
        final LatLngBounds visBounds = visibleRegion.latLngBounds;
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.GERMAN);
        decimalFormatSymbols.setDecimalSeparator('.');
        DecimalFormat decimalFormat = new DecimalFormat(
                "#0.0000", decimalFormatSymbols);
        return Double.valueOf(decimalFormat.format(mBounds.southwest.longitude)) >= Double
                .valueOf(decimalFormat.format(visBounds.southwest.longitude))
                && Double.valueOf(decimalFormat.format(mBounds.northeast.longitude)) <= Double
                .valueOf(decimalFormat.format(visBounds.northeast.longitude));
    }

    @SuppressWarnings("unused")
    @Override
    public boolean onScaleBegin(final ScaleGestureDetector _detector) {
        // Returning true lets the detector go on reporting onScale for this gesture.
        return true;
    }

    @SuppressWarnings("unused")
    @Override
    public void onScaleEnd(final ScaleGestureDetector _detector) {
        // not used
    }

    public boolean isFixPosition() {
        return mFixPosition;
    }

    public void requireFixPosition(boolean _fixPosition) {
        // Does nothing before the map is ready or without a camera position. Example: in portrait
        // a zoom of 6.8 is below 7.0, so fixing is forced on whatever was requested; in landscape
        // the threshold is 8.1383157.
        if (mMap == null) return;

        final CameraPosition cp = mMap.getCameraPosition();
        if (cp != null) {
            mFixPosition = _fixPosition;
            if (cp.zoom < (mIsLandscape ? MIN_ZOOM_LANDSCAPE : MIN_ZOOM) + 1) {
                mFixPosition = true;
            }
        }
    }

    @SuppressWarnings("unused")
    @Override
    public void onCameraIdle() {
        if (mFixPosition) {
            // The scale detector exists only in the interactive version, so range checks run only
            // there, and never while a pinch is in progress.
            if (mScaleDetector != null) {
                if (!mScaleDetector.isInProgress()) {
                    final CameraPosition camera = mMap.getCameraPosition();
                    if (!validateVisibleRange(camera)) {
                        fixPosition();
                    }
                    // The camera is read again because fixPosition may have just changed it.
                    if (mMap.getCameraPosition().zoom > MAX_ZOOM) {
                        mMap.animateCamera(CameraUpdateFactory.zoomTo(MAX_ZOOM));
                    }
                }
            }
        }
        // Re-arms fixing after every idle, so requireFixPosition(false) suppresses at most one
        // idle check.
        requireFixPosition(true);

        // The frame polygons are created on the first idle event only, after which
        // drawPassepartout adds nothing.
        drawPassepartout();
        if (mOnCameraIdleListeners != null) {
            for (ExtendedMap.OnCameraIdleListener listener : mOnCameraIdleListeners) {
                listener.onCameraIdle();
            }
        }
    }

    @SuppressWarnings("unused")
    @Override
    public void onMapLoaded() {
        if (!mForecastDetailVersion) {
            // Only the interactive version records the first map load in the preferences.
            App.getAppComponent().getPrefs().setMapInitiallyLoaded();
        }

        if (mLocation != null) {
            // Example: with mZoomLevel -1 the camera opens at 8.8; with 10 it opens at 10.
            float zoom = mZoomLevel >  0 ? mZoomLevel : LOCATION_ZOOM;
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mLocation, zoom));
            // After centring on the location, the view is shifted so it does not cross the bounds
            // edges.
            adjustZoomBounds();
        } else {
            // Without a location the whole bounds are fitted with zero padding.
            mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(mBounds, 0));
        }

        if (mCountry == null) {
            mCountry = SWISS;
        }
        // The empty tile overlay lies at z 1 under the URL tiles at z 2; the frame polygons at z 3
        // cover both.
        mMap.addTileOverlay(new TileOverlayOptions().tileProvider(new SRFEmptyTileProvider(getContext()))).setZIndex(1f);
        mMap.addTileOverlay(new TileOverlayOptions().tileProvider(new SRFUrlTileProvider(mCountry, mBounds))).setZIndex(2f);
    }

    private void adjustZoomBounds() {
        // Each visible edge beyond its bounds edge is pulled back by the pixel gap between the
        // two. Example: visible west edge at screen x 0 and bounds west edge at x 40 give
        // scrollBy(40, 0). Projection and visible region are read once, so all four checks use the
        // positions from before any scroll.
        Projection proj = mMap.getProjection();
        VisibleRegion visRegion = proj.getVisibleRegion();
        LatLngBounds visibleBounds = visRegion.latLngBounds;
        if (visibleBounds.southwest.longitude < mBounds.southwest.longitude) {
            Point pVisible = proj.toScreenLocation(visibleBounds.southwest);
            Point pBounds = proj.toScreenLocation(mBounds.southwest);
            mMap.moveCamera(CameraUpdateFactory.scrollBy(pBounds.x - pVisible.x, 0));
        }
        if (visibleBounds.southwest.latitude < mBounds.southwest.latitude) {
            Point pVisible = proj.toScreenLocation(visibleBounds.southwest);
            Point pBounds = proj.toScreenLocation(mBounds.southwest);
            mMap.moveCamera(CameraUpdateFactory.scrollBy(0, pBounds.y - pVisible.y));
        }
        if (visibleBounds.northeast.longitude > mBounds.northeast.longitude) {
            Point pVisible = proj.toScreenLocation(visibleBounds.northeast);
            Point pBounds = proj.toScreenLocation(mBounds.northeast);
            mMap.moveCamera(CameraUpdateFactory.scrollBy(pBounds.x - pVisible.x, 0));
        }
        if (visibleBounds.northeast.latitude > mBounds.northeast.latitude) {
            Point pVisible = proj.toScreenLocation(visibleBounds.northeast);
            Point pBounds = proj.toScreenLocation(mBounds.northeast);
            mMap.moveCamera(CameraUpdateFactory.scrollBy(0, pBounds.y - pVisible.y));
        }
    }

    private boolean onSRFMapViewFingerUpAndMove(){
        // A failed fling check fixes the camera and returns false so the caller intercepts the
        // gesture; a failed range check still fixes the camera but returns true.
        final CameraPosition camera = mMap.getCameraPosition();
        if (!validateFling(camera)) {
            fixPosition();
            return false;
        }
        if (!validateVisibleRange(camera)) {
            fixPosition();
        }
        return true;
    }

    private boolean validateFling(final CameraPosition _cameraPosition) {
        final LatLng p1 = _cameraPosition.target;
        // From floored zoom 8 upward every target passes; at 7.9 the floor is 7, so the target
        // must lie inside the bounds.
        final int zoom = (int) Math.floor(_cameraPosition.zoom);
        return zoom >= 8 || mBounds.contains(p1);
    }

    private boolean validateVisibleRange(final CameraPosition _cameraPosition) {
        final LatLng p1 = _cameraPosition.target;
        // A zoom of 8 or more with the target inside the bounds is valid and the target becomes
        // mOutsideBy; otherwise an entry point is computed. An unchanged out-of-range target
        // counts as valid and switches on animation, so a repeat idle at the same spot is not
        // refixed.
        final int zoom = (int) Math.floor(_cameraPosition.zoom);

        if (zoom < 8 || !mBounds.contains(p1)) {
            mOutsideBy = getOutsideBy(zoom, p1, mBounds.northeast, mBounds.southwest, mBounds.getCenter());
            if (mLastTarget != null && mLastTarget.equals(p1)) {
                mAnimationOn = true;
                return true;
            }

            mLastTarget = p1;

            return mOutsideBy == null;
        }

        mOutsideBy = p1;
        return true;
    }

    /**
     * If a point is outside all bounds, compute an entry point to bring the point on the border of this.mBounds.
     *
     * @param zoom
     *            the zoom level as int
     * @param p1
     *            the point in question
     * @param northEast
     *            see this.mBounds.northEast
     * @param southWest
     *            see this.mBounds.southWest
     * @param center
     *            see this.mBounds.getCenter()
     */
    private LatLng getOutsideBy(final int zoom, final LatLng p1, final LatLng northEast, final LatLng southWest, final LatLng center) {
        // The result stays p1 when p1 already lies inside the bounds at zoom 8 or more, since the
        // loop is then skipped.
        LatLng result = p1;
        if (zoom < 8) {
            // below zoom 8 the point must keep a minimum distance to every border
            if (  (p1.latitude - southWest.latitude >= limitForSmallZoom(zoom))
               && (northEast.latitude - p1.latitude >= limitForSmallZoom(zoom))
               && (p1.longitude - southWest.longitude >= limitForSmallZoom(zoom))
               && (northEast.longitude - p1.longitude >= limitForSmallZoom(zoom)) ) {
                return result;
            }
            return center;
        }

        // The visible region is read once; distances from the target to its corners serve as half
        // the view width or height.
        final VisibleRegion visRegion = mMap.getProjection().getVisibleRegion();
        boolean outside = ((p1.longitude < southWest.longitude) || (p1.longitude > northEast.longitude))
                || ((p1.latitude < southWest.latitude) || (p1.latitude > northEast.latitude));
        while (outside) {
            // West case example: west edge 5.9, target 5.7, farLeft 5.2 give delta 0.5 and a new
            // longitude of 6.4, putting the view's west side on the bounds edge. A target more
            // than one degree past any edge yields the bounds centre.
            if (result.longitude < southWest.longitude) {
                double delta = result.longitude - visRegion.farLeft.longitude;
                if (southWest.longitude - result.longitude < 1.0) {
                    result = new LatLng(result.latitude, southWest.longitude + delta);
                } else {
                    return center;
                }
            }
            if (result.longitude > northEast.longitude) {
                double delta = visRegion.farRight.longitude - result.longitude;
                if (result.longitude - northEast.longitude < 1.0) {
                    result = new LatLng(result.latitude, northEast.longitude - delta);
                } else {
                    return center;
                }
            }
            // South uses the top-left corner, so delta is the half height above the target and the
            // new latitude is the south edge plus that half height.
            if (result.latitude < southWest.latitude) {
                double delta = visRegion.farLeft.latitude - result.latitude;
//                    результат стал вне границ
                if (southWest.latitude - result.latitude < 1.0) {
                    result = new LatLng(southWest.latitude + delta, result.longitude);
                } else {
                    return center;
                }
            }
            // North uses the bottom-left corner, so the new latitude lies the half height below
            // the north edge.
            if (result.latitude > northEast.latitude) {
                double delta = result.latitude - visRegion.nearLeft.latitude;
                if (result.latitude - northEast.latitude < 1.0) {
                    result = new LatLng(northEast.latitude - delta, result.longitude);
                } else {
                    return center;
                }
            }
            // Checked again after all four shifts; the loop repeats while the result is still
            // outside.
            outside = ((result.longitude < southWest.longitude) || (result.longitude > northEast.longitude))
                    || ((result.latitude < southWest.latitude) || (result.latitude > northEast.latitude));
        }
        return result;
    }

    private static float limitForSmallZoom(final int zoom) {
        return zoom == 6 ? 3f : 0.5f;
    }

    @SuppressWarnings("unused")
    public void fixPosition() {
        // Does nothing in the detail version. Cases in order: above MAX_ZOOM zoom out, below the
        // active minimum zoom in, view spanning the full bounds width fit the bounds, otherwise
        // recentre on mOutsideBy or the bounds centre when it is null.
        if (!mForecastDetailVersion) {
            // The two branches match except that this one animates while the other jumps.
            if (mAnimationOn) {
                final CameraPosition camera = mMap.getCameraPosition();
                if (camera.zoom > MAX_ZOOM) {
                    mMap.animateCamera(CameraUpdateFactory.zoomTo(MAX_ZOOM));
                } else if (camera.zoom < (mIsLandscape ? MIN_ZOOM_LANDSCAPE : MIN_ZOOM)) {
                    mMap.animateCamera(CameraUpdateFactory.zoomTo( (mIsLandscape ? MIN_ZOOM_LANDSCAPE : MIN_ZOOM)));
                } else if (camera.zoom >= (mIsLandscape ? MIN_ZOOM_LANDSCAPE : MIN_ZOOM) && isScaleDownAbort()) {
                    mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(mBounds, 0));
                } else {
                    mMap.animateCamera(mOutsideBy == null ? CameraUpdateFactory.newLatLng(mBounds.getCenter()) : CameraUpdateFactory.newLatLng(mOutsideBy));
                }

            } else {
                final CameraPosition camera = mMap.getCameraPosition();
                if (camera.zoom > MAX_ZOOM) {
                    mMap.moveCamera(CameraUpdateFactory.zoomTo(MAX_ZOOM));
                } else if (camera.zoom < (mIsLandscape ? MIN_ZOOM_LANDSCAPE : MIN_ZOOM)) {
                    mMap.moveCamera(CameraUpdateFactory.zoomTo( (mIsLandscape ? MIN_ZOOM_LANDSCAPE : MIN_ZOOM)));
                } else if (camera.zoom >= (mIsLandscape ? MIN_ZOOM_LANDSCAPE : MIN_ZOOM) && isScaleDownAbort()) {
                    mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(mBounds, 0));
                } else {
                    mMap.moveCamera(mOutsideBy == null ? CameraUpdateFactory.newLatLng(mBounds.getCenter()) : CameraUpdateFactory.newLatLng(mOutsideBy));
                }

            }

        }
    }

    @SuppressWarnings("unused")
    @Override
    public boolean onSingleTapConfirmed(final MotionEvent _e) {
        return true;
    }

    @SuppressWarnings("unused")
    @Override
    public boolean onDoubleTapEvent(final MotionEvent _e) {
        return true;
    }

    public void drawPassepartout() {
        Resources resources = getResources();
        // Only three of the four polygons are tested; once created, the frame is never rebuilt.
        if ((mPolygonTop == null) && (mPolygonBottom == null) && (mPolygonRight == null)) {
            int color = ResourcesCompat.getColor(resources, R.color.meteo_blue_800, null);

            // dx is the bounds width in degrees; top and bottom strips run from the west edge to
            // 15 degrees past the east edge.
            double dx = mBounds.northeast.longitude - mBounds.southwest.longitude;
            double dy = mBorderDy;
            double dx2 = 15.0;
            // Bottom strip: dy degrees tall directly below the south edge.
            mPolygonBottom = mMap.addPolygon(new PolygonOptions().add(
                    mBounds.southwest,
                    new LatLng(mBounds.southwest.latitude - dy, mBounds.southwest.longitude),
                    new LatLng(mBounds.southwest.latitude - dy, mBounds.southwest.longitude + dx + dx2),
                    new LatLng(mBounds.southwest.latitude, mBounds.southwest.longitude + dx + dx2))
                    .strokeColor(color).fillColor(color));
            mPolygonBottom.setZIndex(3);

            // Right block: 10 by 10 degrees east of the bounds, reaching 10 degrees down from the
            // north edge.
            mPolygonRight = mMap.addPolygon(new PolygonOptions().add(
                    mBounds.northeast,
                    new LatLng(mBounds.northeast.latitude - 10, mBounds.northeast.longitude),
                    new LatLng(mBounds.northeast.latitude - 10, mBounds.northeast.longitude + 10),
                    new LatLng(mBounds.northeast.latitude, mBounds.northeast.longitude + 10))
                    .strokeColor(color).fillColor(color));
            mPolygonRight.setZIndex(3);


            mPolygonTop = mMap.addPolygon(new PolygonOptions()
                    .add(new LatLng(mBounds.northeast.latitude, mBounds.southwest.longitude),
                        new LatLng(mBounds.northeast.latitude + dy, mBounds.southwest.longitude),
                        new LatLng(mBounds.northeast.latitude + dy, mBounds.southwest.longitude + dx + dx2),
                        new LatLng(mBounds.northeast.latitude, mBounds.southwest.longitude + dx + dx2))
                    .strokeColor(color)
                    .fillColor(color));
            mPolygonTop.setZIndex(3);

            // Left block: 10 degrees wide west of the bounds, from 10 degrees above the north edge
            // to 10 degrees below the south edge.
            mPolygonLeft = mMap.addPolygon(new PolygonOptions().add(
                    new LatLng(mBounds.northeast.latitude + 10,  mBounds.southwest.longitude),
                    new LatLng(mBounds.southwest.latitude - 10,  mBounds.southwest.longitude),
                    new LatLng(mBounds.southwest.latitude - 10,  mBounds.southwest.longitude - 10),
                    new LatLng(mBounds.northeast.latitude + 10,  mBounds.southwest.longitude - 10))
                    .strokeColor(color)
                    .fillColor(color));
            mPolygonLeft.setZIndex(3);
        }
    }

    public ExtendedMap getMap() {
        return mMap;
    }

    public void setCountry(final String _s) {
        mCountry = _s;
    }

    public void setBounds(final LatLngBounds _bounds) {
        mBounds = _bounds;
    }

    @SuppressWarnings("unused")
    private void showDebugMarkers(final CameraPosition _cameraPosition) {
        // Replaces the target marker, removes the markers held in mVisRegMarkers and appends six
        // new ones: the bounds corners in the default hue and the visible-region corners in hues
        // 60, 300, 120 and 180.
        final LatLng target = _cameraPosition.target;
        if (mTargetMarker != null) {
            mTargetMarker.remove();
            mTargetMarker = null;
        }
        mTargetMarker = mMap.addMarker(new MarkerOptions().position(target).icon(BitmapDescriptorFactory.defaultMarker()));

        for (Marker vrMarker : mVisRegMarkers) {
            vrMarker.remove();
        }

        mVisRegMarkers.add(mMap.addMarker(new MarkerOptions().position(mBounds.northeast).icon(BitmapDescriptorFactory.defaultMarker())));
        mVisRegMarkers.add(mMap.addMarker(new MarkerOptions().position(mBounds.southwest).icon(BitmapDescriptorFactory.defaultMarker())));

        final VisibleRegion visibleRegion = mMap.getProjection().getVisibleRegion();
        mVisRegMarkers.add(mMap.addMarker(new MarkerOptions().position(visibleRegion.farLeft).icon(BitmapDescriptorFactory.defaultMarker(60))));
        mVisRegMarkers.add(mMap.addMarker(new MarkerOptions().position(visibleRegion.farRight).icon(BitmapDescriptorFactory.defaultMarker(300))));
        mVisRegMarkers.add(mMap.addMarker(new MarkerOptions().position(visibleRegion.nearLeft).icon(BitmapDescriptorFactory.defaultMarker(120))));
        mVisRegMarkers.add(mMap.addMarker(new MarkerOptions().position(visibleRegion.nearRight).icon(BitmapDescriptorFactory.defaultMarker(180))));
    }

    public void setLocation(LatLng _latLng) {
        mLocation = _latLng;
    }

    @Override
    public boolean onMyLocationButtonClick() {
        CameraPosition curZoom = mMap.getCameraPosition();
        // Only above zoom 7.0 is the last known location fetched, asynchronously; a null location
        // leaves the camera unchanged. Returns true in every case, so the click is reported as
        // handled.
        if (curZoom.zoom > MIN_LOCATION_ZOOM) {
            mLocationClient.getLastLocation().addOnSuccessListener(location -> {
                if (location != null) {
                    mMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
                }
            });
        }
        return true;
    }

    public void setZoomLevel(final float _zoomLevel) {
        mZoomLevel = _zoomLevel;
    }

    /**
     * Gives every marker the same no_info_window layout; getInfoContents returns null.
     */
    private class MapWindowAdapter implements ExtendedMap.InfoWindowAdapter {
        private Context context = null;

        /**
         * Constructor.
         * @param _context reference to the specialized Context object
         */
        public MapWindowAdapter(final Context _context) {
            context = _context;
        }

        /**
         * @return A View for the InfoWindow.
         */
        @Override
        public View getInfoWindow(final Marker _marker) {
            // Requires the view's context to be an Activity; any other context throws
            // ClassCastException here.
            Activity actv = (Activity) context;

            LayoutInflater inflater = actv.getLayoutInflater();
            // A fresh view is inflated on each call, with no parent.
            View view = inflater.inflate(R.layout.no_info_window, null);
            return view;
        }

        /**
         * @return The View for the contents of the InfoWindow.
         */
        @Override
        public View getInfoContents(final Marker _marker) {
            return null;
        }
    }
}
