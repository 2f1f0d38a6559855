// Another app of the maker on this device, found by its package or by the link scheme it handles.
package ch.srf.android.eco;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import ch.srf.android.eco.entity.ExternalApp;

public final class SrfApp {
    private static final String SCHEME_SPORT = "srfsport";
    private static final String SCHEME_METEO = "srfmeteo";

    private final Context context;
    private final String packageId;
    private final String scheme;

    private SrfApp(Context context, String packageId, String scheme) {
        this.context = context.getApplicationContext();
        this.packageId = packageId;
        this.scheme = scheme;
    }

    public static SrfApp forExternalApp(ExternalApp app, Context context) {
        return new SrfApp(context, app.getPackageId(), app.getScheme());
    }

    /** The sport app: whichever installed app opens "srfsport://" links. */
    public static SrfApp getSportApp(Context context) {
        return new SrfApp(context, null, SCHEME_SPORT);
    }

    /** The weather app: whichever installed app opens "srfmeteo://" links. */
    public static SrfApp getMeteoApp(Context context) {
        return new SrfApp(context, null, SCHEME_METEO);
    }

    public boolean isInstalled() {
        return getIntent() != null;
    }

    /** An intent that opens the app, or null when it is not installed. */
    public Intent getIntent() {
        PackageManager pm = context.getPackageManager();
        if (packageId != null) {
            Intent launch = pm.getLaunchIntentForPackage(packageId);
            if (launch != null) {
                return launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        }
        if (scheme != null) {
            String link = scheme.contains(":") ? scheme : scheme + "://";
            Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (view.resolveActivity(pm) != null) {
                return view;
            }
        }
        return null;
    }
}
