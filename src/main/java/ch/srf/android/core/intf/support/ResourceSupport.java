/*
 * Gives access to a ResourceHelper.
 */
package ch.srf.android.core.intf.support;

import ch.srf.android.core.helper.ResourceHelper;

public interface ResourceSupport {
    ResourceHelper getResourceHelper();
}
