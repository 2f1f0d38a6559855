/*
 * Shows the forecast map with switchable weather layers (clouds, temperature, wind, webcams), a
 * day/hour time slider, zoom-dependent place markers and a particle animation drawn on a
 * TextureView over the map. State that must survive recreation lives in the SavedState ViewModel,
 * which almost every method reads or writes. onViewCreated either loads forecasts for the zoom-6
 * places or rebuilds the slider from cached ones; initForecastControlView fills the slider and can
 * call onRelease, which turns the slider position into a day index, hour index and requested time
 * before calling loadLayer. Results come back through onLayerLoaded: rain and snow masks go to the
 * particle thread, and other layers go to the base class and trigger a marker refresh. The
 * particle thread is created in onSurfaceTextureAvailable and is paused or resumed as layers,
 * control visibility and the info sticky change.
 */
package ch.srf.meteo.fragments;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ch.srf.meteo.App;
import ch.srf.meteo.R;
import ch.srf.meteo.controllers.ForecastLayerController;
import ch.srf.meteo.controllers.LayerController;
import ch.srf.meteo.data.AbstractMarker;
import ch.srf.meteo.data.DataManager;
import ch.srf.meteo.data.Forecast;
import ch.srf.meteo.data.ForecastDay;
import ch.srf.meteo.data.ForecastHour;
import ch.srf.meteo.data.ForecastResponse;
import ch.srf.meteo.data.MarkerFactory.MarkerType;
import ch.srf.meteo.data.MarkerInfo;
import ch.srf.meteo.data.WebcamData;
import ch.srf.meteo.data.WebcamMarker;
import ch.srf.meteo.data.location.WeatherLocation;
import ch.srf.meteo.data.location.WeatherLocationRepository;
import ch.srf.meteo.data.remote.SrfWeatherRepository;
import ch.srf.meteo.enums.EMapType;
import ch.srf.meteo.enums.EWeatherLayerType;
import ch.srf.meteo.events.InvalidTimeHandlerEvent;
import ch.srf.meteo.events.ProgressbarEvent;
import ch.srf.meteo.events.ZoomInEvent;
import ch.srf.meteo.glide.GlideApp;
import ch.srf.meteo.location.LocationUtil.MobileServicesAvailability;
import ch.srf.meteo.particles.ParticleRenderThread;
import ch.srf.meteo.tasks.WebcamsTask;
import ch.srf.meteo.util.ExceptionUtil;
import ch.srf.meteo.util.ForecastUtil;
import ch.srf.meteo.widget.ForecastTimeControlView;
import ch.srf.meteo.widget.LayerControlView;
import ch.srf.meteo.widget.SRFMapView;

import com.squareup.otto.Subscribe;

import de.obvovan.lib.backend.util.BusProvider;
import de.obvovan.lib.kompost.log.LL;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import maps.wrapper.CameraPosition;
import maps.wrapper.CameraUpdateFactory;
import maps.wrapper.ExtendedMap;
import maps.wrapper.LatLng;
import maps.wrapper.LatLngBounds;

import retrofit2.Response;

