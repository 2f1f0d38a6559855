/*
 * Lets the context an object works in be set and read.
 */
package ch.srf.android.core.intf.aware;

import android.content.Context;

public interface ContextAware {
    Context getContext();

    void setContext(Context context);
}
