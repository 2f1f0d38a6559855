/*
 * Combines up to three handlers into a PreparableCallback: prepare transforms a result before
 * delivery, success receives it, and error receives failures. When no error handler is given,
 * failures are logged at error level instead. Calling in(context) ties isObsolete to
 * ContextUtil.isObsolete for that context; without it the callback is never obsolete.
 */
package ch.srf.android.core.intf.callback;

import android.content.Context;

import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.util.ContextUtil;

/**
 * Callback for the core module
 */
public class Callback2<S> implements PreparableCallback<S> {

    /**
     * onError ignores the value an error handler returns.
     */
    public interface Error extends Response<Throwable> {
    }

    public interface Response<S> {
        S handle(S response);
    }

    private Response<S> success;
    private Error error;
    private Response<S> prepare;
    private Context context;
    private boolean inContext;

    /**
     * Callback with just a success handler
     */
    public Callback2(Response<S> success) {
        this(success, null);
    }

    /**
     * Callback with success and error handler
     */
    public Callback2(Response<S> success, Error error) {
        this(success, error, null);
    }

    public Callback2(Response<S> success, Error error, Response<S> prepare) {
        this.success = success;
        this.error = error;
        this.prepare = prepare;
    }

    public Callback<S> in(Context context) {
        this.inContext = true;
        this.context = context;
        return this;
    }

    public boolean isObsolete() {
        if (inContext)
            return ContextUtil.isObsolete(context);
        return false;
    }

    public void onError(Throwable t) {
        if (error != null)
            error.handle(t);
        else
            LogHelper.log(this, LogHelper.ERROR, "callback error", t);
    }

    public void onSuccess(S t) {
        // success is not null-checked, so a null success throws NullPointerException here.
        success.handle(t);
    }

    @Override
    public S onPrepare(S t) {
        if (prepare != null)
            t = prepare.handle(t);
        return t;
    }

}
