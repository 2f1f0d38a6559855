/*
 * Shows the current-location card on the weather page and passes a located place on to a listener.
 * The fragment is the view of a GeoLocationPresenter, which it gets from the app component and
 * attaches once its views are bound. The presenter then drives it through the show methods, which
 * swap the texts, the icon and spinner pair, and the button. Tapping the button either asks for
 * location permission or checks location availability through LocationUtil, with this fragment as
 * callback. onLocationResult then asks the presenter to load the geolocation again.
 */
package ch.srf.meteo.ui.weatherpage.geolocation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.cardview.widget.CardView;

import ch.srf.meteo.App;
import ch.srf.meteo.R;
import ch.srf.meteo.data.location.WeatherLocation;
import ch.srf.meteo.fragments.BaseFragment;
import ch.srf.meteo.listener.ButtonCardViewTouchListener;
import ch.srf.meteo.location.LocationUtil;
import ch.srf.meteo.ui.home.LocationResultCallback;

import javax.inject.Inject;

public class GeolocationPageFragment extends BaseFragment implements GeolocationContract.View,
                                                                    View.OnClickListener,
                                                                    LocationResultCallback {

  @Inject
  LocationUtil mLocationUtil;

  private Button mButtonView;

  private CardView mCardView;

  private TextView mGeoHeadline;

  private ImageView mLocationImageView;

  private TextView mGeoSubline;

  /**
   * Set only by newInstance and cleared in onDestroy; while it is null, located places are
   * dropped.
   */
  private GeolocationListener mGeolocationListener;

  private GeoLocationPresenter mPresenter;

  private ProgressBar mProgress;

  /**
   * Registered in a field initializer so it exists before the fragment is created, as AndroidX
   * requires. A denied permission does nothing, and a granted one checks location availability
   * with this fragment as callback.
   */
  ActivityResultLauncher<String> mPermissionResultLauncher =
      registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
        if (isGranted) {
          mLocationUtil.checkLocationAvailable(requireActivity(), this);
        }
      });

  public static GeolocationPageFragment newInstance(final GeolocationListener _geolocationListener) {
    GeolocationPageFragment fragment = new GeolocationPageFragment();
    fragment.mGeolocationListener = _geolocationListener;
    return fragment;
  }

  @Override
  public void onCreate(final Bundle _savedInstanceState) {
    super.onCreate(_savedInstanceState);
    // Injection runs first so that mLocationUtil is set before any click or show method uses it.
    App.getAppComponent().inject(this);
    mPresenter = App.getAppComponent().getGeoLocationPresenter();
  }

  @Override
  public View onCreateView(final LayoutInflater _inflater, final ViewGroup _container,
      final Bundle _savedInstanceState) {
    return _inflater.inflate(R.layout.weather_page_module_geo, _container, false);
  }

  @Override
  public void onViewCreated(final View _view, final Bundle _savedInstanceState) {
    mCardView = _view.findViewById(R.id.weather_page_geo_card);
    mGeoHeadline = _view.findViewById(R.id.weather_page_geo_headline_tv);
    mGeoSubline = _view.findViewById(R.id.weather_page_geo_subline_tv);
    mProgress = _view.findViewById(R.id.weather_location_progress_bar);
    mLocationImageView = _view.findViewById(R.id.weather_page_geo_location_iv);
    mButtonView = _view.findViewById(R.id.weather_page_geo_location_button);

    // Views are looked up before attaching because the presenter may call show methods that touch
    // these fields. Loading starts only once the view is attached.
    mPresenter.attachView(this);
    mPresenter.loadGeolocation();
  }

  @Override
  public void onDestroyView() {
    // Detaching before super stops the presenter from calling show methods on views that are being
    // torn down.
    mPresenter.detachView();
    super.onDestroyView();
  }

  @Override
  public void onDestroy() {
    mGeolocationListener = null;
    super.onDestroy();
  }

  @Override
  public void showGPSWeatherLocation(final WeatherLocation _location) {
    // The card itself is not changed here; only the listener receives the location, and nothing
    // happens after onDestroy has cleared it.
    if (mGeolocationListener != null) {
      mGeolocationListener.updateGeolocationItem(_location);
    }
  }

  @Override
  public void showNoGps() {
    mGeoHeadline.setText(getString(R.string.fav_module_geo_headline));
    mGeoSubline.setText(getString(R.string.fav_module_geo_subline));
    mButtonView.setVisibility(View.VISIBLE);
    addListeners(true);
    showLoading(false);
  }

  @Override
  public void showGPSLocationLoading() {
    // if no GPS available
    if (!mLocationUtil.isLocationOn(getContext())) {
      mGeoHeadline.setText(getString(R.string.fav_module_geo_headline));
      mGeoSubline.setText(getString(R.string.fav_module_geo_subline));
      showLoading(false);
      mButtonView.setVisibility(View.VISIBLE);
      addListeners(true);
    }
    else {
      mGeoHeadline.setText(getString(R.string.fav_module_geo_headline_localizing));
      mGeoSubline.setText(getString(R.string.fav_module_geo_localizing_pending));
      showLoading(true);
      mButtonView.setVisibility(View.INVISIBLE);
      addListeners(false);
    }
  }

  @Override
  public void showNoResultAlert() {
    mGeoHeadline.setText(getString(R.string.fav_module_geo_retry_localizing_header));
    mGeoSubline.setText(getString(R.string.fav_module_geo_in_swiss_no_res_desc));
    showLoading(false);
    // The button's visibility is left unchanged; only the texts, the icon and the click handling
    // are reset so the user can retry.
    addListeners(true);
  }

  @Override
  public void showMobileServicesError(LocationUtil.MobileServicesProvider provider) {
    mGeoHeadline.setText(getString(R.string.fav_module_geo_headline));
    final int subline;
    // Any provider other than GOOGLE or HUAWEI, null included, gets the generic message. Listeners
    // are left as they are, and GONE removes the icon and the button from the layout.
    if (provider == LocationUtil.MobileServicesProvider.GOOGLE) {
      subline = R.string.fav_module_geo_no_play_services;
    }
    else if (provider == LocationUtil.MobileServicesProvider.HUAWEI) {
      subline = R.string.fav_module_geo_no_huawei_services;
    }
    else {
      subline = R.string.fav_module_geo_no_mobility_services_generic;
    }
    mGeoSubline.setText(subline);
    mLocationImageView.setVisibility(View.GONE);
    mButtonView.setVisibility(View.GONE);
  }

  /**
   * True installs click and touch listeners on both views, with each touch listener bound to both
   * the button and the card. False removes all four, so the card ignores input while loading.
   */
  private void addListeners(final boolean _addListeners) {
    if (_addListeners) {
      mCardView.setOnClickListener(this);
      mButtonView.setOnClickListener(this);
      mCardView.setOnTouchListener(new ButtonCardViewTouchListener(requireContext(), mButtonView,
          mCardView, true));
      mButtonView.setOnTouchListener(new ButtonCardViewTouchListener(requireContext(), mButtonView,
          mCardView, false));
    }
    else {
      mCardView.setOnClickListener(null);
      mButtonView.setOnClickListener(null);
      mCardView.setOnTouchListener(null);
      mButtonView.setOnTouchListener(null);
    }
  }

  @Override
  public void onClick(final View _view) {
    // Card clicks also reach this method, but only the button's id starts the permission and
    // availability flow. A click while no activity is attached is ignored.
    if (_view.getId() == R.id.weather_page_geo_location_button && getActivity() != null) {
      if (!mLocationUtil.checkSelfPermission(getActivity())) {
        mLocationUtil.askForPermission(this, mPermissionResultLauncher);
      }
      else {
        // Permission is already held, so location is checked directly, with this fragment as callback.
        mLocationUtil.checkLocationAvailable(getActivity(), this);
      }
    }
  }

  @Override
  public void onLocationResult() {
    // This is the callback handed to checkLocationAvailable; it restarts loading through the
    // presenter, which then drives the show methods again.
    mPresenter.loadGeolocation();
  }

  /**
   * The location icon and the progress bar are never visible together: true shows only the
   * spinner, false only the icon.
   */
  private void showLoading(final boolean _show) {
    if (_show) {
      mLocationImageView.setVisibility(View.GONE);
      mProgress.setVisibility(View.VISIBLE);
    }
    else {
      mLocationImageView.setVisibility(View.VISIBLE);
      mProgress.setVisibility(View.GONE);
    }
  }

  /**
   * Receives the located WeatherLocation from showGPSWeatherLocation; the host supplies it through
   * newInstance.
   */
  public interface GeolocationListener {

    void updateGeolocationItem(WeatherLocation _item);
  }
}
