// Stand-in for a class missing from the in-tree library de.obvovan.lib: stream and version
// helpers of its backend, written from its callers.
package de.obvovan.lib.backend.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class BackendUtil {
    private BackendUtil() {
    }

    public static String convertStreamToString(InputStream in) throws IOException {
        return convertStreamToString(in, "utf-8", 8192);
    }

    public static String convertStreamToString(InputStream in, String charset, int bufferSize) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[bufferSize];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString(charset.trim());
    }

    /** The app's version name, or "" when the package can't be read. */
    public static String getAppVersionString(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name != null ? name : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
