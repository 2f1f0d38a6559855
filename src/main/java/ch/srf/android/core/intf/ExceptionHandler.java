// Missing from the first commit; written from its callers (only the members they use).
package ch.srf.android.core.intf;

import android.content.Context;

public interface ExceptionHandler {
    /** @return true when the exception was handled and must not be rethrown. */
    boolean onUncaughtException(Thread thread, Throwable ex, Context context);
}
