// Missing from the first commit; written from its callers (only the members they use).
package ch.srf.android.core.intf.aware;

import android.content.Context;

public interface ContextAware {
    Context getContext();

    void setContext(Context context);
}
