package ch.srf.android.component.util.recyclerview;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Smooth scroller implementation of {@link LinearSmoothScroller LinearSmoothScroller}.
 * This type can be instantiated via {@link #newInstance(Context)} or {@link #newInstance(Context, float)} methods.
 * Starting a scroll can be completed via {@link #center(boolean)}, {@link #adjusting(int)} or {@link #target(int)} methods.
 *
 */
public class SmoothScroller extends LinearSmoothScroller {

  /**
   * Milliseconds per inch of travel. At 480 dpi, 25 / 480 ≈ 0.052 ms per pixel.
   */
  private static final float MILLIS_PER_INCH_DEFAULT = 25f;

  private RecyclerView recyclerView;
  private boolean centerView;
  private Context context;
  /**
   * -1 switches the offset off. For snap, -1 equals LinearSmoothScroller.SNAP_TO_START, so the
   * default aligns the view's start.
   */
  private int adjusting = -1;
  private int snap = -1;

  /**
   * Constructs a new instance of this type by calling {@link #newInstance(Context, float)} with
   * {@code 25} millisPerInch.
   *
   * @param context The context to use.
   * @return A new instance of this type.
   */
  public static SmoothScroller newInstance(Context context) {
    return newInstance(context, MILLIS_PER_INCH_DEFAULT);
  }

  /**
   * Constructs a new instance of this type with the given amount of milliseconds per inch.
   *
   * @param context The context to use.
   * @param millisPerInch The amount of milliseconds to use per inch.
   * @return A new instance of this type.
   */
  public static SmoothScroller newInstance(Context context, float millisPerInch) {
    return new SmoothScroller(context) {
      @Override
      protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Lower values scroll faster. Example: 50 ms per inch at 320 dpi is about 0.156 ms per
        // pixel.
        return millisPerInch / displayMetrics.densityDpi;
      }
    };
  }

  /**
   * Private constructor.
   *
   * @param context The context to set.
   */
  private SmoothScroller(Context context) {
    super(context);
    this.context = context;
  }

  /**
   * Sets the target recycler view.
   *
   * @param recyclerView The recycler view to use.
   * @return The build object.
   */
  public SmoothScroller with(RecyclerView recyclerView) {
    this.recyclerView = recyclerView;
    return this;
  }

  /**
   * Whether to center a given view.
   *
   * @param centerView A value of {@code true} will center a view during scrolling, otherwise no centering of the view is done.
   * @return The build object.
   */
  public SmoothScroller center(boolean centerView) {
    this.centerView = centerView;
    return this;
  }

  /**
   * Sets an offset that is added when aligning the start of the target view to the start of the box.
   * A value of {@code -1} disables the adjusting.
   *
   * @param adjusting The given adjusting
   * @return The build object.
   */
  public SmoothScroller adjusting(int adjusting) {
    this.adjusting = adjusting;
    return this;
  }


  /**
   * Sets the given target.
   *
   * @param target The given target.
   * @return The build object.
   */
  public SmoothScroller target(int target) {
    this.setTargetPosition(target);
    return this;
  }

  /**
   * Sets the given snap-to position.
   *
   * @param snap The given snap-to position.
   * @return The build object.
   */
  public SmoothScroller snap(int snap) {
    this.snap = snap;
    return this;
  }

  /**
   * Creates a custom implementation of a {@link LinearLayoutManager} helper for this type of smooth scroller.
   *
   * @return The build object.
   */
  public LinearLayoutManager buildLinearLayoutManager() {
    return new LinearLayoutManager(context) {

      @Override
      public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Every scroll requested through this layout manager reuses this one scroller. It only
        // resets the target, so the centering, offset and snap settings carry over.
        SmoothScroller.this.setTargetPosition(position);
        startSmoothScroll(SmoothScroller.this);
      }
    };
  }

  /**
   * Creates a custom implementation of a {@link GridLayoutManager} helper for this type of smooth scroller.
   *
   * @param span The amount of columns.
   * @return The build object.
   */
  public GridLayoutManager buildGridLayoutManager(int span) {
    return new GridLayoutManager(context, span) {

      @Override
      public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Same as the linear variant: the shared scroller keeps its settings and only the target
        // changes.
        SmoothScroller.this.setTargetPosition(position);
        startSmoothScroll(SmoothScroller.this);
      }
    };
  }

  @Override
  public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
    // Centering takes precedence over both adjusting and snap. Example: view 100–300 in box 0–1000
    // has centers 200 and 500, which gives +300.
    if (centerView) {
      int ltViewCenterY = viewStart + (viewEnd - viewStart) / 2;
      int ltBoxCenterY = boxStart + (boxEnd - boxStart) / 2;
      return ltBoxCenterY - ltViewCenterY;
    }
    if (adjusting != -1) {
      // Example: box start 0, view start 250 and adjusting 16 give -234. This leaves the view's
      // start 16 px below the box start.
      return boxStart - viewStart + adjusting;
    }
    // The configured snap replaces the snapPreference passed in.
    return super.calculateDtToFit(viewStart,viewEnd,boxStart,boxEnd,snap);
  }

  @Override
  public PointF computeScrollVectorForPosition(int targetPosition) {
    // Without with(), or with a layout manager that is not linear, no direction vector is given.
    if (recyclerView != null) {
      if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
        return ((LinearLayoutManager) recyclerView.getLayoutManager()).computeScrollVectorForPosition(targetPosition);
      }
    }
    return null;
  }

}
