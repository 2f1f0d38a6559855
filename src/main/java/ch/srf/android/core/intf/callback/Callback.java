package ch.srf.android.core.intf.callback;

/** The outcome of an asynchronous call; obsolete callbacks (their screen is gone) are skipped. */
public interface Callback<T> {
    void onSuccess(T result);

    void onError(Throwable t);

    boolean isObsolete();
}
