/*
 * Gives access to a SystemBarTintManager for tinting the system bars.
 */
package ch.srf.android.core.intf.compat;

import com.readystatesoftware.systembartint.SystemBarTintManager;

public interface TranslucentSupport {
    SystemBarTintManager getSystemBarTintManager();
}