public class ForecastMapFragment extends BaseMapFragment implements ForecastTimeControlView.OnForecastTimeChangeListener, LayerControlView.OnLayerControlClickListener, TextureView.SurfaceTextureListener,
		ExtendedMap.OnMapClickListener {

	/**
	 * Argument key for opening the map on the webcam layer; onResume clears it after the first use
	 * so later resumes do not force the webcam button again.
	 */
	private static final String EXTRA_SHOW_WEBCAMS = "ch.srf.meteo" + "EXTRA_SHOW_WEBCAMS";
	private static final int CONTROLLER_LAYOUT = R.layout.forecast_map_controls;

	@Inject
	SrfWeatherRepository mWeatherRepository;
	@Inject
	WeatherLocationRepository mWeatherLocationRepository;
	@Inject
	DataManager mDataManager;

	/**
	 * Fragment-scoped ViewModel fetched in onCreate; its values outlive configuration changes, so
	 * anything that must be restored after rotation is kept there rather than in fragment fields.
	 */
	private SavedState mSavedState;

	/**
	 * Stays true until the first onSurfaceTextureAvailable call, so the cloud layer is not
	 * reloaded when the very first surface appears.
	 */
	private boolean mFirstStart = true;
	/**
	 * Mirrors whether the layer controls are visible; animateController updates it, and the logo
	 * offset and map-click toggling depend on it.
	 */
	private boolean mControllerVisible = true;

	/**
	 * Stays -1 unless onCreate reads the controller_height dimension, which happens only when
	 * mobile services are available.
	 */
	private int mTimeViewControllerHeight = -1;
	private Disposable mForecastLoadingDisposable;

	/**
	 * Plain holder whose fields the fragment reads and writes directly; it has no logic beyond the
	 * default zoom and firstForecast.
	 */
	public static class SavedState extends ViewModel {
		/**
		 * 8.8 is the same zoom onZoomInEvent uses when centring on a place.
		 */
		private float mZoomlevel;
		/**
		 * Camera target recorded in onStop; when it is non-null, onCreate restores this position
		 * and zoom instead of resolving the location argument.
		 */
		private LatLng mLastLatLng;
		private WeatherLocation mLocationData;
		private Forecast mData;

		private EWeatherLayerType mType;
		private ForecastHour mTodayOverview;

		private int mSelectedLayerView;

		/**
		 * Time handed to the layer controller; getLastRequestTime computes it lazily and onRelease
		 * overwrites it on every slider release.
		 */
		private Calendar mRequestedTime;

		/**
		 * Forecasts keyed by geolocation id, filled by loadForecastData and read by the zoom-6
		 * marker builder.
		 */
		private final Map<String, Forecast> mForecastResponses = new HashMap<>();
		private WebcamData mWebcamData;

		/**
		 * Slider hour index where hours wrap into the next day; it is computed only while still 0,
		 * and 0 is also what getNextDayThreshold returns when no wrap exists, so in that case it
		 * is recomputed each time.
		 */
		private int mTomorrowIndex = 0;
		private int mDayIndex = 0;
		/**
		 * Index into the chosen day's hour list after onRelease's conversion, unlike
		 * mSliderHourIndex, which keeps the raw slider position for restoring the slider.
		 */
		private int mHourIndex = 0;
		private int mSliderHourIndex = 0;

		public SavedState() {
			mZoomlevel = 8.8f;
		}

		/**
		 * Returns whichever entry the HashMap iterates first, so with several forecasts the choice
		 * is unspecified; null when nothing is loaded, which onViewCreated treats as "load now".
		 */
		public Forecast firstForecast() {
			for (final Forecast f : mForecastResponses.values()) {
				return f;
			}
			return null;
		}

	}

	/**
	 * Hour-list index used on days after today when the slider sits on its first, all-day tick.
	 */
	public static final int FORECASTDAY_HOUR = 4;
	public static final String TAG = "ForecastMapFragment";
	public static final int PARTICLE_MAGNIFICATION = 1;

	private ForecastTimeControlView mTimeControllerView;
	private TextureView mParticleTextureView;
	/**
	 * Set together with mDeviceFastEnough from the GL-support check in onCreate and read only when
	 * the particle surface is recreated.
	 */
	private boolean mShowParticleLayer;
	private boolean mDeviceFastEnough;
	private Animation mAnimationToBottom;
	private Animation mAnimationToRight;

	private Animation mAnimToTop;
	private Animation mAnimToLeft;
	private LayerControlView mLayerControllerView;
	private ParticleRenderThread mParticleRendererThread;
	/**
	 * Set only by loadLayer; while true, the time-slider animations are skipped and the logo sits
	 * at the bottom edge.
	 */
	private boolean mIsWebcamLayer;

	private ViewGroup mTextureContainer;
	private View mLayerControllContainer;
	private AnimationListener mControllerAnimListener;
	private ForecastLayerController mForecastLayerController;
	/**
	 * Records a rain or snow mask that loaded successfully before any particle thread existed;
	 * onSurfaceTextureAvailable consumes it with getAndSet(false) and reloads layer 0 so the new
	 * thread gets its masks.
	 */
	private final AtomicBoolean missedLayerLoadedEvent = new AtomicBoolean(false);

	/**
	 * Builds the fragment without a location id, so onCreate restores only a saved camera position
	 * and resolves no city.
	 */
	public static ForecastMapFragment newInstance(final boolean isLandscape, final boolean showWebcams) {
		final ForecastMapFragment forecastMapFragment = new ForecastMapFragment();
		Bundle b = new Bundle(forecastMapFragment.getClass().getClassLoader());
		b.putBoolean("map.is.landscape", isLandscape);
		b.putBoolean(EXTRA_SHOW_WEBCAMS, showWebcams);
		forecastMapFragment.setArguments(b);
		return forecastMapFragment;
	}

	/**
	 * Builds the fragment centred on a location id, which onCreate resolves when no saved camera
	 * position exists.
	 */
	public static ForecastMapFragment newInstance(final String locationId, final boolean isLandscape) {
		final ForecastMapFragment forecastMapFragment = new ForecastMapFragment();
		final Bundle b = new Bundle(forecastMapFragment.getClass().getClassLoader());
		b.putString("city.location.id", locationId);
		b.putBoolean("map.is.landscape", isLandscape);
		forecastMapFragment.setArguments(b);
		return forecastMapFragment;
	}

	@Override
	protected EMapType getType() {
		return EMapType.FORECAST;
	}

	@Override
	protected LatLngBounds getGroundOverlayLatLngBounds() {
		return LANG_LAT_BOUNDS;
	}

	/**
	 * Bus handler: the cached forecast is taken synchronously, while the location is fetched on an
	 * io thread and the camera moves to zoom 8.8 on the main thread once it arrives.
	 */
	@Subscribe
	public void onZoomInEvent(ZoomInEvent event) {
		String locationId = event.getLocationId();
		mSavedState.mData = mDataManager.getForecastForId(locationId);

		addDisposable(mWeatherLocationRepository.get(locationId)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(weatherLocation -> {
					mSavedState.mLocationData = weatherLocation;
					if (mSavedState.mLocationData != null) {
						mLocationToZoom = new LatLng(mSavedState.mLocationData.getLatitude(), mSavedState.mLocationData.getLongitude());
					}
					if (mSavedState.mLocationData != null && getMapView() != null) {
						getMapView().getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(
								new LatLng(mSavedState.mLocationData.getLatitude(), mSavedState.mLocationData.getLongitude()
								), 8.8f));
					}
				}, error -> ExceptionUtil.logExceptionToCrashlyticsForRelease(TAG, error)));
		// Runs before the location lookup finishes, so the slider jumps to position 1 even if the
		// lookup later fails.
		if (mTimeControllerView != null) {
			mTimeControllerView.setHourIndex(1);
		}
	}

	/**
	 * Stores the webcam list, then reports a successful WEBCAMS layer load so that onLayerLoaded
	 * refreshes the markers.
	 */
	@Subscribe
	public void onWebcamDataLoaded(final WebcamData wd) {
		mSavedState.mWebcamData = wd;
		onLayerLoaded(EWeatherLayerType.WEBCAMS, null, true);
	}

	@Override
	protected LayerController getLayerController(){
		// Created lazily; onDetach destroys and nulls it, so the next call after reattaching
		// builds a fresh controller.
		if (mForecastLayerController == null){
			mForecastLayerController = new ForecastLayerController(
					GlideApp.with(this),
					mPrefs,
					this
			);
		}
		return mForecastLayerController;

	}

	@Override
	protected EWeatherLayerType getInitialLayer() {
		// A saved layer type wins; without one the webcam argument picks WEBCAMS, and otherwise
		// GL-capable devices get CLOUDS and others CLOUDSWITHDEPOSIT (mDeviceFastEnough is false
		// until onCreate sets it).
		if (mSavedState.mType == null) {
			if (getArguments() != null && getArguments().getBoolean(EXTRA_SHOW_WEBCAMS)) {
				return EWeatherLayerType.WEBCAMS;
			} else {
				return mDeviceFastEnough ? EWeatherLayerType.CLOUDS : EWeatherLayerType.CLOUDSWITHDEPOSIT;
			}
		} else {
			return mSavedState.mType;
		}
	}

	@Override
	protected Calendar getLastRequestTime() {
		// The value is cached only when both the location and its forecast are known and the
		// forecast has days; otherwise the base-class time is returned uncached so that a later
		// call can try again.
		if (mSavedState.mRequestedTime == null) {
			Calendar todayTime = super.getLastRequestTime();
			if (mSavedState.mData != null && mSavedState.mLocationData != null) {
				List<ForecastDay> days = mSavedState.mData.days();
				if (days.size() > 0) {
					Calendar calendar = ForecastUtil.getCalendar(null);
					ForecastDay forecastDay = days.get(0);
					ForecastHour todaysHour = ForecastUtil.getForecastHourByCal(forecastDay, calendar, mDataManager.getWeatherForDayOfWeek(mSavedState.mLocationData.getGeoLocationId(), 
							0));
					// Timestamps are in seconds; after the conversion the time is cut to the full
					// hour, so 14:37:12 becomes 14:00:00 (milliseconds are left as they are).
					long time = todaysHour.getTimestamp() * DateUtils.SECOND_IN_MILLIS;
					todayTime.setTimeInMillis(time);
					todayTime.set(Calendar.MINUTE, 0);
					todayTime.set(Calendar.SECOND, 0);
					mSavedState.mRequestedTime = todayTime;
				}
			}
			return todayTime;
		} else {
			return mSavedState.mRequestedTime;
		}
	}

	@Override
	protected List<AbstractMarker> getLocationsPerZoom(final int intZoom) {
		// Webcam markers appear only while a layer button is selected and the stored type is
		// WEBCAMS; every other case gets city markers.
		if (mLayerControllerView.getSelectedViewId() != -1 && mSavedState.mType == EWeatherLayerType.WEBCAMS) {
			return getWebcamLocations();
		}
		else {
			return getCityLocationsPerZoom(intZoom);
		}
	}


	private List<AbstractMarker> getWebcamLocations() {
		final List<AbstractMarker> markers = new ArrayList<>();
		final WebcamData wd = mSavedState.mWebcamData;
		if (wd != null && wd.getLocations() != null) {
			for (final WebcamData.Location l : wd.getLocations()) {
				// Locations for which createMarker returns null are skipped, so the list can be
				// shorter than the webcam data.
				final WebcamMarker  marker = WebcamMarker.createMarker(l);
				if (marker != null) {
					markers.add(marker);
				}
			}
		}
		return markers;
	}

	private List<AbstractMarker> getCityLocationsPerZoom(final int intZoom) {
		final int intOverwriteZoom = adjustLandscapeMarkerZoomlevel(intZoom);

		List<AbstractMarker> result = new LinkedList<>();
		// blockingGet waits on the calling thread until the id list for that zoom level is
		// available.
		List<String> ids = mStaticWeatherLocationsRepository.locationIdsForZoomLevel(intOverwriteZoom).blockingGet();
		// Only the effective zoom 6 shows weather values; every other level gets name-only
		// markers.
		if (intOverwriteZoom == 6) {
			final MarkerType markerType = getTypeForZoom(intOverwriteZoom);
			for (String id : ids) {
				WeatherLocation defaultWeatherLocation = mStaticWeatherLocationsRepository.findDefaultWeatherLocationById(id);
				// Places whose forecast has not been loaded yet are left out, so markers appear
				// gradually as loadForecastData delivers.
				if (defaultWeatherLocation != null && mSavedState.mForecastResponses.containsKey(defaultWeatherLocation.getGeoLocationId())) {
					Forecast forecast = mSavedState.mForecastResponses.get(defaultWeatherLocation.getGeoLocationId());
					List<ForecastDay> dayList = forecast.days();
					if (dayList.size() > mSavedState.mDayIndex) {
						ForecastDay day = dayList.get(mSavedState.mDayIndex);
						List<ForecastHour> hourList = forecast.hoursOfDay(day);
						if (hourList.size() > 0) {
							// Clamps the hour to the last available one: with mHourIndex 7 and
							// five hours, index 4 is used.
							ForecastHour hour = hourList.get(mSavedState.mHourIndex < hourList.size() ? mSavedState.mHourIndex : hourList.size() - 1);
							final MarkerInfo mi;
							// Daily-value marker types get no day object, so they are built from
							// the hour only.
							if (markerType == MarkerType.MAX_TEMPERATURE || markerType == MarkerType.WIND_DAY_VALUES) {
								mi = new MarkerInfo(id, defaultWeatherLocation.getName(), null, hour);
							} else {
								mi = new MarkerInfo(id, defaultWeatherLocation.getName(), day, hour);
							}
							result.add(mi);
						}
					}
				}
			}
			// Adds the user's own location; unlike the loop above, its hour index is not clamped,
			// and the marker is skipped when the index is out of range.
			if (getActivity() != null && mSavedState.mLocationData != null && mSavedState.mData != null && mSavedState.mData.days().size() > mSavedState.mDayIndex) {
				// add custom location
				List<ForecastHour> todaysForecastHours = mSavedState.mData.hoursOfDay(mSavedState.mDayIndex);
				if (getActivity() != null && todaysForecastHours != null && todaysForecastHours.size() > mSavedState.mHourIndex) {
					ForecastHour hour = todaysForecastHours.get(mSavedState.mHourIndex);
					MarkerInfo mi = new MarkerInfo(mSavedState.mLocationData.getGeoLocationId(), mSavedState.mLocationData.getName(), null, hour);
					// contains relies on MarkerInfo's equals to avoid adding the location twice
					// when it is also one of the fixed places.
					if(!result.contains(mi)) result.add(mi);
				}
			}

			return result;
		}
		else {
			if (getActivity() == null || mSavedState.mLocationData == null){
				return getNameOnlyMarkerInfos(intOverwriteZoom);
			} else {
				result.addAll(getNameOnlyMarkerInfos(intOverwriteZoom)); // add all
				// add custom location
				MarkerInfo miCustomLocation = new MarkerInfo(mSavedState.mLocationData.getGeoLocationId(), mSavedState.mLocationData.getName(), null, null);
				if(!result.contains(miCustomLocation)) result.add(miCustomLocation);
				return result;
			}
		}
	}

	private int adjustLandscapeMarkerZoomlevel(final int intZoom) {
		// choose nearest level where markers are available
		final int intOverwriteZoom;
		if (mIsLandscape) {
			// Landscape uses one level lower but never below 6: zoom 9 gives 8, zoom 7 gives 6,
			// and zoom 6 stays 6.
			intOverwriteZoom = intZoom - 1 < 6 ? 6 : intZoom - 1;
		}
		else {
			intOverwriteZoom = intZoom;
		}
		return intOverwriteZoom;
	}

	@Override
	protected MarkerType getTypeForZoom(final int intZoom) {
		// Shares the landscape adjustment with getCityLocationsPerZoom so that the marker type and
		// the marker list agree on the effective zoom.
		final int intOverwriteZoom = adjustLandscapeMarkerZoomlevel(intZoom);

		EWeatherLayerType weatherLayerType;
		if (getLastShownLayer() != null) {
			weatherLayerType = getLastShownLayer();
		} else {
			weatherLayerType = getInitialLayer();
		}
		if (intOverwriteZoom == 6 && weatherLayerType != null) {
			switch (weatherLayerType) {
				// For wind, a deselected layer button falls back to temperature markers; otherwise
				// slider position 0 gives WIND and any other position WIND_DAY_VALUES.
				case WIND:
					if (mLayerControllerView != null && mLayerControllerView.getSelectedViewId() == -1) {
						if (mTimeControllerView.getHourIndex() != 0) {
							return MarkerType.MAX_TEMPERATURE;
						} else {
							return MarkerType.TEMPERATURE;
						}
					} else if (mLayerControllerView != null && mTimeControllerView.getHourIndex() == 0) {
						return MarkerType.WIND;
					} else if (mLayerControllerView != null && mTimeControllerView.getHourIndex() != 0) {
						return MarkerType.WIND_DAY_VALUES;
					}
					// Reached only when the layer control view is null.
					return MarkerType.WIND;
				default:
					// For other layers, slider position 0 gives TEMPERATURE and any other position
					// MAX_TEMPERATURE; TEMPERATURE is also used while the layer control view is
					// null.
					if (mLayerControllerView != null && mTimeControllerView.getHourIndex() != 0) {
						return MarkerType.MAX_TEMPERATURE;
					} else {
						return MarkerType.TEMPERATURE;
					}
			}
		}
		// Every zoom other than the effective 6, or a null layer type, gives name-only markers.
		return MarkerType.NAME_ONLY;
	}

	@Override
	public void onCreate(final Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		// Must come first, since getLastRequestTime and everything below read mSavedState.
		mSavedState = new ViewModelProvider(this).get(SavedState.class);
		mShowParticleLayer = mDeviceFastEnough = mPrefs.checkIfGlIsSupported();

		// All map setup depends on mobile services; without them no location, controller height or
		// requested time is prepared.
		if (mMobileServicesAvailability instanceof MobileServicesAvailability.Available) {
			final String strCityId;
			if (getArguments() != null) {
				strCityId = getArguments().getString("city.location.id");
			}
			else {
				strCityId = null;
			}

			// 1st, recycle view model
			if (mSavedState.mLastLatLng != null) {
				mLocationToZoom = mSavedState.mLastLatLng;
				mLastZoomLevel = mSavedState.mZoomlevel;
			}

			// 2nd, location id passed in the arguments
			else if (strCityId != null) {
				mSavedState.mData = mDataManager.getForecastForId(strCityId);
				// The location resolves asynchronously; if it arrives after onMapReady has already
				// used mLocationToZoom, the map is not moved again here.
				addDisposable(mWeatherLocationRepository.get(strCityId)
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(weatherLocation -> {
							mSavedState.mLocationData = weatherLocation;
							if (mSavedState.mLocationData != null) {
								mLocationToZoom = new LatLng(mSavedState.mLocationData.getLatitude(), mSavedState.mLocationData.getLongitude());
							}
						}, error -> ExceptionUtil.logExceptionToCrashlyticsForRelease(TAG, error)));
			}

			mTimeViewControllerHeight = getResources().getDimensionPixelSize(R.dimen.controller_height);

			// The options menu is offered only on GL-capable devices.
			setHasOptionsMenu(mDeviceFastEnough);

			// Precomputes the requested time; if the forecast or location is still unknown, this
			// stores the uncached base-class time.
			mSavedState.mRequestedTime = getLastRequestTime();
		}
	}

	@Override
	public void onAttach(final Context _context) {
		super.onAttach(_context);
		// Injection happens at attach time so that the repositories and DataManager exist before
		// onCreate uses them.
		App.getAppComponent().inject(this);
	}

	@Override
	public void onDetach() {
		super.onDetach();

		if (mForecastLayerController != null){
			mForecastLayerController.onDestroy();
			mForecastLayerController = null;
		}
	}

	/**
	 * The disposable is not nulled after disposal; disposing an already disposed RxJava disposable
	 * has no effect, so repeated calls are harmless.
	 */
	private void cancelForecastDataLoading() {
		if (mForecastLoadingDisposable != null) {
			mForecastLoadingDisposable.dispose();
		}
	}

	/**
	 * Preemptively load forecast data.
	 */
	private void loadForecastData() {
		cancelForecastDataLoading();

		// Requests the forecasts of all zoom-6 places in parallel through flatMap, so results
		// arrive in no fixed order; toList waits for all of them, and an error from any request
		// ends the stream and is only logged.
		mForecastLoadingDisposable = mStaticWeatherLocationsRepository.locationIdsForZoomLevel(6)
				.flatMapObservable(ids -> {
					if (ids.isEmpty()) {
						return Observable.empty();
					} else {
						return Observable.fromIterable(ids)
								.flatMap(id -> RxJavaInterop.toV2Observable(mWeatherRepository.getForecast(id)));
					}
				})
				.toList()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(forecastResponses -> {
					Forecast f = null;
					for (Response<ForecastResponse> forecastResponse : forecastResponses) {
						ForecastResponse body = forecastResponse.body();
						// Unsuccessful HTTP responses and empty bodies are skipped rather than
						// failing the batch.
						if (forecastResponse.isSuccessful() && body != null) {
							String id = body.getGeolocation().getId();
							mDataManager.addLoadedForecastData(id, body);
							// Days and hours are regrouped before caching; the raw body also goes
							// to DataManager.
							f = body.getForecast().mapHoursToDays();
							mSavedState.mForecastResponses.put(id, f);
						}
					}
					// The slider is built from the last successfully parsed forecast; if none
					// succeeded, it stays uninitialised.
					if (f != null) {
						initForecastControlView(mSavedState.mDayIndex, f, -1);
					}
				}, e -> LL.error("loading forecast failed", e));
	}

	@Override
	protected View onCreateControlViews(final LayoutInflater _inflater, final ViewGroup _container, final Bundle savedInstanceState) {
		final View v = _inflater.inflate(CONTROLLER_LAYOUT, _container, false);
		mLayerControllerView = (LayerControlView) v.findViewById(R.id.layer_control_view);
		mLayerControllerView.setOnLayerControlClickListener(this);
		// Turns on the fourth layer button, the one onResume selects for the webcam argument.
		mLayerControllerView.showLayer4(true);

		mTimeControllerView = (ForecastTimeControlView) v.findViewById(R.id.forecast_time_controller_view);
		mTimeControllerView.setOnForecastTimeChangeListener(this);
		mTextureContainer = (ViewGroup) v.findViewById(R.id.texture_container);
		mLayerControllContainer = v.findViewById(R.id.layer_control_container);
		return v;
	}

	@Override
	public void onLayerLoaded(final EWeatherLayerType _layer, final Bitmap _bmp, final boolean _success) {
		// A selected view id of -1 means no layer button is active, and then only the markers are
		// refreshed.
		if (mLayerControllerView != null && mLayerControllerView.getSelectedViewId() > -1) {
			// Masks feed the particle renderer instead of the map overlay; the progress bar is
			// hidden whether or not the load succeeded.
			if (_layer == EWeatherLayerType.SNOW_MASK || _layer == EWeatherLayerType.RAIN_MASK) {
				if (_success && mParticleRendererThread != null) {
					if (_layer == EWeatherLayerType.RAIN_MASK) {
						mParticleRendererThread.setRainMask(_bmp);
					} else {
						mParticleRendererThread.setSnowMask(_bmp);
					}
					if (!mInfoStickyShown && mParticleRendererThread != null) {
						mParticleRendererThread.resumeRendering();
					}
				} else if (_success) {
					missedLayerLoadedEvent.set(true);
				}
				BusProvider.getBus().post(new ProgressbarEvent(false));
			} else {
				super.onLayerLoaded(_layer, _bmp, _success);

				// Particles only accompany the cloud layer, so any other layer pauses them and
				// hides their texture; for CLOUDS the progress bar is not hidden here.
				if (_layer != EWeatherLayerType.CLOUDS) {
					if (mParticleRendererThread != null) {
						mParticleRendererThread.pauseRendering();
						mTextureContainer.setVisibility(View.INVISIBLE);
					}
					BusProvider.getBus().post(new ProgressbarEvent(false));
				} else {
					mTextureContainer.setVisibility(View.VISIBLE);
				}
				refreshMarkers();
			}
		} else {
			refreshMarkers();
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		if (mMobileServicesAvailability instanceof MobileServicesAvailability.Available) {
			// The logo is lifted by the controller height while controls are visible; the second
			// argument is true in portrait.
			moveLogo((mControllerVisible ? mTimeViewControllerHeight : 0), !getArguments().getBoolean("map.is.landscape"));

			// Loads forecasts only on the first creation; later creations rebuild the slider from
			// cached data and restore the saved slider position and layer button.
			if (mSavedState.firstForecast() == null) {
				loadForecastData();
			} else {
				initForecastControlView(mSavedState.mDayIndex, mSavedState.firstForecast(), mSavedState.mSliderHourIndex);
				mLayerControllerView.setSelected(mSavedState.mSelectedLayerView);
			}
		}
	}

	@Override
	public void onDestroy() {
		// Stops pending forecast requests before the fragment goes away, so their main-thread
		// callback cannot touch the destroyed view.
		cancelForecastDataLoading();
		
		super.onDestroy();
	}
	
	@Override
	public void onStop() {
		if (mMobileServicesAvailability instanceof MobileServicesAvailability.Available && getMapView().getMap() != null) {
			CameraPosition cameraPosition = getMapView().getMap().getCameraPosition();
			double latitude = cameraPosition.target.latitude;
			double longitude = cameraPosition.target.longitude;
			// Saves the camera into the ViewModel so that onCreate can restore it after
			// recreation.
			mSavedState.mLastLatLng = new LatLng(latitude, longitude);
			mSavedState.mZoomlevel = cameraPosition.zoom;

			if (mParticleRendererThread != null) {
				mParticleRendererThread.pauseRendering();
			}
		}
		
		super.onStop();
	}

	@Override
	public void onRelease(final int _time) {
		// Slider positions start with an all-day tick at 0, followed by one tick per hour (see
		// getHoursTickDesc).
		mSavedState.mSliderHourIndex = _time;
		mSavedState.mHourIndex = _time;

		// The all-day tick on today uses mTodayOverview, which initForecastControlView sets for
		// tab 0, so that method must have run first.
		if (mSavedState.mHourIndex == 0 && mSavedState.mDayIndex == 0) {
			final long todayTime = mSavedState.mTodayOverview.getTimestamp() * DateUtils.SECOND_IN_MILLIS;
			mSavedState.mRequestedTime.setTimeInMillis(todayTime);

			if (mLayerControllerView.getSelectedViewId() != -1) {
				loadLayer(mLayerControllerView.getSelectedIndex());
			}
			else {
				loadLayer(0);
			}
		} else {
			final Forecast forecast = mSavedState.firstForecast();

			mSavedState.mDayIndex = mTimeControllerView.getDayIndex();
			// Reset to now, then overwritten below with the chosen hour's timestamp; if the day
			// has no hours, it stays at now.
			mSavedState.mRequestedTime = ForecastUtil.getCalendar(null);

			if (mSavedState.mDayIndex == 0) {
				// today
				mSavedState.mHourIndex--;
				if (mSavedState.mHourIndex < mSavedState.mTomorrowIndex) {
					// next hour
					final ForecastDay currentDay = forecast.days().get(mSavedState.mDayIndex);
					mSavedState.mHourIndex += ForecastUtil.getForecastHourOffset(currentDay, mSavedState.mRequestedTime)
							+ 1;
				} else {
					// next day
					mSavedState.mDayIndex++;
					mSavedState.mHourIndex -= mSavedState.mTomorrowIndex;
				}
			} else {
				// other days
				if (mSavedState.mHourIndex == 0) {
					mSavedState.mHourIndex = FORECASTDAY_HOUR;
				} else {
					mSavedState.mHourIndex--;
				}
			}

			final List<ForecastHour> hours = forecast.hoursOfDay(mSavedState.mDayIndex);

			if (hours != null && hours.size() > 0) {
				// Same clamp as the markers: an index past the end uses the day's last hour.
				final ForecastHour oh = hours.get(mSavedState.mHourIndex < hours.size() ? mSavedState.mHourIndex : hours.size() - 1);

				final long requestTime = oh.getTimestamp() * DateUtils.SECOND_IN_MILLIS;

				mSavedState.mRequestedTime.setTimeInMillis(requestTime);
			}

			// With no layer button selected, layer 0 (clouds) is loaded.
			if (mLayerControllerView.getSelectedViewId() != -1) {
				loadLayer(mLayerControllerView.getSelectedIndex());
			} else {
				loadLayer(0);
			}

		}
	}

	@Override
	public void onDayTapChanged(int _tabNumber) {
		// Rebuilds the slider for the tapped day without a preset, which may already call
		// onRelease(1); onRelease then runs again with the slider's current position.
		initForecastControlView(_tabNumber, mSavedState.firstForecast(), -1);
		mSavedState.mDayIndex = _tabNumber;
		onRelease(mTimeControllerView.getHourIndex());
	}

	@Override
	public void onLayerClick(int _layerIndex, int _viewId) {
		// After the click, -1 means the click deselected the button: the overlay fades out,
		// particles pause when the clouds button was deselected, and layer 0 is reloaded.
		if (mLayerControllerView.getSelectedViewId() != -1) {
			loadLayer(_layerIndex);
			// Index 0 is the cloud layer, the only one with particles; they resume only while no
			// info sticky covers the map.
			if (!mInfoStickyShown && _layerIndex == 0 && mParticleRendererThread != null) {
				mParticleRendererThread.resumeRendering();
			}
		} else {
			fadeOutLayer();
			if (_layerIndex == 0 && mParticleRendererThread != null) {
				mParticleRendererThread.pauseRendering();
			}
			loadLayer(0);
		}
	}

	@Override
	public void onControlSlide(int timeIndex) {
		// do nothing
	}

	@Override
	public void onPause() {
		super.onPause();
		// Remembers the selected button for onViewCreated and blocks deselection until onResume
		// enables it again.
		mSavedState.mSelectedLayerView = mLayerControllerView.getSelectedViewId();
		mLayerControllerView.disableDeselectionOfViews();
	}

	@Override
	public void onMapReady(final ExtendedMap _map) {
		super.onMapReady(_map);

		// The texture view is created only once the map exists, because onSurfaceTextureAvailable
		// needs the map projection to build the particle thread.
		initTextureView();

		// Webcams and hidden controls have no time slider, so the logo sits at the bottom edge.
		moveLogo(mIsWebcamLayer || !mControllerVisible ? 0 : mTimeViewControllerHeight, false);
		getMapView().setLocation(mLocationToZoom);
	}

	@Override
	public void onMapClick(LatLng _latlng) {
		// Together with animateController this toggles the controls: when visible, the layer
		// controls are set VISIBLE, so animateController hides everything; when hidden, they are
		// set GONE, so animateController shows everything.
		if (mControllerVisible) {
			animateLayerControls();
		} else {
			mLayerControllerView.setVisibility(View.GONE);
		}
		
		animateController();

		super.onMapClick(_latlng);
	}

	private void initTextureView() {
		// A fresh TextureView replaces any earlier one, which ends up triggering a new particle
		// thread through the surface callback.
		mParticleTextureView = new TextureView(getActivity());
		mTextureContainer.removeAllViews();
		mTextureContainer.addView(mParticleTextureView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// Stacks the particles above the map and keeps the layer and time controls above the
		// particles.
		mParticleTextureView.bringToFront();
		mTextureContainer.bringToFront();
		mLayerControllContainer.bringToFront();
		mTimeControllerView.bringToFront();

		// The texture is shown only for the cloud layer; otherwise it keeps whatever visibility it
		// had.
		if (cloudsShown()) {
			mTextureContainer.setVisibility(View.VISIBLE);
		}

		mParticleTextureView.setSurfaceTextureListener(this);
		mParticleTextureView.setOpaque(false);
	}

	private boolean cloudsShown() {
		return getLastShownLayer() == EWeatherLayerType.CLOUDS;
	}

	private void animateController() {
		// One listener is created once and shared by the hide and show animations.
		if (mControllerAnimListener == null) {
			mControllerAnimListener = new AnimationListener() {
				@Override
				public void onAnimationStart(final Animation _animation) {
					// do nothing
				}

				@Override
				public void onAnimationRepeat(final Animation _animation) {
					// do nothing
				}

				@Override
				public void onAnimationEnd(final Animation _animation) {
					final boolean controlsShown = mLayerControllerView.getVisibility() == View.VISIBLE;
					if (cloudsShown() && mParticleRendererThread != null) {
						// Tells the renderer that controls cover the map only when they are shown
						// in portrait; landscape always counts as uncovered.
						mParticleRendererThread.setControlsShown(!controlsShown ? false : !mIsLandscape);
					}
					if (mMap != null) {
						// A near-zero zoom step causes a camera change without visible movement.
						mMap.moveCamera(CameraUpdateFactory.zoomBy(0.0000001f));
					}
				}
			};
		}

		final FragmentActivity activity = getActivity();

		// Particles are hidden and paused while the controls move; only reshowParticleThread,
		// onLayerLoaded or initTextureView make the texture visible again.
		mTextureContainer.setVisibility(View.INVISIBLE);
		if (mParticleRendererThread != null) {
			mParticleRendererThread.pauseRendering();
		}
		if (mLayerControllerView.getVisibility() == View.VISIBLE) {
			// hide

			if (activity != null) {
				if (mAnimationToBottom == null) {
					mAnimationToBottom = AnimationUtils.loadAnimation(activity, R.anim.slide_out_to_bottom);
					mAnimationToBottom.setAnimationListener(mControllerAnimListener);
				}

				if (mAnimationToRight == null) {
					mAnimationToRight = AnimationUtils.loadAnimation(activity, R.anim.slide_out_to_right);
				}

				// On the webcam layer the time slider is already hidden, so only the layer
				// controls animate.
				if (!mIsWebcamLayer) {
					mTimeControllerView.startAnimation(mAnimationToBottom);
				}

				if (mAnimationToRight != null){
					mLayerControllerView.startAnimation(mAnimationToRight);
				}
			}
			// Visibility switches right away, not at animation end, so the checks below and
			// mControllerVisible already see the new state.
			mTimeControllerView.setVisibility(View.GONE);
			mLayerControllerView.setVisibility(View.GONE);
			moveLogo(0, false);
		} else {
			// show
			if (activity != null) {
				if (mAnimToTop == null) {
					mAnimToTop = AnimationUtils.loadAnimation(activity, R.anim.slide_in_from_bottom);
					mAnimToTop.setAnimationListener(mControllerAnimListener);
				}
				if (!mIsWebcamLayer) {
					mTimeControllerView.startAnimation(mAnimToTop);
				}
			}
			animateLayerControls();
			if (!mIsWebcamLayer) {
				mTimeControllerView.setVisibility(View.VISIBLE);
				moveLogo(mTimeViewControllerHeight, false);
				mTimeControllerView.bringToFront();
			}
			mLayerControllContainer.bringToFront();
		}
		if (!mIsWebcamLayer) {
			mTimeControllerView.bringToFront();
			mTimeControllerView.requestLayout();
		}
		mLayerControllContainer.bringToFront();
		// Taken from the layer controls after the toggle, so it reflects the new state.
		mControllerVisible = mLayerControllerView.getVisibility() == View.VISIBLE;
	}

	private void hideTimeControllerView() {
		Animation slideOut = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_to_bottom);
		slideOut.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(final Animation animation) {
				// Empty
			}

			@Override
			public void onAnimationEnd(final Animation animation) {
				// GONE is set only when the slide ends, so the view stays VISIBLE while it
				// animates out.
				mTimeControllerView.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(final Animation animation) {
				// Empty
			}
		});

		// In portrait the layer controls are moved down from their current top to the centre plus
		// half the time-slider height; with a container of 1000, controls of 400 and a slider of
		// 200, the target top is 500 - 200 + 100 = 400.
		if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
			final int viewHeight = mLayerControllerView.getHeight();
			ValueAnimator animator = ValueAnimator.ofInt(mLayerControllerView.getTop(), (mLayerControllContainer.getHeight() / 2) - (mLayerControllerView.getHeight() / 2) + mTimeControllerView.getHeight() / 2);
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(final ValueAnimator valueAnimator) {
					mLayerControllerView.setTop((Integer) valueAnimator.getAnimatedValue());
					// Keeps the height fixed by moving the bottom together with the top.
					mLayerControllerView.setBottom((mLayerControllerView.getTop() + viewHeight));
				}
			});
			animator.start();
		}

		mTimeControllerView.startAnimation(slideOut);

		moveLogo(0, false);
	}

	private void showTimeControllerView() {
		Animation slideIn = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_from_bottom);
		slideIn.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(final Animation animation) {
				// Empty
			}

			@Override
			public void onAnimationEnd(final Animation animation) {
				mTimeControllerView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(final Animation animation) {
				// Empty
			}
		});

		if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
			// The reverse move targets the centre minus half the slider height (200 with the
			// numbers above), and only the top edge is set.
			ValueAnimator animator = ValueAnimator.ofInt(mLayerControllerView.getTop(), (mLayerControllContainer.getHeight() / 2) - (mLayerControllerView.getHeight() / 2) - mTimeControllerView.getHeight() / 2);
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(final ValueAnimator valueAnimator) {
					mLayerControllerView.setTop((Integer) valueAnimator.getAnimatedValue());
				}
			});
			animator.start();
		}
		mTimeControllerView.startAnimation(slideIn);

		// Passes true in portrait, like onViewCreated.
		moveLogo(mTimeViewControllerHeight, !getArguments().getBoolean("map.is.landscape"));
	}

	private void animateLayerControls() {
		final FragmentActivity activity = getActivity();
		if (activity != null) {
			if (mAnimToLeft == null) {
				// Loaded once and reused on later calls.
				mAnimToLeft = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_from_right);
			}
			mLayerControllerView.startAnimation(mAnimToLeft);
			mLayerControllerView.setVisibility(View.VISIBLE);
			// Resumes particles only for clouds on GL-capable devices.
			if (mDeviceFastEnough && mParticleRendererThread != null && cloudsShown()) {
				mParticleRendererThread.resumeRendering();
			}
		}
	}

	private void loadLayer(int _layerIndex) {
		if (mMobileServicesAvailability instanceof MobileServicesAvailability.Available) {
			BusProvider.getBus().post(new ProgressbarEvent(true));
			mIsWebcamLayer = false;
			// Index 1 is temperature, 2 wind, 3 webcams, and any other value the device-dependent
			// cloud layer.
			switch (_layerIndex) {
				case 1:
					mSavedState.mType = EWeatherLayerType.TEMPERATURE;
					getLayerController().loadLayer(mSavedState.mType, mSavedState.mRequestedTime);
					break;
				case 2:
					mSavedState.mType = EWeatherLayerType.WIND;
					getLayerController().loadLayer(mSavedState.mType, mSavedState.mRequestedTime);
					break;
				case 3:
					// Hides the time slider only when entering the webcam layer, not on repeated
					// webcam clicks.
					if (mSavedState.mType != EWeatherLayerType.WEBCAMS) {
						hideTimeControllerView();
					}
					mSavedState.mType = EWeatherLayerType.WEBCAMS;
					mIsWebcamLayer = true;
					// Cached webcam data is reused directly; otherwise the task is started, and
					// its result arrives through onWebcamDataLoaded.
					if (mSavedState.mWebcamData != null){
						onLayerLoaded(EWeatherLayerType.WEBCAMS, null, true);
					} else {
						new WebcamsTask(getActivity(), mPrefs.getApiWebcams()).execute();
					}
					break;
				default:
					if (mDeviceFastEnough) {
						mSavedState.mType = EWeatherLayerType.CLOUDS;
					} else {
						mSavedState.mType = EWeatherLayerType.CLOUDSWITHDEPOSIT;
					}
					getLayerController().loadLayer(mSavedState.mType, mSavedState.mRequestedTime);
			}
			// Leaving the webcam layer brings the time slider back, but only while the layer
			// controls themselves are visible.
			if ((!mIsWebcamLayer && mTimeControllerView.getVisibility() != View.VISIBLE)
					&& mLayerControllerView.getVisibility() == View.VISIBLE) {
				showTimeControllerView();
			}
		}
	}

	public void initForecastControlView(int _tabNumber, final Forecast _data, final int _hourPriset) {
		if (mTimeControllerView != null) {
			// Days are filtered against the current time; if either list is empty, an
			// InvalidTimeHandlerEvent is posted instead of building the slider.
			final List<ForecastDay> dayList = _data.getDays(ForecastUtil.getCalendar(null));
			if (_data.days().isEmpty() || dayList.isEmpty()) {
				BusProvider.getBus().post(new InvalidTimeHandlerEvent());
			} else {
				List<ForecastHour> allHours = null;

				if (_tabNumber == 0) {
					// For today, the hours come from the forecast's entry at index 1, filtered by
					// the current day, and today's overview hour is chosen from that filtered
					// list.
					final ForecastDay currentDay = dayList.get(_tabNumber);
					allHours = _data.hoursOfDay(_tabNumber + 1);
					List<ForecastHour> tmpHours = ForecastUtil.getForecastTodayHours(currentDay, allHours);
					mSavedState.mTodayOverview = ForecastUtil.getCurrentForecastHour(tmpHours);
					allHours = tmpHours;
				} else {
					allHours = _data.hoursOfDay(_tabNumber);
				}
				// The wrap index is computed only once, from the first hour list seen while it is
				// still 0.
				if (mSavedState.mTomorrowIndex == 0) {
					mSavedState.mTomorrowIndex = getNextDayThreshold(allHours);
				}
				mTimeControllerView.setForecastControlTicks(_tabNumber, mSavedState.mTomorrowIndex, getDaysTabs(_data.days()), getHoursTickDesc(allHours));
				mTimeControllerView.setControlActive(true);

				if (mSavedState.mData != null) {
					// With a location forecast, a preset of -1 selects position 1 and immediately
					// runs onRelease(1); otherwise only the preset hour is applied.
					if (_hourPriset == -1) {
						mTimeControllerView.setHourIndex(1);
						onRelease(1);
					} else {
						mTimeControllerView.setHourIndex(_hourPriset);
					}
				} else if (_hourPriset != -1) {
					mTimeControllerView.setDayIndex(_tabNumber);
					mTimeControllerView.setHourIndex(_hourPriset);
				}
				refreshMarkers();
			}
		}
	}

	/**
	 * Returns the first index where the hour of day drops, that is, the midnight wrap: hours 21,
	 * 22, 23, 0, 1 give 3. An empty list or one without a wrap gives 0.
	 */
	private int getNextDayThreshold(List<? extends ForecastHour> _allHours) {
		int index = 0; //default
		ForecastHour previousHour = null;
		int i = 0;
		for (ForecastHour currentHour : _allHours) {
			if (previousHour != null) {
				if (ForecastUtil.getHourAsInt(currentHour.getTimestamp()) < ForecastUtil.getHourAsInt(previousHour.getTimestamp())) {
					return i;
				}
			}
			previousHour = currentHour;
			i++;
		}
		return index;
	}

	private String[] getDaysTabs(final List<? extends ForecastDay> _days) {
		// Needs an attached fragment for getString and getActivity; returns null otherwise.
		if (!isAdded()) {
			return null;
		}
		// Always six tabs; a tab stays null when getDayStrings gives no first string for it.
		final String[] values = new String[6];
		for (int i = 0; i < values.length; i++) {
			String[] dayStrings = ForecastUtil.getDayStrings(getActivity(), _days, i);
			if (dayStrings.length > 0 && dayStrings[0] != null) {
				// The localised "today" label is kept as it is; other day names are upper-cased
				// with German rules.
				if (dayStrings[0].equals(getString(R.string.today))) {
					values[i] = dayStrings[0];
				} else {
					values[i] = dayStrings[0].toUpperCase(Locale.GERMAN);
				}
			}
		}
		return values;
	}

	private String[] getHoursTickDesc(final List<? extends ForecastHour> _hours) {
		final List<String> values = new ArrayList<>();
		if (_hours != null && _hours.size() > 0) {
			// The all-day tick comes first, so slider position n (n ≥ 1) is hour index n - 1,
			// which is why onRelease decrements. A null or empty list gives an empty array.
			values.add(getString(R.string.all_day));
			for (final ForecastHour h : _hours) {
				values.add(String.valueOf(ForecastUtil.getHourAsInt(h.getTimestamp())));
			}
		}

		return values.toArray(new String[values.size()]);
	}

	@Override
	public void onResume() {
		super.onResume();
		// With no button selected, the overlay stays faded and particles stay paused.
		if (mLayerControllerView.getSelectedViewId() == -1) {
			fadeOutLayer();
			if (mParticleRendererThread != null) {
				mParticleRendererThread.pauseRendering();
			}
		} else {
			if (mParticleRendererThread != null) {
				// Only an interrupted renderer is resumed here, and only once its surface is
				// available.
				if (mParticleRendererThread.isInterrupted()) {
					if (mParticleTextureView != null && mParticleTextureView.isAvailable()) {
						mParticleRendererThread.resumeRendering();
					}
				}
			}
		}

		if (getLastShownLayer() == EWeatherLayerType.WEBCAMS && mTimeControllerView.getVisibility() == View.VISIBLE) {
			hideTimeControllerView();
		}

		if (getArguments() != null && getArguments().getBoolean(EXTRA_SHOW_WEBCAMS)) {
			mLayerControllerView.setSelected(R.id.buttonLayer4);
			// The webcam argument is used once: the fourth button is selected, then the flag is
			// cleared so that later resumes keep the user's choice.
			getArguments().putBoolean(EXTRA_SHOW_WEBCAMS, false);
		}
		// Re-enables the deselection that onPause blocked.
		mLayerControllerView.enableDeselectionOfViews();
	}

	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
		Activity activity = getActivity();
		if (activity != null) {
			// Without an activity or map projection, no renderer is built, and only the
			// first-start flag and the z-order below are updated.
			if (mMap != null && mMap.getProjection() != null) {
				if (mParticleRendererThread != null) {
					// An unfinished earlier renderer is stopped before a replacement is created
					// for this surface.
					if (!mParticleRendererThread.isFinished()) {
						mParticleRendererThread.setFinished();
						mParticleRendererThread = null;
					}
				}
				final LatLngBounds latLngBounds = mMap.getProjection().getVisibleRegion().latLngBounds;

				mParticleRendererThread = new ParticleRenderThread(activity.getApplicationContext(), latLngBounds, getGroundOverlayLatLngBounds(), mMap, surface, width, height);
				mParticleRendererThread.setParticleMagnification(PARTICLE_MAGNIFICATION);
				final SRFMapView mapView = getMapView();
				if (mapView != null) {
					// set thread to camera changes
					mapView.addOnCameraIdleListener(mParticleRendererThread);
					mapView.setAdditionalTouchListener(mParticleRendererThread);
				}
				mParticleRendererThread.start();

				// Slower devices start the renderer paused.
				if (mDeviceFastEnough) {
					mParticleRendererThread.resumeRendering();
				} else {
					mParticleRendererThread.pauseRendering();
				}

				mParticleTextureView.setCameraDistance(5000.0f);

				// Reloads clouds when the surface was recreated while clouds were showing, or when
				// a mask arrived before any renderer existed, so the new thread receives its
				// masks; GL-capable devices only.
				if (((cloudsShown() && !mFirstStart && mShowParticleLayer) || missedLayerLoadedEvent.getAndSet(false)) && mDeviceFastEnough) {
					loadLayer(0);
				}

				mParticleRendererThread.setSceneIsDirty(true);
				if (mInfoStickyShown) {
					// An info sticky on top overrides the resume above.
					mParticleRendererThread.pauseRendering();
				}
			}
		}
		// Cleared even when no renderer was built, so later surfaces count as recreations.
		mFirstStart = false;
		mLayerControllContainer.bringToFront();
		mTimeControllerView.bringToFront();
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
		if (mParticleRendererThread != null) {
			// Keeps the renderer's drawing size in step with the texture.
			mParticleRendererThread.setViewDimension(width, height);
		}
	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
		if (mParticleRendererThread != null) {
			mParticleRendererThread.pauseRendering();
			mParticleRendererThread.setFinished();
			mParticleRendererThread = null;
		}
		// Returning true lets the TextureView release the SurfaceTexture now that the renderer is
		// finished.
		return true;
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface) {
		// do nothing
	}

	@Override
	protected void fadeoutOverlaysToZoom() {
		super.fadeoutOverlaysToZoom();
		// After the base-class fade, particles pause under an info sticky and otherwise resume for
		// clouds.
		if (mInfoStickyShown) {
			if (mParticleRendererThread != null) {
				mParticleRendererThread.pauseRendering();
			}
		} else if (mParticleRendererThread != null && getLastShownLayer() == EWeatherLayerType.CLOUDS) {
			mParticleRendererThread.resumeRendering();
		}
	}

	@Override
	public void onCameraIdle() {
		super.onCameraIdle();
		// Every camera stop re-checks whether particles should be visible and running.
		reshowParticleThread();
	}

	private void reshowParticleThread() {
		// Uses the selected index rather than the view id; the texture is shown only for clouds on
		// GL-capable devices with a layer selected.
		if (mDeviceFastEnough && cloudsShown() && mLayerControllerView.getSelectedIndex() != -1 && mDeviceFastEnough) {
			mTextureContainer.setVisibility(View.VISIBLE);
			if (mParticleRendererThread != null) {
				// Runs only while no info sticky is shown; otherwise the renderer is paused.
				if (!mInfoStickyShown) {
					mParticleRendererThread.resumeRendering();
				} else {
					mParticleRendererThread.pauseRendering();
				}
			}
		}
	}

	@Override
	protected boolean fadeOutLayerOnThreshold() {
		// Opts into the base class's fade-out of the layer at its zoom threshold.
		return true;
	}

}
