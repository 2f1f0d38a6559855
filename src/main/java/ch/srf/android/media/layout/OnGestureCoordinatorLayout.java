/*
 * A CoordinatorLayout whose touch interception can be handed to a gesture listener: once
 * setOnGestureListener gets a non-null listener, each intercepted event goes to a
 * GestureDetectorCompat, and the detector's result decides whether the layout takes the touch
 * stream from its children.
 */
package ch.srf.android.media.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GestureDetectorCompat;

public class OnGestureCoordinatorLayout extends CoordinatorLayout implements OnGestureSupport {
	private GestureDetector.OnGestureListener onGestureListener;
	private GestureDetectorCompat gestureDetector;

	public OnGestureCoordinatorLayout(Context context) {
		super(context);
		onConstruct(context, null);
	}

	public OnGestureCoordinatorLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		onConstruct(context, attrs);
	}

	public OnGestureCoordinatorLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		onConstruct(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// While a detector exists, super.onInterceptTouchEvent is not called; setting a null
		// listener brings it back.
		if (gestureDetector != null) {
			return gestureDetector.onTouchEvent(ev);
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public GestureDetector.OnGestureListener getOnGestureListener() {
		return onGestureListener;
	}

	@Override
	public void setOnGestureListener(GestureDetector.OnGestureListener onGestureListener) {
		this.onGestureListener = onGestureListener;
		gestureDetector = this.onGestureListener != null ? new GestureDetectorCompat(getContext(), this.onGestureListener) : null;
	}

	/**
	 * Empty hook run at the end of every constructor; subclass field initializers have not run yet
	 * at that point.
	 */
	protected void onConstruct(Context context, AttributeSet attrs) {

	}

}
