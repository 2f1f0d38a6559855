package ch.srf.android.core.intf.callback;

/**
 * A callback that forwards its events to the callbacks given to its constructor.
 * Uses the isObsolete() of both callbacks.
 */
public class CallbackMulticaster<T> implements Callback<T> {

    private Callback<T> first;
    private Callback<T> second;

    public CallbackMulticaster(Callback<T> a, Callback<T> b) {
        first = a;
        second = b;
    }

    /**
     * first is always notified before second, and a null slot is skipped.
     */
    public void onSuccess(T t) {
        if (first != null)
            first.onSuccess(t);
        if (second != null)
            second.onSuccess(t);
    }

    public void onError(Throwable t) {
        if (first != null)
            first.onError(t);
        if (second != null)
            second.onError(t);
    }

    /**
     * Obsolete as soon as either callback is; a null slot counts as not obsolete.
     */
    public boolean isObsolete() {
        return (first != null && first.isObsolete()) || (second != null && second.isObsolete());
    }

}
