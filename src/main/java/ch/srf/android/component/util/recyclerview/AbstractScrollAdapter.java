package ch.srf.android.component.util.recyclerview;

import android.content.Context;
import android.os.Handler;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import ch.srf.android.core.helper.LogHelper;

/**
 * A RecyclerView adapter that handles scroll events of any RecyclerView. An adapter of this type can be (re-)used by any RecyclerView.
 *
 */
public abstract class AbstractScrollAdapter extends RecyclerView.OnScrollListener {

  /**
   * The recycler view.
   * To be filled by the {@link #bind(RecyclerView)} method with the given reference.
   */
  protected RecyclerView recyclerView;

  /**
   * The handler is built without a Looper, so it binds to the looper of the thread that constructs
   * the adapter, and post() runs there. Construct it on a thread with a looper, normally the main
   * thread.
   */
  private Handler handler = new Handler();
  private RecyclerView.LayoutManager layoutManager;
  /**
   * This is the position last passed to onLastVisibleItemPositionChanged. It starts at 0 and is
   * not cleared by bind, unbind or reset.
   */
  private int lastVisibileItemPosition;

  public Context getContext() {
    return recyclerView != null ? recyclerView.getContext() : null;
  }

  /**
   * Binds the adapter to the given instance of a {@link RecyclerView}.
   * Will assign the {@link RecyclerView.OnScrollListener} to the recyclerView and set locally store in {@link #recyclerView recyclerView } field.
   * This method calls {@link #onBoundRecyclerView(RecyclerView, int)} after adjusting the recyclerView.
   *
   * @param recyclerView The {@link RecyclerView} to bind to.
   */
  public final void bind(RecyclerView recyclerView) {
    // Detach from the previous view first so one adapter never listens to two RecyclerViews.
    // Rebinding the same view removes and re-adds the listener, so it is not registered twice.
    if (this.recyclerView != null) {
      this.recyclerView.removeOnScrollListener(this);
    }
    this.recyclerView = recyclerView;
    recyclerView.addOnScrollListener(this);
    // The layout manager is captured only at bind time. If the view gets a new layout manager
    // later, call bind or reset again, or positions and counts come from the old one.
    layoutManager = this.recyclerView.getLayoutManager();
    // Linear layouts and views with no layout manager report one column. A grid with 3 spans
    // reports 3.
    int spanCount = 1;
    if (layoutManager instanceof GridLayoutManager) {
      spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
      spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
    }
    onBoundRecyclerView(this.recyclerView, spanCount);
  }

  /**
   * @return True if bound, otherwise false.
   */
  public boolean isBound() {
    return recyclerView != null;
  }

  /**
   * Unbinds the adapter from its bound {@link RecyclerView recyclerView} by removing it as scroll listener,
   * then calls {@link #onUnbound()}.
   */
  public final void unbind() {
    // Unbinding keeps the captured layout manager. onUnbound runs even when nothing was bound.
    if (recyclerView != null) {
      recyclerView.removeOnScrollListener(this);
      recyclerView = null;
    }
    onUnbound();
  }

  /**
   * Reseting the adapter. Calls bind(recyclerView) method if bound and calls {@link #onReset()}.
   */
  public final void reset() {
    // Rebinding re-reads the layout manager and span count. onBoundRecyclerView therefore runs
    // before onReset, so the reset state is what remains.
    if (recyclerView != null) {
      bind(recyclerView);
    }
    onReset();
  }

  /**
   * Posts the given runnable to the handler of this adapter, so it is executed later on the handler's thread.
   *
   * @param runnable The runnable to be executed.
   */
  protected void post(Runnable runnable) {
    handler.post(runnable);
  }

  /**
   * @return The {@link RecyclerView recyclerView} layout managers item count.
   */
  protected int getItemCount() {
    return layoutManager != null ? layoutManager.getItemCount() : 0;
  }

