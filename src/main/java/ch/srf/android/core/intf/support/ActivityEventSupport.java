/*
 * Declares how callers register and unregister listeners for back presses and new intents, with
 * each add method paired with a matching remove method.
 */
package ch.srf.android.core.intf.support;

import ch.srf.android.core.intf.listener.OnBackPressListener;
import ch.srf.android.core.intf.listener.OnNewIntentListener;

public interface ActivityEventSupport
{
    void addOnBackPressListener(OnBackPressListener listener);
    void removeOnBackPressListener(OnBackPressListener listener);

    void addOnNewIntentListener(OnNewIntentListener listener);
    void removeOnNewIntentListener(OnNewIntentListener listener);
}
