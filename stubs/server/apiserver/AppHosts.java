/*
 * Part of the web API replacement server (test scope): sets the app's host settings, the remote
 * config values meteoApiHost, srfApiHost, cmsHost, mappHost and udpHost the app's DI builds its "https://" base URLs
 * from, to the server's HTTPS host, in a Robolectric test of the app. The values go where the app
 * reads them: the defaults of its FirebaseRemoteConfig (after the app's own XML defaults are in).
 */
package apiserver;

import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import ch.srf.meteo.AppComponent;
import ch.srf.meteo.HiltMeteoApplication;
import ch.srf.meteo.data.source.config.MeteoFirebaseConfigManager;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

final class AppHosts {
    static final String[] KEYS = {"meteoApiHost", "srfApiHost", "cmsHost", "mappHost", "udpHost"};

    private AppHosts() {}

    static void point(String host) {
        Context context;
        try {
            context = ApplicationProvider.getApplicationContext();
        } catch (IllegalStateException notUnderRobolectric) {
            return;
        }
        if (!(context instanceof HiltMeteoApplication app)) return;
        // As the manifest's FirebaseInitProvider does at start (a second call returns this app).
        FirebaseApp.initializeApp(app);
        AppComponent component = (AppComponent) app.generatedComponent();
        // The app's config manager: built once, it loads the app's XML defaults first.
        FirebaseRemoteConfig config = ((MeteoFirebaseConfigManager) component.getConfigManager().get()).getFirebaseConfig();
        Map<String, Object> defaults = new HashMap<>();
        for (Map.Entry<String, FirebaseRemoteConfigValue> e : config.getAll().entrySet()) {
            defaults.put(e.getKey(), e.getValue().asString());
        }
        for (String key : KEYS) defaults.put(key, host);
        Task<Void> set = config.setDefaultsAsync(defaults);
        long until = System.currentTimeMillis() + 10_000;
        while (!set.isComplete() && System.currentTimeMillis() < until) {
            if (Looper.myLooper() == Looper.getMainLooper()) shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