  /**
   * Returns the last visible item.
   *
   * @param first Whether to return first position or last position.
   * @return The last visible position.
   */
  private int getLastVisibleItemPosition(boolean first) {
    // Stays 0 when no supported layout manager is set.
    int lastVisibleItem = 0;
    if (layoutManager instanceof StaggeredGridLayoutManager) {
      // Staggered grids report one last position per span, and the largest is used. The first flag
      // has no effect here.
      int[] results = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
      lastVisibleItem = getLastVisibleItem(results);
    } else if (layoutManager instanceof LinearLayoutManager) {
      LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
      // Only completely visible items count, so this returns -1 when none is fully visible.
      // GridLayoutManager is a LinearLayoutManager, so grids take this branch too.
      lastVisibleItem = first ? linearLayoutManager.findFirstCompletelyVisibleItemPosition() : linearLayoutManager.findLastCompletelyVisibleItemPosition();
    } else if (layoutManager instanceof GridLayoutManager) {
      GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
      lastVisibleItem = first ? gridLayoutManager.findFirstCompletelyVisibleItemPosition() : gridLayoutManager.findLastCompletelyVisibleItemPosition();
    }
    return lastVisibleItem;
  }

  /**
   * Returns the last found position.
   *
   * @param lastVisibleItemPositions The given positions to return the maximum position.
   * @return The maximum position found.
   */
  private int getLastVisibleItem(int[] lastVisibleItemPositions) {
    // An empty array gives 0. For example, {7, 9, 8} gives 9, and {-1, -1} gives -1.
    int maxPosition = 0;
    for (int i = 0; i < lastVisibleItemPositions.length; i++) {
      if (i == 0) {
        maxPosition = lastVisibleItemPositions[i];
      } else if (lastVisibleItemPositions[i] > maxPosition) {
        maxPosition = lastVisibleItemPositions[i];
      }
    }
    return maxPosition;
  }

  /**
   * Calls the abstract {@link #onLastVisibleItemPositionChanged(int, int)} method, if {@link #isEnabled() enabled} and when scrolled.
   */
  @Override
  public void onScrolled(RecyclerView view, int dx, int dy) {
    // Purely horizontal scrolls are ignored. Scrolling up reports the first completely visible
    // item, and scrolling down reports the last.
    if (dy != 0) {
      int lastVisibleItemPosition = getLastVisibleItemPosition(dy < 0);
      // -1 means no completely visible item, and the stored position stays as it was.
      if (isEnabled() && lastVisibleItemPosition != -1) {
        if (lastVisibileItemPosition != lastVisibleItemPosition) {
          LogHelper.log(this, LogHelper.VERBOSE, "item position: {0}", lastVisibleItemPosition);
          onLastVisibleItemPositionChanged(lastVisibleItemPosition, lastVisibileItemPosition);
          // The stored position is updated after the callback, so the callback receives the old
          // value as previousPosition.
          lastVisibileItemPosition = lastVisibleItemPosition;
        }
      }
    }
  }

  /**
   * Returns true, if not overwritten to disabled the scroll listener.
   *
   * @return True, when enabled, otherwise false.
   */
  protected boolean isEnabled() {
    return true;
  }

  /**
   * Called when the adapter has been bound to the given recycler view.
   *
   * @param recyclerView RecyclerView to bind.
   * @param columns The amount of columns, obtained from {@link GridLayoutManager#getSpanCount} or {@link StaggeredGridLayoutManager#getSpanCount}.
   */
  protected abstract void onBoundRecyclerView(RecyclerView recyclerView, int columns);

  /**
   * Called when the adapter has been unbound from the given recycler view.
   */
  protected void onUnbound() {

  }

  /**
   * Called on reset.
   */
  protected void onReset() {

  }

  /**
   * Called when the last visible position in the recycler view changed and the adapter is enabled.
   * Calls were obtained from {@link #onScrolled(RecyclerView, int, int) onScrolled(RecyclerView, int, int)} method.
   *
   * @param currentPosition The current visible item position in the recycler view.
   * @param previousPosition The previous visible item position, used to compare to the new visible item position.
   */
  protected abstract void onLastVisibleItemPositionChanged(int currentPosition, int previousPosition);


}
