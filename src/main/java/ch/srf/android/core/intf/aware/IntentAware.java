/*
 * Lets an object be given, and return, the Intent it uses.
 */
package ch.srf.android.core.intf.aware;

import android.content.Intent;

public interface IntentAware {
	public Intent getIntent();
	public void setIntent(Intent intent);
}
