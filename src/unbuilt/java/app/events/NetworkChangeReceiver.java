/*
 * Broadcast receiver that turns each connectivity change into shared network details and
 * online/offline callbacks. onReceive reads the active network, writes the transport flags and
 * operator name into the shared NetworkInfo2 instance, then calls notifyNetworkChange.
 * notifyNetworkChange compares against the online field and notifies the registry's network
 * listeners only when the state flips. updateCapabilities fills the same NetworkInfo2 fields from
 * a NetworkCapabilities object but sends no notifications.
 */
package app.events;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Listens for changes in connectivity.
 * Informs listeners when internet access is gained or lost.
 */
public final class NetworkChangeReceiver extends BroadcastReceiver {

    public final Context context;
    public NetworkCallbackHandler connectionInfo = null;
    public Boolean online;
    public Boolean bluetoothActive;

    /**
     * Sets up the receiver and registers it with the SDK registry.
     */
    public NetworkChangeReceiver(Context context) {
        // The receiver is kept in the registry beyond the caller's lifetime, so it holds the
        // application context rather than the one passed in.
        this.context = context.getApplicationContext();
        SdkRegistry.get().extraListeners.add(this);
        // Starting offline means the first connected broadcast always fires onNetworkAvailable.
        online = false;
        bluetoothActive = false;
    }

    /**
     * Static, and the receiver is used only for its context to reach the telephony service; a null
     * capabilities object clears every flag.
     */
    public static void updateCapabilities(NetworkChangeReceiver receiver, NetworkCapabilities capabilities) {
        if (capabilities != null) {
            NetworkInfo2.getInstance().bluetooth = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH);
            NetworkInfo2.getInstance().wifi = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
            NetworkInfo2.getInstance().mobileData = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
            // The operator name is read only for cellular transport; every other case stores an
            // empty string, so stale names don't linger.
            if(NetworkInfo2.getInstance().mobileData){
                TelephonyManager telephonyManager = (TelephonyManager)receiver.context.getSystemService(Context.TELEPHONY_SERVICE);
                NetworkInfo2.getInstance().operatorName = telephonyManager.getNetworkOperatorName();
            }
            else{
                NetworkInfo2.getInstance().operatorName = "";
            }

        } else {
            NetworkInfo2.getInstance().bluetooth = false;
            NetworkInfo2.getInstance().wifi = false;
            NetworkInfo2.getInstance().mobileData = false;
            NetworkInfo2.getInstance().operatorName = "";
        }
    }

    public void notifyNetworkChange(String typeName, boolean isConnected) {
        if (typeName != null) {
            typeName.equals("");
        }
        // State changes are edge-triggered: for the inputs connected, connected, disconnected,
        // listeners get one onNetworkAvailable and then one onNetworkLost.
        if (isConnected) {
            if (!this.online) {
                // Internet restored
                SdkRegistry.get().online = true;
                for (NetworkStateListener networkStateListener : SdkRegistry.get().networkStateListeners) {
                    // Null entries in the listener list are skipped rather than failing the whole
                    // notification.
                    if (networkStateListener != null) {
                        networkStateListener.onNetworkAvailable();
                    }
                }
                this.online = true;
            }
        } else if (this.online) {
            // Internet lost
            SdkRegistry.get().online = false;
            for (NetworkStateListener networkStateListener : SdkRegistry.get().networkStateListeners) {
                if (networkStateListener != null) {
                    networkStateListener.onNetworkLost();
                }
            }
            this.online = false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // This is null when there is no active network, which is then treated as disconnected.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if(networkInfo!=null) {
            // At most one of the three flags can be true; other network types leave all three
            // false.
            NetworkInfo2.getInstance().bluetooth = networkInfo.getType() == ConnectivityManager.TYPE_BLUETOOTH;
            NetworkInfo2.getInstance().wifi = networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
            NetworkInfo2.getInstance().mobileData = networkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
            if(NetworkInfo2.getInstance().mobileData){
                TelephonyManager telephonyManager = (TelephonyManager)this.context.getSystemService(Context.TELEPHONY_SERVICE);
                NetworkInfo2.getInstance().operatorName = telephonyManager.getNetworkOperatorName();
            }
            else{
                NetworkInfo2.getInstance().operatorName = "";
            }

        } else {
            NetworkInfo2.getInstance().bluetooth = false;
            NetworkInfo2.getInstance().wifi = false;
            NetworkInfo2.getInstance().mobileData = false;
            NetworkInfo2.getInstance().operatorName = "";
        }

        if(networkInfo!=null) {
            boolean isConnected = networkInfo.isConnected();
                notifyNetworkChange(networkInfo.getTypeName(), isConnected);
        } else {
            // With no active network, an empty type name and false go down the same path as a real
            // disconnect.
            notifyNetworkChange("", false);
        }

    }
}
