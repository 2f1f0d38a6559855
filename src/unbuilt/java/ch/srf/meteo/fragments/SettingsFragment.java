/*
 * Settings screen for push notifications. It has a global push switch and a list of favorite
 * locations that have an alarm region, each with its own switch. Favorites load on a background
 * task on every resume and after each change of the global switch, and the global push state
 * enables or disables all rows. Row toggles arrive on the bus as SetPushOnOffEvent and go to the
 * repository, with a toast on failure. Dependencies are injected in onAttach, before the view is
 * created.
 */
package ch.srf.meteo.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import ch.srf.meteo.App;
import ch.srf.meteo.R;
import ch.srf.meteo.data.location.WeatherLocation;
import ch.srf.meteo.data.remote.SrfWeatherRepository;
import ch.srf.meteo.events.SetPushOnOffEvent;
import ch.srf.meteo.onboarding.OnBoardingManager;
import ch.srf.meteo.tasks.ParallelTask;
import ch.srf.meteo.util.Prefs;
import ch.srf.meteo.util.PushUtils;
import ch.srf.meteo.util.Utils;
import ch.srf.meteo.widget.InfoboxWidget;

import com.squareup.otto.Subscribe;
import com.urbanairship.UAirship;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public final class SettingsFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {

  private static final int LAYOUT = R.layout.fragment_settings;

  @Inject
  SrfWeatherRepository mWeatherRepository;

  @Inject
  OnBoardingManager mOnBoardingManager;

  @Inject
  Prefs mPrefs;

  private ListViewAdapter mAdapter;
  private Button mBtnSwitchVersion;
  private View mManageContent;
  private ListView mListView;
  private Switch mOnOffPush;
  private ViewGroup mTestingSwitchLayout;
  private TextView mCurrentVersionText;
  private InfoboxWidget mInfoboxWidget;
  private CardView mLvsCardView;

  @Subscribe
  public void onSetPushOnOff(final SetPushOnOffEvent _e) {
    // Runs on the io scheduler and reports on the main thread, where the views may be touched.
    addDisposable(mWeatherRepository.subscribePushTag(_e.getLocationId(), _e.isPushOnOff())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe((success, throwable) -> {

          if (throwable == null && success) {
            // After a row change succeeds while global push is off, the global switch is turned
            // on. That fires onCheckedChanged, which reloads the list.
            if (!UAirship.shared().getPushManager().isPushEnabled()) {
              mOnOffPush.setChecked(true);
            }
          } else {
            // TODO change state of button
            if (getContext() != null) {
              Utils.showShortToast(getContext(), R.string.settings_push_on_off_error);
            }
          }
        }));
  }

  public static Fragment newInstance(final Context _context) {

    return Fragment.instantiate(_context, SettingsFragment.class.getName());
  }

  @Override
  public void onAttach(final Activity activity) {
    super.onAttach(activity);
    // Injection must come before onViewCreated and onResume, because both use injected fields.
    App.getAppComponent().inject(this);
  }

  @Override
  public View onCreateView(final LayoutInflater _inflater, final ViewGroup _container,
      final Bundle _savedInstanceState) {
    return _inflater.inflate(LAYOUT, null);
  }

  @Override
  public void onViewCreated(final View _view, final Bundle _savedInstanceState) {
    super.onViewCreated(_view, _savedInstanceState);
    mLvsCardView = _view.findViewById(R.id.cv_settings_favorite);
    mListView = _view.findViewById(R.id.lv_settings_favorite);

    mOnOffPush = _view.findViewById(R.id.sw_on_off_push);
    // Set before the listener is attached, so the initial state does not trigger onCheckedChanged.
    mOnOffPush.setChecked(UAirship.shared().getPushManager().isPushEnabled());
    mOnOffPush.setOnCheckedChangeListener(this);

    mInfoboxWidget = _view.findViewById(R.id.infobox);
    initInfobox();

    mManageContent = _view.findViewById(R.id.tv_push_manage_content);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Favorites are fetched again on each resume.
    loadFavoritesData();
  }

  @Override
  public void onPause() {
    super.onPause();

    Activity activity = getActivity();
    if (activity != null) {
      // Uses the application context, and the sync is skipped once the fragment is detached.
      PushUtils.syncPush(activity.getApplicationContext(), mWeatherRepository);
    }
  }

  private void loadFavoritesData() {

    final ParallelTask<Void, Void, List<WeatherLocation>> updateTask =
        new ParallelTask<Void, Void, List<WeatherLocation>>(true) {
          @Override
          protected List<WeatherLocation> doInBackground(final Void... _params) {
            List<WeatherLocation> locations =
                mWeatherRepository.getFavorites(true).blockingFirst();
            return locations;
          }

          @Override
          protected void onPostExecute(final List<WeatherLocation> _result) {
            super.onPostExecute(_result);

            List<WeatherLocation> alarmRegionWeatherLocations = new ArrayList<WeatherLocation>();
            // Keeps only favorites whose alarm region id is above zero. For example, ids 0, 3 and
            // -1 leave just the one with 3.
            for (WeatherLocation weatherLocation : _result) {
              if (weatherLocation.getAlarmRegionId() > 0) {
                alarmRegionWeatherLocations.add(weatherLocation);
              }
            }

            // Visibility follows all favorites, not the filtered ones, so the card can show an
            // empty list when no favorite has an alarm region.
            if (_result != null && _result.size() > 0) {
              mLvsCardView.setVisibility(View.VISIBLE);
              mInfoboxWidget.setVisibility(View.GONE);
              mManageContent.setVisibility(View.VISIBLE);
            } else {
              mLvsCardView.setVisibility(View.INVISIBLE);
              mInfoboxWidget.setVisibility(View.VISIBLE);
              mManageContent.setVisibility(View.GONE);
            }
            // The adapter is built once and reused by later loads.
            if (mAdapter == null) {
              mAdapter = new ListViewAdapter(getActivity());
              mListView.setAdapter(mAdapter);
            }
            // Rows are enabled only while global push is on; setData then notifyDataSetChanged
            // redraws them.
            mAdapter.setEntryEnable(UAirship.shared().getPushManager().isPushEnabled());
            mAdapter.setData(alarmRegionWeatherLocations);
            mAdapter.notifyDataSetChanged();
          }
        };
    updateTask.executeParallel();
  }

  private void initInfobox() {
    // The infobox shows this text with an info icon while there are no favorites.
    String textInfoBox = getString(R.string.warnings_info_add_swiss_favorite);
    Bundle infoboxBundle = new Bundle();
    infoboxBundle.putString(InfoboxWidget.KEY_ALERT_MSG, textInfoBox);
    infoboxBundle.putInt(InfoboxWidget.KEY_ALERT_ICON, R.drawable.ic_info);
    mInfoboxWidget.setArguments(infoboxBundle);
    mInfoboxWidget.setContentDescription(textInfoBox);
  }

  @Override
  public void onCheckedChanged(final CompoundButton _compoundButton, final boolean _isChecked) {

    // Only the global push switch is handled here. It updates the onboarding setting and reloads
    // the list so row enablement follows.
    if (_compoundButton.getId() == R.id.sw_on_off_push) {
      mOnBoardingManager.setPushNotificationsEnabled(_isChecked);
      loadFavoritesData();
    }
  }

}
