// Missing from the first commit; written from its callers (only the members they use).
package ch.srf.android.core.intf.listener;

import android.content.Intent;

public interface OnNewIntentListener {
    void onNewIntent(Intent intent);
}
