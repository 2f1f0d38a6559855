/*
 * Drives the radar timeline: a range bar whose ticks are forecast frames, a play/pause button and
 * a label with the selected frame's time. A StartRadarClipEvent fills the bar and starts playback.
 * Each thumb move updates the label and posts a RadarFrameChangeEvent. Playback runs in a static
 * Handler that moves both thumbs one tick every 500 ms, wraps to zero, and reschedules itself
 * until a stop message or pause clears its queue. The play button's selected state is the playing
 * flag, and pause and resume restore it.
 */
package ch.srf.meteo.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ch.srf.meteo.R;
import ch.srf.meteo.data.RadarForecastMercator;
import ch.srf.meteo.data.RadarFrame;
import ch.srf.meteo.events.ImageLoadFailedEvent;
import ch.srf.meteo.events.RadarFrameChangeEvent;
import ch.srf.meteo.events.RadarFrameErrorEvent;
import ch.srf.meteo.events.StartRadarClipEvent;
import ch.srf.meteo.util.ForecastUtil;

import com.edmodo.rangebar.RangeBar;
import com.squareup.otto.Subscribe;

import de.obvovan.lib.backend.dataset.ErrorDO;
import de.obvovan.lib.backend.util.BusProvider;
import de.obvovan.lib.backend.util.NetworkUtils;

import java.util.List;

