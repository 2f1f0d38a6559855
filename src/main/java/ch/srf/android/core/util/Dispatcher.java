/*
 * Posts one Runnable to a Handler, which is on the main looper by default, either at once or after
 * a delay in milliseconds; a timeout of -1 means no delay. dispatch() first clears pending work,
 * so repeated calls leave a single pending run, while dispatch(false) lets posts pile up.
 */
package ch.srf.android.core.util;

import android.os.Handler;
import android.os.Looper;

public class Dispatcher {

    private final Runnable runnable;
    private final Handler handler;
    private int timeout = -1;

    public Dispatcher(Runnable runnable, Handler handler, int timeout) {
        this.runnable = runnable;
        this.handler = handler;
        this.timeout = timeout;
    }

    public Dispatcher(Runnable runnable) {
        this(runnable, -1);
    }

    public Dispatcher(Runnable runnable, int timeout) {
        this(runnable, new Handler(Looper.getMainLooper()), timeout);
    }

    public int getTimeout() {
        return timeout;
    }

    public void cancel() {
        // Removes every callback and message on this handler, not only this runnable, so other
        // posts on a shared handler are dropped too.
        handler.removeCallbacksAndMessages(null);
    }

    public void dispatch(boolean cancel) {
        if(cancel) {
            cancel();
        }
        if (timeout != -1) {
            handler.postDelayed(runnable, timeout);
        } else {
            handler.post(runnable);
        }
    }

    public void dispatch() {
        cancel();
        if (timeout != -1) {
            handler.postDelayed(runnable, timeout);
        } else {
            handler.post(runnable);
        }
    }

}
