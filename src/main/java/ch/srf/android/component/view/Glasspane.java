/*
 * Lets chosen touches reach views under the pane, based on the hit view rather than on the pane's
 * own children. dispatchTouchEvent asks each registered Interceptor, newest first, whether it
 * wants the event's action, finds the view under the touch in the parent's hierarchy, and lets the
 * interceptor consume the event when it accepts that view. addAllowedAction registers interceptors
 * that invoke a click listener for one view id. setBlockNonAllowed keeps a catch-all blocker at
 * the front of the list, so it is consulted last. Events that no interceptor consumes go to the
 * normal FrameLayout dispatch.
 */
package ch.srf.android.component.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ch.srf.android.core.util.ArrayUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A glasspane is a container view, fitting its parent container.
 * </br>
 * The {@link Glasspane} gives a glasspane view control about the motion of the user.
 * It simply intercepts the touch event, if an interceptor gives advices to do so. It also calls the proper listener method on click events.
 *
 */
public class Glasspane extends FrameLayout {

  /**
   * Touch handler.
   *
   */
  public static interface Interceptor {

    /**
     * Decides by the event alone, before any hit search, whether this interceptor takes part.
     */
    public boolean onMatchEvent(MotionEvent event);

    /**
     * Also decides whether findViewAt may stop at a ViewGroup, so returning true ends the search
     * at the outermost group under the point.
     */
    public boolean onMatchChild(View view);

    /**
     * Returning true consumes the event; false lets lower-priority interceptors try.
     */
    public boolean onIntercept(View view, MotionEvent event);

  }

  /**
   * Consumes every down and up whose point lies in a visible view of the parent, because it
   * accepts any view. Move events pass through.
   */
  static class BlockUnknownInterceptor implements Interceptor {

    @Override
    public boolean onMatchEvent(MotionEvent event) {
      return MotionEvent.ACTION_UP == event.getAction() || event.getAction() == MotionEvent.ACTION_DOWN;
    }

    @Override
    public boolean onIntercept(View view, MotionEvent event) {
      return true;
    }

    @Override
    public boolean onMatchChild(View view) {
      return true;
    }

  }

  /**
   * Order is priority: dispatch walks from the end, so later additions win and index 0 is tried
   * last.
   */
  private List<Interceptor> interceptors = new ArrayList<>();
  private Interceptor blockUnknownInterceptor;

  public Glasspane(Context context) {
    super(context);
  }

  public Glasspane(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public Glasspane(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public Glasspane(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  public void addAllowedAction(View view, OnClickListener onClickListener) {
    addAllowedAction(view, onClickListener, new int[]{MotionEvent.ACTION_UP});
  }

  /**
   * Ids are compared, so any view sharing the control's id matches, and the found view, not the
   * control, is passed to the listener.
   */
  public void addAllowedAction(View control, OnClickListener onClickListener, int[] eventActions) {
    addInterceptor(new Interceptor() {

      @Override
      public boolean onMatchEvent(MotionEvent event) {
        return ArrayUtils.contains(eventActions, event.getAction());
      }

      @Override
      public boolean onMatchChild(View view) {
        return view.getId() == control.getId();
      }

      @Override
      public boolean onIntercept(View child, MotionEvent event) {
        onClickListener.onClick(child);
        return true;
      }

    });
  }

  /**
   * Inserting at index 0 makes the blocker the lowest priority, so allowed actions still get their
   * clicks first. Re-enabling replaces an earlier blocker instead of adding a second one.
   */
  public void setBlockNonAllowed(boolean blockNonAllowedAction) {
    if (blockNonAllowedAction) {
      interceptors.remove(blockUnknownInterceptor);
      blockUnknownInterceptor = new BlockUnknownInterceptor();
      interceptors.add(0, blockUnknownInterceptor);
    } else {
      if (this.blockUnknownInterceptor != null) {
        interceptors.remove(this.blockUnknownInterceptor);
      }
    }
  }

  public void addInterceptors(Collection<Interceptor> interceptors) {
    this.interceptors.addAll(interceptors);
  }

  public void addInterceptor(Interceptor interceptor) {
    this.interceptors.add(interceptor);
  }

  public void removeInterceptors(Collection<Interceptor> interceptors) {
    this.interceptors.removeAll(interceptors);
  }

  public void removeInterceptor(Interceptor interceptor) {
    this.interceptors.remove(interceptor);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    return super.onInterceptTouchEvent(event);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    for (int i = interceptors.size() - 1; i >= 0; i--) {
      Interceptor interceptor = interceptors.get(i);
      if (interceptor.onMatchEvent(event)) {
        // The search starts at the parent and uses raw screen coordinates, so views beside or
        // beneath the pane can be hit. This requires the pane to have a ViewGroup parent.
        View child = findViewAt((ViewGroup) getParent(), (int) event.getRawX(), (int) event.getRawY(), interceptor);
        if (child != null) {
          if (interceptor.onMatchChild(child)) {
            if (interceptor.onIntercept(child, event)) {
              return true;
            }
          }
        }
      }
    }
    return super.dispatchTouchEvent(event);
  }

  /**
   * Returns the topmost hit, trying children from last to first since later children draw on top.
   * A group under the point returns itself only if the interceptor accepts it. A leaf returns
   * itself when shown and containing the point.
   */
  private View findViewAt(View view, int x, int y, Interceptor interceptor) {
    Rect rect = new Rect();
    if (view instanceof ViewGroup) {
      if (interceptor != null && view.getGlobalVisibleRect(rect) && rect.contains(x, y)) {
        if (interceptor.onMatchChild(view)) {
          return view;
        }
      }
      ViewGroup viewGroup = (ViewGroup) view;
      for (int i = viewGroup.getChildCount() - 1; i >= 0; i--) {
        View child = viewGroup.getChildAt(i);
        View subChild = findViewAt(child, x, y, interceptor);
        if (subChild != null && subChild.isShown()) {
          return subChild;
        }
      }
    }
    if (view.isShown() && view.getGlobalVisibleRect(rect) && rect.contains(x, y)) {
      return view;
    }
    return null;
  }
}
