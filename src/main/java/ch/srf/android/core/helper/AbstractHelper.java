// The context a helper works in (an activity when one was given).
package ch.srf.android.core.helper;

import android.app.Activity;
import android.content.Context;

import ch.srf.android.core.intf.aware.ContextAware;

public class AbstractHelper implements ContextAware {
    private Context context;

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public Activity getActivity() {
        return context instanceof Activity ? (Activity) context : null;
    }
}
