/*
 * Shows an animated precipitation map: a control bar with a slider and play button, plus two tabs
 * that switch between the RADAR and RON layers. Picking a tab asks the RadarLayerController to
 * load that layer and shows the progress bar; the controller reports back through onLayerLoaded
 * and onRadarImageLoaded. onRadarImageLoaded stores the frames, sets up the slider ticks and
 * starts playback. Moving the slider then shows the matching frame and its time. A fragment-scoped
 * ViewModel keeps the layer type, selected tab, frames and last camera position, so they outlive
 * the view across recreation.
 */
package ch.srf.meteo.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ch.srf.android.Srf;
import ch.srf.meteo.App;
import ch.srf.meteo.R;
import ch.srf.meteo.activities.LegendActivity;
import ch.srf.meteo.controllers.LayerController;
import ch.srf.meteo.controllers.OnRadarImageLoadedListener;
import ch.srf.meteo.controllers.RadarLayerController;
import ch.srf.meteo.data.AbstractMarker;
import ch.srf.meteo.data.MarkerFactory;
import ch.srf.meteo.data.RadarFrame;
import ch.srf.meteo.data.remote.SrfCdnRepository;
import ch.srf.meteo.enums.EMapType;
import ch.srf.meteo.enums.EWeatherLayerType;
import ch.srf.meteo.events.ProgressbarEvent;
import ch.srf.meteo.glide.GlideApp;
import ch.srf.meteo.interfaces.ITrackable;
import ch.srf.meteo.location.LocationUtil;
import ch.srf.meteo.tracking.letterbox.TrackAnalyticsEvent;
import ch.srf.meteo.tracking.letterbox.TrackingModel;
import ch.srf.meteo.util.TextStyleSpan;
import ch.srf.meteo.widget.RadarControlView;

import com.google.android.material.tabs.TabLayout;

import de.obvovan.lib.backend.util.BusProvider;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import maps.wrapper.CameraPosition;
import maps.wrapper.ExtendedMap;
import maps.wrapper.GroundOverlay;
import maps.wrapper.LatLng;
import maps.wrapper.LatLngBounds;

public class RadarMapFragment extends BaseMapFragment implements View.OnClickListener, OnRadarImageLoadedListener, RadarControlView.OnRadarControlChangeListener, TabLayout.OnTabSelectedListener, ITrackable {

   /**
    * Holds state in a ViewModel rather than the instance Bundle, so it outlives configuration
    * changes. mZoomlevel starts at 8.8 but is only applied in onCreate once mLastLatLng has been
    * set by onStop.
    */
   public static final class SavedState extends ViewModel {
      private EWeatherLayerType mType;

      private LatLng mLastLatLng;

      private float mZoomlevel = 8.8f;

      /**
       * Frames from the latest onRadarImageLoaded; slider positions index into this list.
       */
      private List<RadarFrame> mFrames;

      /**
       * Tab index restored in onCreateControlViews; 0 is RADAR, 1 is RON.
       */
      private int mSelectedTab = 0;
   }

   private static final int CONTROLS_LAYOUT = R.layout.fragment_radar;

   /**
    * Corner coordinates where the RADAR image is placed; getGroundOverlayLatLngBounds picks
    * between this and the RON bounds.
    */
   private static final LatLngBounds LANG_LAT_RADAR_OVERLAY_BOUNDS = new LatLngBounds(new LatLng(45.614301, 5.649779), new LatLng(47.916780, 10.917455));

   private static final LatLngBounds RON_LANG_LAT_OVERLAY_BOUNDS = new LatLngBounds(new LatLng(45.613587, 5.649080), new LatLng(47.920452, 10.891547));

   /**
    * Formats frame times as hours and minutes, for example 14:05.
    */
   private final SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("HH:mm", Locale.GERMANY);

   private RadarLayerController mRadarLayerController;

   private RadarControlView mRadarControlView;

   private Animation mAnimToTop;

   private Animation mAnimationToBottom;

   private SavedState mSavedState;

   private TabLayout mTabLayout;

   @Inject
   SrfCdnRepository mSrfCdnRepository;

   /**
    * Stores the orientation flag in the arguments under the key "map.is.landscape".
    */
   public static RadarMapFragment newInstance(final boolean isLandscape) {
      final RadarMapFragment fragment = new RadarMapFragment();
      final Bundle bundle = new Bundle(fragment.getClass().getClassLoader());
      bundle.putBoolean("map.is.landscape", isLandscape);
      fragment.setArguments(bundle);
      return fragment;
   }

