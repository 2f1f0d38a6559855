/*
 * Listens for connectivity and Wi-Fi state broadcasts. For each broadcast that has extras, it
 * starts a thread that checks the active network state every 100 ms for up to 5 seconds. As soon
 * as the state is CONNECTED or DISCONNECTED, or the time runs out, it posts an
 * event.core.connectivityChanged event carrying the NetworkUtil.isConnected result to the shared
 * event bus.
 */
package ch.srf.android.core.event.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import ch.srf.android.core.event.EventBus;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.util.NetworkUtil;

public class NetworkStateReceiverAdapter extends BroadcastReceiver {

    private static final String CONNECTIVITY_CHANGE = "android.net.conn.CONNECTIVITY_CHANGE";

    private static final String WIFI_STATE_CHANGED = "android.net.wifi.WIFI_STATE_CHANGED";

    public static void register(Context context) {
        final IntentFilter filter = new IntentFilter();
        filter.addAction(CONNECTIVITY_CHANGE);
        filter.addAction(WIFI_STATE_CHANGED);

        // Each call registers a new receiver instance that is not kept, so calling it twice
        // delivers every broadcast to two receivers.
        context.registerReceiver(new NetworkStateReceiverAdapter(), filter);
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            final ConnectingObserver observer = new ConnectingObserver(context);
            observer.start();
        }
    }

    static class ConnectingObserver extends Thread implements EventBus.Consumer {

        private static final int TIMEOUT = 5 * 1000;

        private Context context;

        private long startTime;

        private Handler handler;

        ConnectingObserver(Context context) {
            super();

            // Bound to the looper of the constructing thread, which is the receiver's thread in
            // onReceive. pushEvent therefore runs its work there rather than on this polling
            // thread.
            handler = new Handler();
            this.context = context;
            this.startTime = System.currentTimeMillis();
        }

        @Override
        public void run() {
            NetworkInfo.State state = NetworkInfo.State.UNKNOWN;
            // Sleep comes first, so the state is read at the earliest 100 ms after start. An
            // interrupt is only logged, and polling continues.
            while (!isTimeout()) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    LogHelper.log(this, LogHelper.WARN, "interrupted");
                }

                state = getNetworkState();

                LogHelper.log(this, LogHelper.VERBOSE, "network state: {0} - {1}", state,
                        isTimeout());

                // Any other state, including UNKNOWN when there is no active network, keeps the
                // loop polling.
                if (NetworkInfo.State.CONNECTED == state || NetworkInfo.State.DISCONNECTED == state) {
                    pushEvent(NetworkUtil.isConnected(context));
                    return;
                }
            }

            LogHelper.log(this, LogHelper.VERBOSE, "end observing after timeout");
            // After the 5 s limit the event is still sent, carrying whatever the connection check
            // reports at that moment.
            pushEvent(NetworkUtil.isConnected(context));
        }

        boolean isTimeout() {
            return TIMEOUT <= System.currentTimeMillis() - startTime;
        }

        NetworkInfo.State getNetworkState() {
            final ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

            return networkInfo != null ? networkInfo.getState() : NetworkInfo.State.UNKNOWN;
        }

        void pushEvent(boolean connected) {
            handler.post(() -> {
                // push reaches every attached consumer. This observer is attached only around the
                // call, so it also receives the event, which its empty onEventBusEvent ignores.
                EventBus bus = new EventBus(ConnectingObserver.this).attach();
                bus.push("event.core.connectivityChanged", connected);
                bus.detach();
            });
        }

        @Override
        public final void onEventBusEvent(EventBus.Event event) {

        }
    }
}
