/*
 * Vertical scroll view that leaves mostly horizontal gestures to its children. dispatchTouchEvent
 * records the down point and re-judges the gesture on each move. The intercept and touch handlers
 * refuse the event while the gesture is not vertical.
 */
package ch.srf.android.component.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class NestedVerticalScrollView extends NestedScrollView {

  private Pair<Float,Float> downPoint;
  private boolean scrollingEnabled = true;

  public NestedVerticalScrollView(Context context) {
    super(context);
  }

  public NestedVerticalScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public NestedVerticalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      downPoint = new Pair<>(event.getX(), event.getY());
      scrollingEnabled = true;
    } else if (1 == event.getAction()) {
      downPoint = null;
      scrollingEnabled = true;
    } else if (downPoint != null && MotionEvent.ACTION_MOVE == event.getAction()) {
      float dx = Math.abs(event.getX() - downPoint.first);
      float dy = Math.abs(event.getY() - downPoint.second);
      // Measured from the down point on every move, so the decision can flip during a gesture. For
      // example, dx 30 and dy 10 disables scrolling, and a tie also disables it.
      scrollingEnabled = dx < dy;
    }
    return super.dispatchTouchEvent(event);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    return scrollingEnabled && super.onInterceptTouchEvent(event);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    return scrollingEnabled && super.onTouchEvent(event);
  }

}
