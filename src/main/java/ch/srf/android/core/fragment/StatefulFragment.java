/*
 * Lets a fragment be told when it becomes or stops being current.
 */
package ch.srf.android.core.fragment;

import ch.srf.android.core.activity.Referrer;

public interface StatefulFragment {
    void setCurrent(boolean isCurrent, Referrer referrer);
}
