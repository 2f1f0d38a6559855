/*
 * Reports whether the device has a network, sorts the active connection into a coarse NetworkType
 * and ConnectionQuality pair, and tests whether a host accepts a TCP connection.
 * getNetworkTypeAndConnectionQuality reads the active NetworkInfo, then takes the Wi-Fi signal
 * level from WifiManager or, for mobile data, the network subtype; isWifiConnected builds on its
 * result. The overloads without a Context use the application from Srf.Configuration, which must
 * be set up before they are called.
 */
package ch.srf.android.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.Pair;

import ch.srf.android.Srf;
import ch.srf.android.core.helper.LogHelper;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;

public class NetworkUtil {

    /**
     * Coarse network generations whose toString gives display labels, e.g. T2G prints "2G" and
     * T3GP prints "H (3G+)".
     */
    public enum NetworkType {
        GSM,
        EDGE,
        GPRS,
        T2G,
        T3G,
        T3GP,
        T3GPP,
        T4G,
        T4GP,
        WIFI,
        UNKNOWN;

        @Override
        public String toString() {
            switch (this) {
                case GSM: return "GSM";
                case T2G: return "2G";
                case EDGE: return "EDGE";
                case GPRS: return "GPRS";
                case T3G: return "3G";
                case T3GP: return "H (3G+)";
                case T3GPP: return "H+ (3G++)";
                case T4G: return "4G";
                case T4GP: return "4G+";
                case WIFI: return "WIFI";
                default: return "UNKNOWN";
            }
        }
    }

    /**
     * Quality buckets, with UNKNOWN when no bucket could be chosen.
     */
    public enum ConnectionQuality {
        POOR,
        MODERATE,
        GOOD,
        EXCELLENT,
        UNKNOWN;

        @Override
        public String toString() {
            switch (this) {
                case POOR: return "POOR";
                case MODERATE: return "MODERATE";
                case GOOD: return "GOOD";
                case EXCELLENT: return "EXCELLENT";
                default: return "UNKNOWN";
            }
        }
    }

    /**
     * Answers true when a TCP socket to the URL's host and port connects within timeout
     * milliseconds. No request is sent, and try-with-resources closes the socket right after.
     * Errors, including a malformed URL, go to Functions.uncheckedException with INFO as the log
     * level.
     */
    public static boolean isReachable(String url, final int timeout) {
        return (Boolean) Functions.uncheckedException(() -> {
            URL uri = new URL(url);
            try (Socket socket = new Socket()) {
                socket.connect(
                        new InetSocketAddress(uri.getHost(), uri.getPort() != -1 ? uri.getPort(): uri.getDefaultPort()),
                        timeout
                );
            }
            return true;
        }, "test availability of " + url, LogHelper.INFO, Boolean.class);
    }

    public static boolean isWifiConnected() {
        return isWifiConnected(Srf.Configuration.getApplication());
    }

    public static boolean isWifiConnected(Context context) {
        // True only when the active network is connected and is of Wi-Fi type, because every other
        // case leaves the first part UNKNOWN or a mobile type.
        return NetworkType.WIFI.equals(getNetworkTypeAndConnectionQuality(context).first);
    }

    public static boolean isConnected() {
        return isConnected(Srf.Configuration.getApplication());
    }

