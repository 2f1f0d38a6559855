/*
 * Relays location permission results to collectors of eventFlow, which is a read-only view of
 * events.
 */
package ch.srf.android.location;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class LocationEventHolder {
    /**
     * A replay of 1, no extra buffer and DROP_OLDEST mean tryEmit never fails, and each new result
     * replaces the replayed one.
     */
    public final MutableSharedFlow<LocationPermissionResult> events =
            SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.DROP_OLDEST);
    public final SharedFlow<LocationPermissionResult> eventFlow = FlowKt.asSharedFlow(events);

    /** Takes each permission result; the last one stays for late collectors. */
    public void onPermissionResult(LocationPermissionResult result) {
        events.tryEmit(result);
    }
}
