/*
 * Lets an object be given, and return, its Activity.
 */
package ch.srf.android.core.intf.aware;

import android.app.Activity;

public interface ActivityAware {
	public Activity getActivity();
	public void setActivity(Activity activity);
}
