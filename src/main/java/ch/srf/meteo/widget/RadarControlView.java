/*
 * Drives a radar or forecast timeline: a RangeBar whose thumbs the code moves together to one
 * tick, with labels for the selected time, a play button and a measurement-loop toggle. Playback
 * runs through a static PlayHandler that moves the thumbs every 500 ms by re-posting delayed
 * messages to itself; each new instance replaces that shared handler with one bound to its own
 * bar. RangeBar press, release and index callbacks update mIndex and the labels and are forwarded
 * to an OnRadarControlChangeListener. Set the weather type before showing the bar, since the RADAR
 * and RON branches read mWeatherType.
 */
package ch.srf.meteo.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ch.srf.meteo.R;
import ch.srf.meteo.enums.EWeatherLayerType;
import ch.srf.meteo.util.ForecastUtil;

import com.edmodo.rangebar.RangeBar;

import java.util.Calendar;

/**
 * An instance of this class basically is a RangeBar with two TextViews for the time and the selected radar time.
 */
public class RadarControlView extends FrameLayout implements RangeBar.OnThumbPressListener, RangeBar.OnThumbReleaseListener, RangeBar.OnRangeBarChangeListener, View.OnClickListener
{
	/**
	 * Interface for controlling events like slide, press and release
	 */
	public interface OnRadarControlChangeListener 
	{
		/**
		 * called if time slider got a new index
		 * @param index time slider index 
		 */
		void onControlSlide(int index);
		/**
		 * called if time slider is pressed 
		 */
		void onControlPress();
		/**
		 * called if time sliders is released
		 */
		void onControlRelease();
	}

	/**
	 * Steps the slider by chaining delayed messages: each PLAY or PLAY_MEASUREMENT message moves
	 * the thumbs to arg1 and queues the next index, until the queue is cleared.
	 */
	private static class PlayHandler extends Handler
	{
		private static final int PLAY = 1;
		private static final int PLAY_MEASUREMENT = 2;
		private static final int STOP = 0;
		
		/**
		 * time to show one time frame
		 */
		private static final int STOP_MOTION_DELAY = 500;
		
		private final RangeBar mInnerTimes;

		/**
		 * creates a new Handler to manage the time slider motion
		 * @param _times time slider
		 */
		public PlayHandler(RangeBar _times) 
		{
			// Binds to the looper of the constructing thread; init runs during view construction,
			// so frames are applied on that same thread.
			super(Looper.myLooper(), null);
			mInnerTimes = _times;
		}

		@Override
		public void handleMessage(Message _msg) 
		{
			int index = _msg.arg1;
			// An index outside the tick range ends the chain without touching the bar; with zero
			// ticks every index is rejected.
			if (index < 0 || index >= mInnerTimes.getTickCount()) 
			{
				super.handleMessage(_msg);
				return;
			}
			switch (_msg.what) 
			{
				case PLAY:
					mInnerTimes.setThumbIndices(index, index);
					sendMessageDelayed(getPlayMessage(index), STOP_MOTION_DELAY);
					break;
				case STOP:
					mInnerTimes.setThumbIndices(index, index);
					// Clearing the queue drops the next frame already queued, which ends the
					// chain.
					removeCallbacksAndMessages(null);
					break;
				case PLAY_MEASUREMENT:
					mInnerTimes.setThumbIndices(index, index);
					sendMessageDelayed(getMeasurementPlayMessage(index), STOP_MOTION_DELAY);
					break;
			}
			super.handleMessage(_msg);
		}

		private Message getPlayMessage(int _index) 
		{
			Message msg = new Message();
			msg.what = PLAY;
			// Wraps to the first tick after the last: with 12 ticks, index 11 gives (11 + 1) % 12
			// = 0. An index of -1 also yields 0, which is how a restart from mIndex -1 begins at
			// the first frame.
			msg.arg1 = (_index + 1) % mInnerTimes.getTickCount();
			return msg;
		}

