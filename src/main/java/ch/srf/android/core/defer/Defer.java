package ch.srf.android.core.defer;

import java.util.ArrayList;
import java.util.List;

/**
 * A value that becomes available later. Callbacks given to then run once the defer is done, at once
 * when it is done already, on the thread that completes it.
 */
public class Defer<T> {

    public interface Callback<T> {
        void call(T value);
    }

    private final List<Callback<T>> callbacks = new ArrayList<>();
    private boolean done;
    private T result;

    public Defer<T> done() {
        return done(null);
    }

    public Defer<T> done(T value) {
        List<Callback<T>> pending;
        synchronized (this) {
            if (done) {
                return this;
            }
            done = true;
            result = value;
            pending = new ArrayList<>(callbacks);
            callbacks.clear();
        }
        for (Callback<T> callback : pending) {
            callback.call(value);
        }
        return this;
    }

    public Defer<T> then(Callback<T> callback) {
        synchronized (this) {
            if (!done) {
                callbacks.add(callback);
                return this;
            }
        }
        callback.call(result);
        return this;
    }

    public synchronized boolean isDone() {
        return done;
    }

    public synchronized T getResult() {
        return result;
    }
}
