// Missing from the first commit; written from its callers (only the members they use).
package ch.srf.android.core.intf.support;

import ch.srf.android.core.activity.ActivityLifeCycleHelper;

public interface ActivityLifeCycleSupport {
    ActivityLifeCycleHelper getLifeCycleHelper();
}
