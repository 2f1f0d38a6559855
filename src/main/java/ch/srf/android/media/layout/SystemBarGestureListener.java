/*
 * Shows and hides the system bars in response to flings while the screen is in landscape or
 * reverse landscape. onFling measures how far the swipe travelled along the axis that fits the
 * orientation and the device type, then shows the bars when that distance passes FLING_OFFSET and
 * hides them otherwise. The listener is also the Runnable posted on its Handler, so the bars hide
 * again SHOW_TIMEOUT ms after being shown.
 */
package ch.srf.android.media.layout;

import android.app.Activity;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;

import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.util.AppUtil;

public class SystemBarGestureListener extends GestureDetector.SimpleOnGestureListener implements Runnable {

	/**
	 * Time in milliseconds before the shown bars are hidden again.
	 */
	private static final int SHOW_TIMEOUT = 5 * 1000;
	/**
	 * Minimum travel in pixels, along the chosen axis, that counts as a fling to show the bars.
	 */
	private static final int FLING_OFFSET = 100;

	// screen orientation values as returned by AppUtil.getScreenOrientation
	private static final int ORIENTATION_LANDSCAPE = 2;
	private static final int ORIENTATION_REVERSE_LANDSCAPE = 3;

	private Handler handler;
	private Activity activity;
	private int currentOrientation;
	private boolean isTablet;

	public SystemBarGestureListener(Activity activity) {
		this.activity = activity;
		handler = new Handler();
		isTablet = AppUtil.isTablet(activity);
	}

	@Override
	public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {

		LogHelper.log(this, LogHelper.VERBOSE, "on fling - {0} / {1}", event1, event2);
		if (event1 == null || event2 == null) {
			LogHelper.log(this, LogHelper.WARN, "missing event on onFling - event1: {0}, event2: {1}", event1, event2);
			return true;
		}

		// Example on a phone in landscape: rawX 600 at the start and 450 at the end gives diff
		// 150, which is above 100, so the bars are shown; in any other orientation calculate stays
		// false and nothing changes.
		float diff = 0;
		boolean calculate = false;
		//noinspection ConstantConditions
		switch (AppUtil.getScreenOrientation(activity)) {
			case ORIENTATION_LANDSCAPE:
				if (!isTablet) {
					diff = event1.getRawX() - event2.getRawX();
				}
				else {
					diff = event1.getRawY() - event2.getRawY();
				}
				calculate = true;
				break;
			case ORIENTATION_REVERSE_LANDSCAPE:
				if (isTablet) {
					diff = event1.getRawY() - event2.getRawY();
				}
				else {
					diff = event2.getRawX() - event1.getRawX();
				}
				calculate = true;
				break;
			default:
				break;
		}

		if (calculate) {
			if (diff > FLING_OFFSET) {
				AppUtil.showSystemUI(activity);
				// Dropping the pending hide first means repeated flings restart the 5 second timer
				// rather than stacking hides.
				handler.removeCallbacks(this);
				handler.postDelayed(this, SHOW_TIMEOUT);
			}
			else {
				AppUtil.hideSystemUI(activity);
			}
		}
		return true;
	}

	@Override
	public void run() {
		// Hides the bars only if the screen is still in one of the two landscape orientations when
		// the timer fires.
		if (ORIENTATION_REVERSE_LANDSCAPE == AppUtil.getScreenOrientation(activity)) {
			AppUtil.hideSystemUI(activity);
		}
		else if (ORIENTATION_LANDSCAPE == AppUtil.getScreenOrientation(activity)) {
			AppUtil.hideSystemUI(activity);
		}
	}

}
