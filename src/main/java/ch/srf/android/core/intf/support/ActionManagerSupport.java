/*
 * Gives access to the ActionManager that actions register with.
 */
package ch.srf.android.core.intf.support;

import ch.srf.android.core.action.ActionManager;

public interface ActionManagerSupport {
    ActionManager getActionManager();
}