		private Message getMeasurementPlayMessage(int _index) 
		{
			Message msg = new Message();
			msg.what = PLAY_MEASUREMENT;
			// Loops over the first half of the ticks only: with 12 ticks the divisor is 6, so
			// index 5 gives 0 and indices 6 to 11 are never reached. Needs at least two ticks,
			// since the divisor is getTickCount() / 2.
			msg.arg1 = (_index + 1) % (mInnerTimes.getTickCount() / 2);
			return msg;
		}
		
		private Message getStopMessage(int _index) 
		{
			Message msg = new Message();
			msg.what = STOP;
			// Carries the index the thumbs are snapped to before the queue is cleared.
			msg.arg1 = _index;
			return msg;
		}

	}
	
	/**
	 * Shared by all instances and replaced in init, so only the bar of the most recently created
	 * view is animated; the lifecycle methods compare mInnerTimes to tell whether it belongs to
	 * this view.
	 */
	private static PlayHandler sPlayHandler;
	
	private Button mPlayBtn;

	private RangeBar mTimesRangeBar;
	
	/**
	 * index of the left thumb, -1 if the position is not available
	 */
	private int mIndex;
	
	private CharSequence mStartContentDescription, mStopContentDesctription;

	private EWeatherLayerType mWeatherType;

	private View mPb, mDivider;
	private TextView mSelectedTv, mRadarText;
	private TextView mThumbTimeTv, mMiddleTimeTv, mRonText, mMeasureLoopTv;

	private boolean mStatusAtPause;
	private boolean mControlPressed;
	private OnRadarControlChangeListener mControlChangeListener;
	private OnClickListener mOnClickListener;

	public RadarControlView(Context context) 
	{
		super(context);
		init(context);
	}

