/*
 * A NestedScrollView whose touch interception can be handed to a gesture listener: once
 * setOnGestureListener gets a non-null listener, each intercepted event goes to a
 * GestureDetectorCompat, and the detector's result decides whether the view takes the touch stream
 * from its children.
 */
package ch.srf.android.media.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.core.view.GestureDetectorCompat;
import androidx.core.widget.NestedScrollView;

public class OnGestureNestedScrollView extends NestedScrollView implements OnGestureSupport {
	private GestureDetector.OnGestureListener onGestureListener;
	private GestureDetectorCompat gestureDetector;

	public OnGestureNestedScrollView(Context context) {
		super(context);
		onConstruct(context, null);
	}

	public OnGestureNestedScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		onConstruct(context, attrs);
	}

	public OnGestureNestedScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		onConstruct(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// While a detector exists, the scroll view's own interception in super is skipped; setting
		// a null listener brings it back.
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
