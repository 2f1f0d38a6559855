package ch.srf.android.location;

import kotlinx.coroutines.flow.I_2;
import kotlinx.coroutines.flow.O_2;
import kotlinx.coroutines.flow.i;

/**
 * Holds one event source and a second object built over that same instance.
 */
public final class LocationEventHolder {
    public final O_2 events = i.b(6, null);
    public final I_2 eventFlow = new I_2(events);
}
