/*
 * Contract for views that route touch interception through a gesture listener.
 */
package ch.srf.android.media.layout;

import android.view.GestureDetector;

public interface OnGestureSupport {

	void setOnGestureListener(GestureDetector.OnGestureListener onGestureListener);
	GestureDetector.OnGestureListener getOnGestureListener();

}
