package ch.srf.meteo.activities

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import apiserver.ApiServer
import ch.srf.meteo.App
import ch.srf.meteo.data.location.GeoLocation
import ch.srf.meteo.data.location.Location
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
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

/** Bern among the favourites, as the search screen adds it. */
internal fun addBernToFavourites() {
    val bern = GeoLocation("8001", 46.948, 7.4474, "BER", 101, "Bern Mittelland", "Bern", listOf(
        Location(locId = 8001, locType = "city", langCode = Location.LANG_CODE_DE, translationType = Location.TRANSLATION_TYPE_ORIG,
            locName = "Bern", district = "Bern-Mittelland", country = "Schweiz", province = "BE", locHeight = 540, ch = true)))
    Completable.fromAction { App.getAppComponent().srfWeatherRepository.addToFavorite(bern) }
        .subscribeOn(Schedulers.io()).blockingAwait()
}
