// Stand-in for a class missing from the in-tree library de.obvovan.lib: the holder of the
// process-wide Otto event bus, written from its callers. Events posted off the main thread are
// handed to the main thread. Otto keeps no sticky events, so the sticky flag posts like any other.
package de.obvovan.lib.backend.util;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

public final class BusProvider {
    private static final Bus BUS = new Bus(ThreadEnforcer.MAIN) {
        @Override
        public void post(final Object event) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                super.post(event);
            } else {
                new Handler(Looper.getMainLooper()).post(() -> super.post(event));
            }
        }
    };

    private BusProvider() {
    }

    public static Bus getBus() {
        return BUS;
    }

    public static void post(Object event, boolean sticky) {
        BUS.post(event);
    }
}