    /**
     * Checks the active network through ConnectivityManager; a null NetworkInfo, or any state
     * other than CONNECTED such as CONNECTING, gives false.
     */
    public static boolean isConnected(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            return (info != null && info.getState() == NetworkInfo.State.CONNECTED);
        } catch (SecurityException e) {
            if (LogHelper.isEnabled(LogHelper.ERROR)) {
                LogHelper.log(NetworkUtil.class, LogHelper.ERROR, "requesting network info", e);
            }
            // Without permission to read the network state, the error is logged and the answer is
            // true, so a denied query counts as connected rather than offline.
            return true;
        }
    }

    public static Pair<NetworkType, ConnectionQuality> getNetworkTypeAndConnectionQuality() {
        return getNetworkTypeAndConnectionQuality(Srf.Configuration.getApplication());
    }

    /**
     * Both parts start UNKNOWN and stay so unless the active network is connected and is Wi-Fi or
     * mobile; other types, such as Ethernet, keep UNKNOWN for both.
     */
    public static Pair<NetworkType, ConnectionQuality> getNetworkTypeAndConnectionQuality(Context context) {
        Pair<NetworkType, ConnectionQuality> pair = Functions.uncheckedException(() -> {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();

            NetworkType networkType = NetworkType.UNKNOWN;
            ConnectionQuality quality = ConnectionQuality.UNKNOWN;

            if (info != null && info.isConnected()) {

                if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    networkType = NetworkType.WIFI;
                    // The RSSI is bucketed into 5 levels (0..4). Level 0 leaves the quality
                    // UNKNOWN.
                    int signal = WifiManager.calculateSignalLevel(((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getRssi(), 5);

                    // Levels 1 to 4 map in order to POOR through EXCELLENT, e.g. level 3 gives
                    // GOOD. The signal level only decides quality, so the type is WIFI at any
                    // level.
                    switch (signal) {
                        case 1 : quality = ConnectionQuality.POOR; break;
                        case 2 : quality = ConnectionQuality.MODERATE; break;
                        case 3 : quality = ConnectionQuality.GOOD; break;
                        case 4 : quality = ConnectionQuality.EXCELLENT; break;
                    }
                } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // Mobile quality comes from the radio technology alone, not signal strength.
                    // GPRS, EDGE, CDMA, 1xRTT, IDEN and GSM are POOR, the UMTS, EVDO, HSPA, EHRPD
                    // and TD-SCDMA variants are GOOD, and LTE and IWLAN are EXCELLENT.
                    switch (info.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                            networkType = NetworkType.GPRS;
                            quality = ConnectionQuality.POOR;
                            break;
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                            networkType = NetworkType.EDGE;
                            quality = ConnectionQuality.POOR;
                            break;
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                            networkType = NetworkType.T3G;
                            quality = ConnectionQuality.GOOD;
                            break;
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                            networkType = NetworkType.T2G;
                            quality = ConnectionQuality.POOR;
                            break;
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                            networkType = NetworkType.T3G;
                            quality = ConnectionQuality.GOOD;
                            break;
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                            networkType = NetworkType.T2G;
                            quality = ConnectionQuality.POOR;
                            break;
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                            networkType = NetworkType.T3GP;
                            quality = ConnectionQuality.GOOD;
                            break;
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                            networkType = NetworkType.T3GP;
                            quality = ConnectionQuality.GOOD;
                            break;
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                            networkType = NetworkType.T3GP;
                            quality = ConnectionQuality.GOOD;
                            break;
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                            networkType = NetworkType.T2G;
                            quality = ConnectionQuality.POOR;
                            break;
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                            networkType = NetworkType.T3G;
                            quality = ConnectionQuality.GOOD;
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            networkType = NetworkType.T4G;
                            quality = ConnectionQuality.EXCELLENT;
                            break;
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                            networkType = NetworkType.T3GPP;
                            quality =  ConnectionQuality.GOOD;
                            break;
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                            networkType = NetworkType.T3GPP;
                            quality = ConnectionQuality.GOOD;
                            break;
                        case TelephonyManager.NETWORK_TYPE_GSM:
                            networkType = NetworkType.GSM;
                            quality = ConnectionQuality.POOR;
                            break;
                        case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                            networkType = NetworkType.T3GPP;
                            quality = ConnectionQuality.GOOD;
                            break;
                        case TelephonyManager.NETWORK_TYPE_IWLAN:
                            networkType = NetworkType.T4G;
                            quality = ConnectionQuality.EXCELLENT;
                            break;
                        // An unknown subtype leaves both parts UNKNOWN.
                        case TelephonyManager.NETWORK_TYPE_UNKNOWN: break;
                        // Any subtype not listed above, including codes newer than this list, is
                        // reported as T4GP with EXCELLENT quality.
                        default:
                            networkType = NetworkType.T4GP;
                            quality = ConnectionQuality.EXCELLENT;
                            break;
                    }
                }
            }
            return new Pair<>(networkType, quality);
            }, "requesting network type");

        // A null result from the wrapper becomes an UNKNOWN pair, so callers never receive null.
        return pair == null ? new Pair<>(NetworkType.UNKNOWN, ConnectionQuality.UNKNOWN) : pair;
    }
}
