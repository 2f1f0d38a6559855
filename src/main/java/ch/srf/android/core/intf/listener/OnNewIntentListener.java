/*
 * Is handed an Intent through onNewIntent.
 */
package ch.srf.android.core.intf.listener;

import android.content.Intent;

public interface OnNewIntentListener {
    void onNewIntent(Intent intent);
}
