/*
 * Checks in the background which packages from a fixed table are installed and joins their short
 * codes into one comma-separated string. The table is filled once by the static block, and
 * doInBackground asks Utils.isAppInstalled about each key through the given PackageManager.
 */
package ch.srf.meteo.tracking;

import android.content.pm.PackageManager;
import android.os.AsyncTask;

import ch.srf.meteo.util.Utils;

import java.util.HashMap;

public class TrackInstalledAppsTask extends AsyncTask<Void, Void, String> {

    /**
     * Maps package name to short code; keys are unique, so each code appears at most once.
     */
    private static final HashMap<String, String> APPS = new HashMap<>();

    static {
        APPS.put("ch.srf.mobile", "srf");
        APPS.put("ch.srf.sport", "srfsp");
        APPS.put("ch.srf.mobile.srfplayer", "srfpl");
        APPS.put("ch.srf.meteo", "srfm");
        APPS.put("de.crowdradio.srf3", "srfr3");
        APPS.put("com.crowdradio.srfvirus", "srfrv");
        APPS.put("com.iAgentur.viasuisse", "srfv");
        APPS.put("ch.rts.rtsinfo", "rts");
        APPS.put("ch.rts.rtssport", "rtssp");
        APPS.put("ch.rts.player", "rtspl");
        APPS.put("ch.couleur3.android", "rtsc3");
        APPS.put("ch.rsr.android", "rtsr");
        APPS.put("ch.rts.mobile.rtskids", "rtsk");
        APPS.put("ch.rsi.mobile", "rsi");
        APPS.put("ch.rsi.sport", "rsisp");
        APPS.put("ch.rsi.player", "rsipl");
        APPS.put("ch.rsi.mobile.rsi_ch", "rsich");
        APPS.put("ch.rsi.mobile.zerovero", "rsiz");
        APPS.put("com.cryms.rsi.canepeo", "rsip");
        APPS.put("ch.swissinfo.mobilelite", "swi");
        APPS.put("ch.swissinfo.player", "swipl");
        APPS.put("it.tvsvizzera.mobile", "tvs");
    }

    private final PackageManager mPackageManager;

    public TrackInstalledAppsTask(PackageManager packageManager) {
        mPackageManager = packageManager;
    }

    @Override
    protected String doInBackground(Void... params) {
        StringBuilder vars = new StringBuilder();
        // HashMap iteration order is unspecified, so the codes' order in the result is not fixed.
        for (String packageName : APPS.keySet()) {
            if (Utils.isAppInstalled(packageName, mPackageManager)) {
                // A comma goes before each code but the first: codes a and b give a,b, and no
                // match gives an empty string.
                if (vars.length() > 0) {
                    vars.append(',');
                }
                vars.append(APPS.get(packageName));
            }
        }
        return vars.toString();
    }

    @Override
    protected void onPostExecute(String installedApps) {
    }
}
