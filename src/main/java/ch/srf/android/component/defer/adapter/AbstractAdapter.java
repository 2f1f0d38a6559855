/*
 * Base for one-shot adapters: attach registers a listener on a component through onAttach, and
 * when a subclass calls done the Defer is resolved and detach is queued.
 */
package ch.srf.android.component.defer.adapter;

import android.os.Handler;
import android.os.Looper;

import ch.srf.android.core.defer.Defer;

public abstract class AbstractAdapter<Component, Result> {

    private Handler handler = new Handler(Looper.getMainLooper());
    private Component source;
    private Defer<Result> defer;

    public AbstractAdapter(Defer<Result> defer) {
        this.defer = defer;
    }

    public void attach(Component source) {
        this.source = source;
        onAttach(source);
    }

    public void detach(Component source) {
        onDetach(source);
    }

    protected Component getSource() {
        return source;
    }

    protected abstract void onAttach(Component component);

    protected abstract void onDetach(Component component);

    protected final void done(Result result) {
        defer.done(result);
        // Queued on the main looper so the listener is removed after the current callback returns,
        // not while it is still running.
        handler.post(() -> detach(source));
    }
}
