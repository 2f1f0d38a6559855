package ch.srf.meteo.activities

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import apiserver.ApiServer
import de.obvovan.lib.kompost.prefs.BasePrefs
import java.time.Duration
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf

/**
 * The older app's host settings as its config feed writes them into its preferences (the keys of
 * its default feed, assets/meteo_config.json), naming the replacement server on its port.
 */
internal fun pointOldAppAt(server: ApiServer) {
    val context = ApplicationProvider.getApplicationContext<Context>()
    val feed = JSONObject(context.assets.open("meteo_config.json").bufferedReader().readText())
    val editor = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE).edit()
    for (key in feed.keys()) editor.putString(key, feed.getString(key).replace("http://localhost/", server.url("/")))
    editor.putLong(BasePrefs.LAST_CONFIG_UPDATE, System.currentTimeMillis())
    editor.putInt(BasePrefs.VERSION_CODE, context.packageManager.getPackageInfo(context.packageName, 0).versionCode)
    editor.commit()
}

/** Lets the main looper (its clock too) and the app's background threads run until [done] or ten seconds pass. */
internal fun idleUntil(done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (done()) return true
        Thread.sleep(20)
    }
    return false
}
