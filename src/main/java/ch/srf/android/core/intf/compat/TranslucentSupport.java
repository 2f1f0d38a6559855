// Missing from the first commit; written from its callers (only the members they use).
package ch.srf.android.core.intf.compat;

import com.readystatesoftware.systembartint.SystemBarTintManager;

public interface TranslucentSupport {
    SystemBarTintManager getSystemBarTintManager();
}