public final class RadarPlayerFragment extends BaseFragment
    implements RangeBar.OnThumbPressListener, RangeBar.OnThumbReleaseListener,
    RangeBar.OnRangeBarChangeListener, View.OnClickListener {

  private static final int LAYOUT = R.layout.fragment_radar_controls;

  private static final String TAG = "RadarPlayerFragment";

  /**
   * Static, so all instances share it; each onViewCreated replaces it with a handler bound to the
   * new range bar.
   */
  private static PlayHandler sPlayHandler;

  private RangeBar mTimes;

  private View mPb;

  private TextView mSelectedTv;

  private Button mPlayBtn;

  private List<RadarFrame> mFrames;

  /**
   * True while playing; onResume uses it to restore playback after a pause.
   */
  private boolean mStatusAtPause;

  private boolean mPaused;

  /**
   * Left thumb index last reported by the range bar; play and stop both start from it.
   */
  private int mLeftIndex;

  /**
   * Set once a non-null feed has arrived; onResume restarts playback only after that.
   */
  private boolean mDataLoaded;

  @Subscribe
  public void onStartRadarClip(final StartRadarClipEvent _event) {
    RadarForecastMercator feed = _event.getRadarForecastMercator();

    if (feed != null) {
      mDataLoaded = true;
      buildView(feed);
      mTimes.setVisibility(View.VISIBLE);
      mPb.setVisibility(View.INVISIBLE);
      mPlayBtn.setEnabled(true);
      // Toggles the play state. From the initially unselected button this starts playback at
      // mLeftIndex, but only when online.
      startStopPlayAnimation(false);
    } else {
      BusProvider.getBus().post(new ImageLoadFailedEvent());
    }
  }

  @Subscribe
  public void onNetworkError(final ErrorDO _error) {
    showNetworkError();
  }

  @Subscribe
  public void onRadarFrameError(final RadarFrameErrorEvent _error) {
    showNetworkError();
  }

  public static Fragment newInstance(final Context _context) {
    return Fragment.instantiate(_context, RadarPlayerFragment.class.getName());
  }

  @Override
  public View onCreateView(final LayoutInflater _inflater, final ViewGroup _container,
      final Bundle _savedInstanceState) {
    return _inflater.inflate(LAYOUT, null);
  }

  @Override
  public void onViewCreated(final View _view, final Bundle _savedInstanceState) {
    super.onViewCreated(_view, _savedInstanceState);

    mTimes = _view.findViewById(R.id.radar_range_bar);
    mTimes.setEnabled(false);
    mTimes.setOnThumbPressListener(this);
    mTimes.setOnThumbReleaseListener(this);
    mTimes.setOnRangeBarChangeListener(this);
    mTimes.requestFocus();

    mPb = _view.findViewById(R.id.pb);

    mSelectedTv = _view.findViewById(R.id.radar_selected_tv);

    mPlayBtn = _view.findViewById(R.id.radar_play_btn);
    mPlayBtn.setOnClickListener(this);

    _view.setOnTouchListener(new View.OnTouchListener() {

      @Override
      public boolean onTouch(final View _v, final MotionEvent _event) {
        // don't let the touch events pass through the rangebar and maybe trigger the view pager behind the
        // flipper
        // therefore consume the event in an empty OnTouchListener
        return true;
      }
    });
    // Must follow the lookup of mTimes, since the handler keeps this range bar.
    sPlayHandler = new PlayHandler(mTimes);
  }

  private void buildView(final RadarForecastMercator _feed) {
    List<RadarFrame> frames = _feed.getFrames();

    if ((frames != null) && (!frames.isEmpty())) {
      mTimes.setEnabled(true);
      mTimes.setTickCount(frames.size());
      // Both thumbs sit on one tick, and the left one is the frame shown.
      mTimes.setThumbIndices(0, 0);
      int idx = 0;

      // Counts the leading frames of type "radar". For example, types radar, radar, forecast give
      // idx 2, so the last measurement index is 1. If no frame leads with radar, -1 is passed.
      while (idx < frames.size() && frames.get(idx).getType().equals("radar")) {
        idx++;
      }

      mTimes.setLastIndexOfMeasurement(idx - 1);
      mTimes.requestFocus();
      mFrames = frames;
    }
  }

  @Override
  public void onIndexChangeListener(final RangeBar _rangeBar, final int _leftThumbIndex,
      final int _rightThumbIndex) {
    mLeftIndex = _leftThumbIndex;
    // The bound check keeps the label update inside the frame list, but the change event is posted
    // either way.
    if (mFrames != null && _leftThumbIndex < mFrames.size()) {
      String time = ForecastUtil.getFormattedHourTime(mFrames.get(mLeftIndex).getFrameCalendar());
      mSelectedTv.setText(time);
      mSelectedTv.setContentDescription(getString(R.string.maps_radar_control_release_cd, time));
      mSelectedTv.requestFocus();
    }
    BusProvider.getBus().post(new RadarFrameChangeEvent(_leftThumbIndex));
  }

  @Override
  public void onPress() {
  }

  @Override
  public void onRelease() {
    // Releasing a thumb during playback toggles it off, and the stop message pins the thumbs at
    // the release index.
    if (mPlayBtn.isSelected()) {
      startStopPlayAnimation(true);
    }
  }

  @Override
  public void onClick(final View _v) {
    if (_v.getId() == R.id.radar_play_btn) {
      startStopPlayAnimation(true);
    }
  }

  private void startStopPlayAnimation(final boolean _track) {
    // Returns early when detached, or when offline and not playing, leaving the button state
    // unchanged. Stopping needs no network.
    if (getActivity() == null) {
      return;
    }

    boolean isConnected = NetworkUtils.isOnline(getActivity());
    if (!isConnected && !mPlayBtn.isSelected()) {
      return;
    }

    // The button's selected state is the playing flag, so this toggle decides between play and
    // stop below.
    mPlayBtn.setSelected(!mPlayBtn.isSelected());

    if (mPlayBtn.isSelected()) {
      mStatusAtPause = true;
      mPlayBtn.setContentDescription(getString(R.string.maps_forecast_radar_pause_cd));
      // Playback begins one tick after the current index, modulo the tick count.
      sPlayHandler.sendMessage(sPlayHandler.getPlayMessage(mLeftIndex));
    } else {
      mStatusAtPause = false;
      mPlayBtn.setContentDescription(getString(R.string.maps_forecast_radar_play_cd));
      // The stop message pins both thumbs on mLeftIndex and clears any queued play steps.
      sPlayHandler.sendMessage(sPlayHandler.getStopMessage(mLeftIndex));
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    mPaused = false;
    sPlayHandler.removeCallbacksAndMessages(null);
  }

  @Override
  public void onPause() {
    mPaused = true;
    // Clears the queued play steps so the timeline stops advancing while paused.
    sPlayHandler.removeCallbacksAndMessages(null);
    super.onPause();
  }

  @Override
  public void onResume() {
    if (mPaused) {
      if (mDataLoaded && NetworkUtils.isOnline(getActivity())) {
        // Sets the button to the opposite of the saved state so the toggle lands back on it. For
        // example, a saved playing state gives unselected here, which is then toggled to selected,
        // and playback starts.
        mPlayBtn.setSelected(!mStatusAtPause);
        startStopPlayAnimation(false);
      }
      mPaused = false;
    }
    super.onResume();
  }

  private void showNetworkError() {
    mPb.setVisibility(View.INVISIBLE);
  }

  private static class PlayHandler extends Handler {

    private static final int STOP_MOTION_DELAY = 500;

    private static final int PLAY = 1;

    private static final int STOP = 0;

    private RangeBar mInnerTimes;

    public PlayHandler(final RangeBar _rangeBar) {
      super();
      mInnerTimes = _rangeBar;
    }

    @Override
    public void handleMessage(final Message _msg) {
      switch (_msg.what) {
        case STOP:
          mInnerTimes.setThumbIndices(_msg.arg1, _msg.arg1);
          removeCallbacksAndMessages(null);
          break;
        case PLAY:
          // itemCount must be > 1, otherwise we get stuck
          int next = _msg.arg1;
          mInnerTimes.setThumbIndices(next, next);
          // Each PLAY step schedules the next one, so playback loops until the queue is cleared.
          sendMessageDelayed(getPlayMessage(next), STOP_MOTION_DELAY);
          break;
        default:
          break;
      }
      super.handleMessage(_msg);
    }

    private Message getPlayMessage(final int _index) {
      Message play = new Message();
      play.what = PLAY;
      // Wraps to the first tick: with 5 ticks, index 4 gives 0.
      play.arg1 = (_index + 1) % mInnerTimes.getTickCount();
      return play;
    }

    private Message getStopMessage(final int _index) {
      Message stop = new Message();
      stop.what = STOP;
      stop.arg1 = _index;
      return stop;
    }

  }

}
