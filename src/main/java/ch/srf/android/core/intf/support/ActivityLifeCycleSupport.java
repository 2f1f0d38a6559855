/*
 * Gives access to an ActivityLifeCycleHelper.
 */
package ch.srf.android.core.intf.support;

import ch.srf.android.core.activity.ActivityLifeCycleHelper;

public interface ActivityLifeCycleSupport {
    ActivityLifeCycleHelper getLifeCycleHelper();
}