   @Override
   public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
      getActivity().getMenuInflater().inflate(R.menu.maps_info, menu);
   }

   @Override
   public boolean onOptionsItemSelected(final MenuItem item) {
      if (item.getItemId() == R.id.menu_maps_info) {
         LegendActivity.showInstance(getContext(), EWeatherLayerType.RADAR, getSelectedTabName());
      }
      return super.onOptionsItemSelected(item);
   }

   /**
    * Creates the controller lazily, and again after onDetach has cleared it. The fragment is
    * passed as the listener for both layer and frame callbacks.
    */
   @Override
   protected LayerController getLayerController() {
      if (mRadarLayerController == null) {
          mRadarLayerController = new RadarLayerController(GlideApp.with(this), mPrefs, this, mSrfCdnRepository, this);
      }
      return mRadarLayerController;
   }

   @Override
   protected EMapType getType() {
      return EMapType.RADAR;
   }

   @Override
   protected LatLngBounds getGroundOverlayLatLngBounds() {
      // The result depends on the layer chosen in onTabSelected. It falls back to the RADAR bounds
      // before onCreate has set mSavedState.
      if (mSavedState != null && EWeatherLayerType.RON == mSavedState.mType) {
         return RON_LANG_LAT_OVERLAY_BOUNDS;
      }
      return LANG_LAT_RADAR_OVERLAY_BOUNDS;
   }

   @Override
   protected EWeatherLayerType getInitialLayer() {
      return EWeatherLayerType.RADAR;
   }

   @Override
   protected List<AbstractMarker> getLocationsPerZoom(final int zoomlevel) {
      return getNameOnlyMarkerInfos(zoomlevel);
   }

   @Override
   protected MarkerFactory.MarkerType getTypeForZoom(final int zoomlevel) {
      return MarkerFactory.MarkerType.NAME_ONLY;
   }

   @Override
   protected View onCreateControlViews(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
      final View view = inflater.inflate(CONTROLS_LAYOUT, container, false);

      mRadarControlView = view.findViewById(R.id.radar_controller);
      mRadarControlView.setStartContentDescription(getString(R.string.maps_forecast_radar_play_cd));
      mRadarControlView.setStopContentDesctription(getString(R.string.maps_forecast_radar_pause_cd));
      mRadarControlView.setOnClickListener(this);
      mRadarControlView.setRadarControllChangeListener(this);

      mTabLayout = view.findViewById(R.id.radar_tablayout);

      // Both tab titles use the same custom font and a 14-size text span across their whole
      // length.
      final Typeface typeface = Srf.Configuration.getAssets().getCustomFont("ALRIRIOTypeText-Medium").getTypeface(requireContext());

      final SpannableString tabTitle0 = new SpannableString(getString(R.string.maps_forecast_radar_tab_radar));
      tabTitle0.setSpan(new TextStyleSpan(typeface, getResources().getDimension(R.dimen.textsize_14)), 0, tabTitle0.length(),
              Spannable.SPAN_INCLUSIVE_INCLUSIVE);
      mTabLayout.addTab(mTabLayout.newTab().setText(tabTitle0));

      final SpannableString tabTitle1 = new SpannableString(getString(R.string.maps_forecast_radar_tab_model));
      tabTitle1.setSpan(new TextStyleSpan(typeface, getResources().getDimension(R.dimen.textsize_14)), 0, tabTitle1.length(),
              Spannable.SPAN_INCLUSIVE_INCLUSIVE);
      mTabLayout.addTab(mTabLayout.newTab().setText(tabTitle1));

      // The saved tab is selected before the listener is attached, so restoring the selection does
      // not fire onTabSelected or reload the layer.
      final TabLayout.Tab tab = mTabLayout.getTabAt(mSavedState.mSelectedTab);
      if (tab != null) {
         tab.select();
      }

      mTabLayout.addOnTabSelectedListener(this);

      return view;
   }

   @Override
   public void onAttach(final Context context) {
      super.onAttach(context);
      // Injection happens here so that mSrfCdnRepository is set before getLayerController builds
      // the controller.
      App.getAppComponent().inject(this);
   }

   @Override
   public void onDetach() {
      // Releases the controller and clears the field, so the next getLayerController call builds a
      // fresh one.
      super.onDetach();
      if (mRadarLayerController != null) {
         mRadarLayerController.onDestroy();
         mRadarLayerController = null;
      }
   }

   @Override
   protected void fadeInLayer(final GroundOverlay groundOverlay) {
      groundOverlay.setTransparency(0.0f);
   }

   @Override
   protected void fadeOutLayer(final GroundOverlay groundOverlay) {
      // Removes the overlay only while the fragment is attached to an activity; otherwise the call
      // does nothing.
      if (getActivity() != null) {
         groundOverlay.remove();
      }
   }

   /**
    * Returning false tells the base class not to fade layers out at a threshold.
    */
   @Override
   protected boolean fadeOutLayerOnThreshold() {
      return false;
   }

   @Override
   public void onCreate(final Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      // The ViewModel is scoped to this fragment, so a recreated fragment receives the same
      // SavedState.
      mSavedState = new ViewModelProvider(this).get(SavedState.class);

      setHasOptionsMenu(true);
      // A camera position exists only if onStop saved one. When it does, the base fields are
      // seeded so the map reopens where the user left it.
      if (mSavedState.mLastLatLng != null) {
         mLocationToZoom = mSavedState.mLastLatLng;
         mLastZoomLevel = mSavedState.mZoomlevel;
      }
   }

   @Override
   public void onViewCreated(final View view, final Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      new TrackAnalyticsEvent(getSrgTitle(), new TrackingModel(this)).publish(getContext());
      mLocationIv = view.findViewById(R.id.radar_location);
      // Moves the map logo above the tab strip and play control, using their default heights.
      moveLogo((int) getResources().getDimension(R.dimen.radar_tab_default_height),
              (int) getResources().getDimension(R.dimen.radar_control_play_height), false);
   }

   @Override
   public void onPause() {
      // Stops playback so frames do not keep advancing while the fragment is paused.
      mRadarControlView.stopPlayAnimation();
      super.onPause();
   }

   @Override
   public void onStop() {
      // The camera is read only when mobile services are available and the map exists; otherwise
      // the previously saved position is kept.
      if (mMobileServicesAvailability instanceof LocationUtil.MobileServicesAvailability.Available && getMapView().getMap() != null) {
         final CameraPosition cameraPosition = getMapView().getMap().getCameraPosition();
         final double lat = cameraPosition.target.latitude;
         final double lng = cameraPosition.target.longitude;
         mSavedState.mLastLatLng = new LatLng(lat, lng);
         mSavedState.mZoomlevel = cameraPosition.zoom;
      }
      super.onStop();
   }

   @Override
   public void onClick(final View view) {
      // Dispatches by view id: the location button centres on the user and the play button toggles
      // playback.
      switch (view.getId()) {
         case R.id.radar_location:
            getMapView().onMyLocationButtonClick();
            break;
         case R.id.radar_play_btn:
            mRadarControlView.startStopPlayAnimation();
            break;
         default:
            break;
      }
   }

   @Override
   public void onMapReady(final ExtendedMap googleMap) {
      super.onMapReady(googleMap);
      // Repositions the logo only when the controls are visible. When they are hidden,
      // animateController has already moved it.
      if (mRadarControlView.getVisibility() == View.VISIBLE) {
         moveLogo((int) getResources().getDimension(R.dimen.radar_tab_default_height),
                 (int) getResources().getDimension(R.dimen.radar_control_play_height), false);
      }
   }

   @Override
   public void onMapClick(final LatLng latLng) {
      super.onMapClick(latLng);
      animateController();
   }

   @Override
   public void onLayerLoaded(final EWeatherLayerType type, final Bitmap bitmap, final boolean success) {
      super.onLayerLoaded(type, bitmap, success);

      // Hides the progress bar only on failure. On success, onRadarImageLoaded posts the same hide
      // event when the frames arrive.
      if (!success) {
         BusProvider.getBus().post(new ProgressbarEvent(false));
      }
   }

   @Override
   public void onRadarImageLoaded(final List<RadarFrame> frames) {
      BusProvider.getBus().post(new ProgressbarEvent(false));

      mSavedState.mFrames = frames;
      // Counts the leading run of frames whose type is "radar". For types radar, radar, forecast,
      // radar the loop stops at index 2, giving 1. If the first frame is not radar, the result
      // stays -1.
      int indexLastRadarFrame = -1;
      for (int index = 0; index < mSavedState.mFrames.size(); index++) {
         final RadarFrame radarFrame = mSavedState.mFrames.get(index);
         if (!radarFrame.getType().equals("radar")) {
            break;
         }
         indexLastRadarFrame = index;
      }

      mRadarControlView.setWeatherType(mSavedState.mType);
      mRadarControlView.setRadarFrameTicks(mSavedState.mFrames.size(), indexLastRadarFrame);

      // Takes the frame just before the middle, whose time labels the range bar. With 10 frames
      // that is index 10/2-1 = 4.
      final RadarFrame middleFrame = mSavedState.mFrames.get(mSavedState.mFrames.size() / 2 - 1);
      mRadarControlView.setRangeBarVisible(true, mSimpleDateFormat.format(middleFrame.getFrameCalendar().getTime()));
      mRadarControlView.setPlayButtonEnabled(true);
      // Playback restarts from the first frame on each new frame list.
      mRadarControlView.setCurrentPosition(0);
      mRadarControlView.startPlayAnimation();
   }

   @Override
   public void onTabSelected(final TabLayout.Tab tab) {
      // Shows the progress bar and disables the controls before loading the new layer. They are
      // enabled again when onRadarImageLoaded gets frames.
      BusProvider.getBus().post(new ProgressbarEvent(true));
      mRadarControlView.setRangeBarVisible(false, null);
      mRadarControlView.stopPlayAnimation();
      mRadarControlView.setPlayButtonEnabled(false);
      mRadarControlView.resetMeasureLoop();
      new TrackAnalyticsEvent(getSrgTitle(), new TrackingModel(this)).publish(getContext());
      // Tab 0 loads RADAR and refreshes the location button's visibility. Tab 1 loads RON and
      // hides the location button. Any other position changes nothing after the reset.
      switch (tab.getPosition()) {
         case 0:
            mSavedState.mType = EWeatherLayerType.RADAR;
            mSavedState.mSelectedTab = 0;
            mRadarLayerController.loadLayer(mSavedState.mType, null);
            toggleLocalisationButton();
            break;
         case 1:
            mSavedState.mType = EWeatherLayerType.RON;
            mSavedState.mSelectedTab = 1;
            mRadarLayerController.loadLayer(mSavedState.mType, null);
            mLocationIv.setVisibility(View.GONE);
            break;
         default:
      }
   }

   @Override
   public void onTabUnselected(final TabLayout.Tab tab) {
      // not needed
   }

   @Override
   public void onTabReselected(final TabLayout.Tab tab) {
      // not needed
   }

   /**
    * Reads the TabLayout directly: position 1 gives the second name, and any other position,
    * including none selected, gives the first.
    */
   private String getSelectedTabName() {
      return (mTabLayout.getSelectedTabPosition() == 1) ? getString(R.string.radar_tab_1) : getString(R.string.radar_tab_0);
   }

   /**
    * Toggles the control bar and tabs between shown and hidden, sliding them in or out. The logo
    * moves with them. Each animation is loaded once and reused.
    */
   private void animateController() {
      final FragmentActivity activity = getActivity();
      if (mRadarControlView.getVisibility() == View.VISIBLE) {
         if (mAnimationToBottom == null) {
            mAnimationToBottom = AnimationUtils.loadAnimation(activity, R.anim.slide_out_to_bottom);
         }
         mRadarControlView.startAnimation(mAnimationToBottom);
         mRadarControlView.setVisibility(View.GONE);
         mTabLayout.setVisibility(View.GONE);
         moveLogo(0, false);
      } else {
         if (mAnimToTop == null) {
            mAnimToTop = AnimationUtils.loadAnimation(activity, R.anim.slide_in_from_bottom);
         }
         mRadarControlView.startAnimation(mAnimToTop);
         mRadarControlView.setVisibility(View.VISIBLE);
         mTabLayout.setVisibility(View.VISIBLE);
         moveLogo((int) getResources().getDimension(R.dimen.radar_tab_default_height),
                 (int) getResources().getDimension(R.dimen.radar_control_play_height), false);
      }
      // Keeps the controller above the map after its visibility has changed.
      mRadarControlView.bringToFront();
      mRadarControlView.requestLayout();
   }

   @Override
   public void onControlPress() {
      mRadarControlView.stopPlayAnimation();
   }

   @Override
   public void onControlRelease() {
      mRadarControlView.stopPlayAnimation();
   }

   /**
    * The frame is shown even when it has no matching time. The time label is updated only when
    * position is a valid index into the saved frames.
    */
   @Override
   public void onControlSlide(final int position) {
      if (mRadarLayerController != null) {
         mRadarLayerController.showFrame(position);
      }
      if (mSavedState.mFrames != null && position >= 0 && position < mSavedState.mFrames.size()) {
         final RadarFrame frame = mSavedState.mFrames.get(position);
         final Calendar timestamp = frame.getFrameCalendar();

         final String timeStamp = mSimpleDateFormat.format(timestamp.getTime());

         mRadarControlView.setMiddleText(timestamp, timeStamp);
         mRadarControlView.setThumbTimePosition(timestamp, timeStamp, position);
      }
   }

   @Override
   public String getCategory1() {
      return getString(R.string.tracking_meteo);
   }

   @Override
   public String getCategory2() {
      return getString(R.string.tracking_title_radar);
   }

   @Override
   public String getSrgn1() {
      return getString(R.string.tracking_title_pretty_radar);
   }

   @Override
   public String getSrgn2() {
      return getSelectedTabName();
   }

   @Override
   public String getSrgn3() {
      return null;
   }

   @Override
   public String getSrgn4() {
      return null;
   }

   @Override
   public String getSrgCType() {
      return getString(R.string.tracking_content_type_map);
   }

   @Override
   public String getSrgTitle() {
      return getString(R.string.tracking_title_radar);
   }

   @Override
   public String getSrgTitlePretty() {
      return getString(R.string.tracking_title_pretty_radar);
   }
}
