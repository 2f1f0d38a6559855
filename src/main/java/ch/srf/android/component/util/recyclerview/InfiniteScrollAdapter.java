package ch.srf.android.component.util.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

import ch.srf.android.core.intf.callback.Callback;
import ch.srf.android.core.intf.callback.Callback2;
import ch.srf.android.core.intf.callback.PreparableCallback;
import ch.srf.android.core.util.ContextUtil;

/**
 * <p>Adapter for a {@link RecyclerView} that loads next next items if last view is visible.</p>
 * <p>To start loading items, use {@link #loadNext()} or {@link #reloadCurrent()} methods.</p>
 *
 */
public class InfiniteScrollAdapter<T> extends AbstractScrollAdapter implements PreparableCallback<T> {

  /**
   * Used to load the next items, when the last visible item position plus the {@link InfiniteScrollAdapter#visibleThreshold}
   * exceeds the item count.
   */
  public interface OnLoad<T> {
    /**
     * Called to load more items.
     *
     * @param nextPage       The next page to load.
     * @param loadedCallback Callback to mark the loading finished.
     * @return True when the items loading should be locked for the next call, otherwise false.
     */
    public boolean onLoad(int nextPage, Callback<T> loadedCallback);
  }

  public interface OnReset<T> {
    public void onReset();
  }

  /**
   * The threshold for loading next items per column.
   */
  private static final int DEFAULT_VISIBLE_THRESHOLD = 5;

  /**
   * Called on success callback.
   */
  private Callback2.Response<T> onSuccess;
  /**
   * Called whenever there is an error.
   */
  private Callback2.Error onError;
  /**
   * Called when this adapter should be prepared to get back the response object of the request.
   */
  private Callback2.Response<T> onPrepare;
  /**
   * Called when this adapter is or should reset.
   */
  private OnReset onReset;
  /**
   * Last loaded page.
   */
  private int currentPage = -1;
  /**
   * The threshold for loading next items.
   */
  private int visibleThreshold = DEFAULT_VISIBLE_THRESHOLD;
  /**
   * True, whether currently loading items, otherwise false.
   */
  private boolean loading = false;
  /**
   * Callback that is called once the adapter needs to load more items.
   */
  private OnLoad<T> onLoad;

  /**
   * Constructs a new adapter for infinite scrolling.
   *
   * @param onLoad The callback that is called illustrated in {@link OnLoad}.
   */
  public InfiniteScrollAdapter(OnLoad<T> onLoad) {
    this.onLoad = onLoad;
  }

  /**
   * Calls the response with the obtained response object.
   *
   * @param onSuccess The callback that is called on success.
   * @return The builder object.
   */
  public InfiniteScrollAdapter<T> onSuccess(Callback2.Response<T> onSuccess) {
    this.onSuccess = onSuccess;
    return this;
  }

  /**
   * Calls the response with the given {@link Throwable}.
   *
   * @param onError The given error.
   * @return The builder object.
   */
  public InfiniteScrollAdapter<T> onError(Callback2.Error onError) {
    this.onError = onError;
    return this;
  }

  /**
   * Calls the response with the given object to get a modified object.
   *
   * @param onPrepare The given object.
   * @return The build object.
   */
  public InfiniteScrollAdapter<T> onPrepare(Callback2.Response<T> onPrepare) {
    this.onPrepare = onPrepare;
    return this;
  }

  /**
   * Sets the callback called when {@link #onReset()} is called.
   *
   * @param onReset The given callback.
   * @return The build object.
   */
  public InfiniteScrollAdapter<T> onReset(OnReset onReset) {
    this.onReset = onReset;
    return this;
  }

  /**
   * Reloads the last loaded page, by decreasing the current page {@link #setCurrentPage(int)} by {@code 1} and then starting
   * {@link #loadNext()} method.
   */
  public void reloadCurrent() {
    // Stepping back one page makes loadNext request the same page again. For example, currentPage
    // 3 reloads page 3.
    setCurrentPage(getCurrentPage() - 1);
    loadNext();
  }

  /**
   * Start loading the next page.
   */
  public void loadNext() {
    if (!loading) {
      if (isEnabled()) {
        // onLoad's return value becomes the loading flag. True blocks further loads until
        // onSuccess or onError clears it. False lets the next scroll trigger another load.
        loading = onLoad.onLoad(getCurrentPage() + 1, this);
      }
    }
  }

  /**
   * @return The current page.
   */
  public int getCurrentPage() {
    return currentPage;
  }

  /**
   * Sets the current page.
   *
   * @param currentPage The current page to set.
   */
  public void setCurrentPage(int currentPage) {
    this.currentPage = currentPage;
  }

  /**
   * On success.
   */
  @Override
  public void onSuccess(T item) {
    // The page advances on every success, so the next loadNext requests the following page.
    setCurrentPage(getCurrentPage() + 1);
    if (onSuccess != null) {
      onSuccess.handle(item);
    }
    loading = false;
  }

  /**
   * On error.
   */
  @Override
  public void onError(Throwable e) {
    if (onError != null) {
      onError.handle(e);
    }
    loading = false;
  }

  /**
   * On prepare response.
   */
  @Override
  public T onPrepare(T item) {
    if (onPrepare != null) {
      return onPrepare.handle(item);
    }
    return item;
  }

  /**
   * @return True if not bound or the bound context is obsolete, else false.
   */
  @Override
  public boolean isObsolete() {
    // An unbound adapter always counts as obsolete.
    return isBound() ? ContextUtil.isObsolete(recyclerView.getContext()) : true;
  }

  @Override
  protected void onBoundRecyclerView(RecyclerView recyclerView, int columns) {
    // The threshold scales with columns. With 3 columns it is 15 items, which is about five rows
    // before the end.
    visibleThreshold = DEFAULT_VISIBLE_THRESHOLD * columns;
    // After bind, the next loadNext requests page 1. After reset(), onReset runs after this and
    // sets -1, so page 0 is requested.
    currentPage = 0;
    loading = false;
  }

  @Override
  protected void onLastVisibleItemPositionChanged(int currentPosition, int previousPosition) {
    if (loading) {
      return;
    }
    // Example: with 40 items and threshold 5, position 36 gives 41 > 40 and the next page loads.
    // Position 35 gives 40, which loads nothing.
    if (currentPosition + visibleThreshold > getItemCount()) {
      loadNext();
    }
  }

  /**
   * Resets the current page to {@code -1}, marks that is not currently loading and calls the {@link OnReset#onReset()} method
   * if it is set.
   */
  @Override
  protected void onReset() {
    super.onReset();
    // -1 makes the first loadNext after a reset request page 0.
    currentPage = -1;
    loading = false;
    if (onReset != null) {
      onReset.onReset();
    }
  }

}
