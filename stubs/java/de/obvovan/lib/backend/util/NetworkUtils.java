// Stand-in for a class missing from the in-tree library de.obvovan.lib: network state and the
// user agent of its requests, written from its callers.
package de.obvovan.lib.backend.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

public final class NetworkUtils {
    private NetworkUtils() {
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    /**
     * "prefix/version (Android release; model)"; without a prefix the package name leads.
     */
    public static String getUserAgentString(Context context, String prefix) {
        String name = prefix != null && !prefix.isEmpty() ? prefix : context.getPackageName();
        return name + "/" + BackendUtil.getAppVersionString(context)
                + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }
}