	public RadarControlView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		init(context);
	}
	
	public RadarControlView(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) 
	{
		LayoutInflater.from(context).inflate(R.layout.radar_map_controls, this, true);
		mTimesRangeBar = (RangeBar) findViewById(R.id.radar_range_bar);
		
		// Starts disabled until setRangeBarVisible(true) is called once the ticks are known.
		mTimesRangeBar.setEnabled(false);
		mTimesRangeBar.setOnThumbPressListener(this);
		mTimesRangeBar.setOnThumbReleaseListener(this);
		mTimesRangeBar.setOnRangeBarChangeListener(this);
		
		mTimesRangeBar.requestFocus();
		mPb = findViewById(R.id.pb);
		mSelectedTv = (TextView) findViewById(R.id.radar_selected_tv);
		mRadarText = (TextView) findViewById(R.id.radar_text);
		mRonText = (TextView) findViewById(R.id.ron_text);
		mMeasureLoopTv = (TextView) findViewById(R.id.measure_loop_tv);
		mMeasureLoopTv.setOnClickListener(this);
		mDivider = findViewById(R.id.radar_divider);
		mMiddleTimeTv = (TextView) findViewById(R.id.radar_mittle_time);
		mThumbTimeTv = (TextView) findViewById(R.id.radar_thumb_time);
		mPlayBtn = (Button) findViewById(R.id.radar_play_btn);
		
		sPlayHandler = new PlayHandler(mTimesRangeBar);
		mTimesRangeBar.requestFocus();
	}

	public void setWeatherType(EWeatherLayerType _type) 
	{
		// A null type falls back to RADAR but skips the switch below, so tick height and label
		// visibility keep their previous state; types other than RADAR and RON likewise only reach
		// the bar.
		if(_type == null)
		{
			mWeatherType = EWeatherLayerType.RADAR;
			mTimesRangeBar.setWeatherType(EWeatherLayerType.RADAR);
		}
		else
		{
			mWeatherType = _type;
			mTimesRangeBar.setWeatherType(mWeatherType);
			switch(mWeatherType)
			{
				case RADAR:
					mTimesRangeBar.setTickHeight(getResources().getDimensionPixelSize(R.dimen.controller_tick_height));
					mRadarText.setVisibility(View.VISIBLE);
					mRonText.setVisibility(View.GONE);
					mMeasureLoopTv.setVisibility(View.VISIBLE);
					mDivider.setVisibility(View.VISIBLE);
					break;
				case RON:
					mTimesRangeBar.setTickHeight(0f);
					mRadarText.setVisibility(View.GONE);
					mRonText.setVisibility(View.VISIBLE);
					mMeasureLoopTv.setVisibility(View.GONE);
					mDivider.setVisibility(View.INVISIBLE);
					break;
			}
		}
	}
	
	public int getCurrentPosition() 
	{
		if (mTimesRangeBar != null) 
		{
			// Reports the left thumb, which setCurrentPosition and the play handler set to the
			// same index as the right one.
			return mTimesRangeBar.getLeftIndex();
		}
		return -1;
	}
	
	public void setCurrentPosition(int _currentTimePosition) 
	{
		if (mTimesRangeBar != null) 
		{
			mTimesRangeBar.setThumbIndices(_currentTimePosition, _currentTimePosition);
			invalidate();
		}
	}

	public void setRadarFrameTicks(int nrOfTicks, int indexOfRadarLastPositionestMeasurement) 
	{
		// The tick count set here drives the handler's wrap-around and the measurement/forecast
		// split in onIndexChangeListener.
		mTimesRangeBar.setTickCount(nrOfTicks);
		mTimesRangeBar.setLastIndexOfMeasurement(indexOfRadarLastPositionestMeasurement);
	}

	public void setRangeBarVisible(boolean _visible, String highlightedTime) 
	{
		if (_visible) 
		{
			mTimesRangeBar.setVisibility(View.VISIBLE);
			mPb.setVisibility(View.INVISIBLE);
			mTimesRangeBar.setEnabled(true);
			// Only radar mode shows the highlighted time in the middle label, positioned by the
			// bar.
			if(EWeatherLayerType.RADAR.equals(mWeatherType))
			{
				mMiddleTimeTv.setVisibility(View.VISIBLE);
				mMiddleTimeTv.setText(getResources().getString(R.string.radar_time, highlightedTime));
				mTimesRangeBar.setMiddleTimePosition(mMiddleTimeTv);
			}
			else
			{
				mMiddleTimeTv.setVisibility(View.INVISIBLE);
			}
			if (EWeatherLayerType.RADAR.equals(mWeatherType)) 
			{
				mThumbTimeTv.setLayoutParams(new RelativeLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.radar_range_bar_time_width), getResources().getDimensionPixelSize(R.dimen.radar_range_bar_forecast_time_height)));
			}
			else 
			{
				mThumbTimeTv.setLayoutParams(new RelativeLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.radar_range_bar_forecast_time_width), getResources().getDimensionPixelSize(R.dimen.radar_range_bar_forecast_time_height)));
			}
		} 
		else 
		{
			// While the bar is hidden, the progress view takes its place and the bar stops taking
			// input.
			mTimesRangeBar.setVisibility(View.INVISIBLE);
			mPb.setVisibility(View.VISIBLE);
			mTimesRangeBar.setEnabled(false);
			mMiddleTimeTv.setVisibility(View.INVISIBLE);
			mThumbTimeTv.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void setOnClickListener(OnClickListener l) 
	{
		// Only the play button gets the listener; touches on the rest of this view are consumed by
		// onTouchEvent.
		mOnClickListener = l;
		mPlayBtn.setOnClickListener(l);
	}
	
	public void setRadarControllChangeListener(OnRadarControlChangeListener _listener) 
	{
		mControlChangeListener = _listener;
	}

	public void setMiddleText(Calendar _forecastTime, String _text) 
	{
		if (EWeatherLayerType.RADAR.equals(mWeatherType)) 
		{
			mSelectedTv.setText(_text);
		}
		else 
		{
			String weekDay = ForecastUtil.getWeekDay(getContext(), _forecastTime);
			mSelectedTv.setText(getResources().getString(R.string.forecast_48_time, weekDay, _text));
		}
	}

	public boolean isStatusAtPause() 
	{
		return mStatusAtPause;
	}

	public int getIndex() 
	{
		return mIndex;
	}

	/**
	 * Sets the ContentDescription for the Stop button
	 * @param _contentDescription
	 */
	public void setStopContentDesctription(CharSequence _contentDescription)
	{
		mStopContentDesctription = _contentDescription;
	}
	
	/**
	 * Sets the ContentDescription for the Start button
	 * @param _contentDescription
	 */
	public void setStartContentDescription(CharSequence _contentDescription)
	{
		mStartContentDescription = _contentDescription;
	}
	
	public void startStopPlayAnimation() 
	{
		// The button's selected state is the play state. Starting picks the measurement loop when
		// the measurement toggle is selected; stopping sends a STOP message that snaps the thumbs
		// to mIndex and clears pending frames.
		mPlayBtn.setSelected(!mPlayBtn.isSelected());
		if (mPlayBtn.isSelected()) 
		{
			mStatusAtPause = true;
			mPlayBtn.setContentDescription(mStopContentDesctription);
			Message msg = mMeasureLoopTv.isSelected() ? sPlayHandler.getMeasurementPlayMessage(mIndex) : sPlayHandler.getPlayMessage(mIndex);
			sPlayHandler.sendMessage(msg);
		} 
		else
		{
			mStatusAtPause = false;
			mPlayBtn.setContentDescription(mStartContentDescription);
			Message msg = sPlayHandler.getStopMessage(mIndex);
			sPlayHandler.sendMessage(msg);
		}
	}
	
	public void startPlayAnimation() 
	{
		// Clearing first ensures only one chain of frame messages runs at a time.
		sPlayHandler.removeCallbacksAndMessages(null);
		mStatusAtPause = true;
		mPlayBtn.setSelected(true);
		mPlayBtn.setContentDescription(mStopContentDesctription);
		Message msg = mMeasureLoopTv.isSelected() ? sPlayHandler.getMeasurementPlayMessage(mIndex) : sPlayHandler.getPlayMessage(mIndex);
		sPlayHandler.sendMessage(msg);
	}

	public void stopPlayAnimation() 
	{
		sPlayHandler.removeCallbacksAndMessages(null);
		mStatusAtPause = true;
		mPlayBtn.setSelected(false);
		mPlayBtn.setContentDescription(mStartContentDescription);
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		// Resumes playback only if the button was left playing and the shared handler still drives
		// this view's bar.
		if (sPlayHandler.mInnerTimes == mTimesRangeBar && mPlayBtn.isSelected())
		{
			startPlayAnimation();
		}
	}

	@Override
	protected void onDetachedFromWindow()
	{
		// Pending frames are cleared only when the handler belongs to this view, so detaching an
		// older instance does not stop a newer one.
		if (sPlayHandler.mInnerTimes == mTimesRangeBar)
		{
			sPlayHandler.removeCallbacksAndMessages(null);
		}
		super.onDetachedFromWindow();
	}
	
	/**
	 * Starts only play animation of the radar frames (without the forecast frames)
	 */
	public void startMeasurementPlayAnimation() 
	{
		sPlayHandler.removeCallbacksAndMessages(null);
		mStatusAtPause = true;
		mPlayBtn.setSelected(true);
		mPlayBtn.setContentDescription(mStopContentDesctription);
		Message msg = sPlayHandler.getMeasurementPlayMessage(mIndex);
		sPlayHandler.sendMessage(msg);
	}

	@Override
	public void onIndexChangeListener(RangeBar _rangeBar, int _leftThumbIndex, int _rightThumbIndex) 
	{
		if (mControlChangeListener != null) 
		{
			// The listener is notified before mIndex is stored, so getIndex() still returns the
			// previous index during the callback.
			mControlChangeListener.onControlSlide(_leftThumbIndex);
		}
		mIndex = _leftThumbIndex;
		if(EWeatherLayerType.RADAR.equals(mWeatherType))
		{
			// The second half of the ticks is forecast: with 12 ticks, indices 6 to 11 show the
			// forecast label and 0 to 5 the measurement label.
			if(mIndex >= mTimesRangeBar.getTickCount() / 2)
			{
				mRadarText.setText(getResources().getString(R.string.radar_text_forecast));
				mRadarText.setTextColor(ContextCompat.getColor(getContext(), R.color.navy));
				mRadarText.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
			}
			else
			{
				mRadarText.setText(getResources().getString(R.string.radar_text_measure));
				mRadarText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
				mRadarText.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.meteo_blue_500));
			}
		}
	}

	@Override
	public void onPress() 
	{
		mControlPressed = true;
		if (mControlChangeListener != null) 
		{
			mControlChangeListener.onControlPress();
		}
	}

	@Override
	public void onRelease() 
	{
		mControlPressed = false;
		boolean isRadar = EWeatherLayerType.RADAR.equals(mWeatherType);
		// After a drag, radar shows the middle time again and hides the thumb label; other types
		// keep the thumb label instead.
		mMiddleTimeTv.setVisibility(isRadar ? View.VISIBLE : View.INVISIBLE);
		mThumbTimeTv.setVisibility(isRadar ? View.GONE : View.VISIBLE);
		if (mControlChangeListener != null) 
		{
			mControlChangeListener.onControlRelease();
		}
	}

	/**
	 * Enables or disables the play button
	 * @param _enabled set to false, to disable the play button
	 */
	public void setPlayButtonEnabled(boolean _enabled)
	{
		mPlayBtn.setEnabled(_enabled);
	}
	
	public void setThumbTimePosition(Calendar _forecastTime, String thumbText, int index) 
	{
		if (EWeatherLayerType.RADAR.equals(mWeatherType)) 
		{
			// In radar mode the thumb label follows the thumb only while it is pressed; otherwise
			// the middle label is shown.
			if (mControlPressed) 
			{
				mTimesRangeBar.setThumbTimePosition(mThumbTimeTv, thumbText, index);
				mThumbTimeTv.setVisibility(View.VISIBLE);
				mMiddleTimeTv.setVisibility(View.INVISIBLE);
			} 
			else 
			{
				mThumbTimeTv.setVisibility(View.GONE);
				mMiddleTimeTv.setVisibility(View.VISIBLE);
			}
		} 
		else 
		{
			mThumbTimeTv.setVisibility(View.VISIBLE);
			String weekDay = ForecastUtil.getWeekDay(getContext(), _forecastTime);
			String time = getResources().getString(R.string.forecast_48_time, weekDay, thumbText);
			mTimesRangeBar.setThumbTimePosition(mThumbTimeTv, time, index);
		}
	}

	@Override
	public void onClick(View v) 
	{
		// Handles clicks on the measurement-loop label, the only view registered with this
		// listener, and toggles its selected state.
		boolean measureLoopSelected = !v.isSelected();
		v.setSelected(measureLoopSelected);
		if(measureLoopSelected)
		{
			stopPlayAnimation();
			// Setting mIndex to -1 makes the next frame message start at index 0, so either loop
			// restarts from the first tick; the bar colour marks which loop is active.
			mIndex = -1;
			mTimesRangeBar.setBarColor(ContextCompat.getColor(getContext(), R.color.navy));
			startMeasurementPlayAnimation();
		}
		else
		{
			stopPlayAnimation();
			mIndex = -1;
			mTimesRangeBar.setBarColor(ContextCompat.getColor(getContext(), R.color.white));
			startPlayAnimation();
		}
	}

	public void resetMeasureLoop() 
	{
		// Leaves any running loop unchanged: queued PLAY_MEASUREMENT messages keep re-posting
		// themselves until playback is restarted or stopped.
		mMeasureLoopTv.setSelected(false);
		mTimesRangeBar.setBarColor(ContextCompat.getColor(getContext(), R.color.white));
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent _event) 
	{
		//consume all touches so they don't pass through to the views below
		return true;
	}
}
