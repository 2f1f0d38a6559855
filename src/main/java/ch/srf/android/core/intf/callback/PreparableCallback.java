package ch.srf.android.core.intf.callback;

/** A callback that may transform the result (off the main thread) before onSuccess gets it. */
public interface PreparableCallback<T> extends Callback<T> {
    T onPrepare(T result);
}
