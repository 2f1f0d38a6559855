/*
 * Pushes an event.core.heartbeat event onto the shared event bus at a fixed interval on the main
 * thread. schedule posts the first run after the given delay, and each run reposts itself with the
 * latest timeout. Calling schedule a second time starts a second chain of runs alongside the
 * first.
 */
package ch.srf.android.core.event.adapter;

import android.os.Handler;
import android.os.Looper;

import ch.srf.android.core.event.EventBus;
import ch.srf.android.core.helper.LogHelper;

public class HeartbeatAdapter implements Runnable, EventBus.Consumer {

    private EventBus eventBus;

    private Handler handler;

    private long timeout;

    public HeartbeatAdapter() {
        eventBus = new EventBus(this);
        handler = new Handler(Looper.getMainLooper());
    }

    public void schedule(long timeout) {
        this.timeout = timeout;
        handler.postDelayed(this, timeout);
    }

    @Override
    public void onEventBusEvent(EventBus.Event event) {

    }

    @Override
    public void run() {
        fireHeartBeat();
        handler.postDelayed(this, timeout);
    }

    protected void fireHeartBeat() {
        if (LogHelper.isEnabled(LogHelper.DEBUG)) {
            LogHelper.log(this, LogHelper.DEBUG, "fire heartbeat");
        }

        eventBus.push("event.core.heartbeat");
    }
}
