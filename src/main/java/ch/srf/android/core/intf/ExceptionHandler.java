package ch.srf.android.core.intf;

import android.content.Context;

public interface ExceptionHandler {
    /** @return true when the exception was handled and must not be rethrown. */
    boolean onUncaughtException(Thread thread, Throwable ex, Context context);
}
