/*
 * Runs the older search screen under Robolectric against a replacement server that is started for
 * this test only. The app's host settings are pointed at the server, the screen is built with the
 * extras its own start method uses, and a name is typed. The test waits for the list to fill, then
 * checks the first row and the request the server recorded. The server is closed in finally, so a
 * failed assertion does not leave it running.
 */
package ch.srf.meteo.activities

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import apiserver.ApiServer
import ch.srf.meteo.R
import launcher.Launcher
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The older search screen: typing a name lists the places the server finds for it. */
@RunWith(RobolectricTestRunner::class)
class OldSearchTest {

    @Test
    fun searchScreenFindsAPlaceOnTheServer() {
        // the process start: the manifest's content providers (FirebaseApp), as Android creates them
        Launcher.installProviders(ApplicationProvider.getApplicationContext())
        // Started before pointOldAppAt, which needs the server's URL to rewrite the feed's hosts.
        val server = ApiServer.start()
        try {
            pointOldAppAt(server)
            // the intent SearchActivity.showInstance starts it with
            val intent = Intent(ApplicationProvider.getApplicationContext(), SearchActivity::class.java)
                .putExtra(SearchActivity.FAV_EXTRA, false)
            val activity = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
            // No submit action follows, so the typed text alone has to lead to the request checked
            // at the end.
            activity.requireViewById<EditText>(R.id.searchview_et).setText("Bern")
            val list = activity.requireViewById<ListView>(R.id.search_content_lv)
            // A null adapter or a count of zero keeps idleUntil waiting; after ten seconds it
            // returns false and the assertion fails.
            assertTrue(idleUntil { (list.adapter?.count ?: 0) > 0 })
            val texts = mutableListOf<String>()
            fun collect(v: View) {
                if (v is TextView) texts += v.text.toString()
                if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
            }
            // Only the first row is inflated, with no view to reuse, so Bern must be in that row.
            collect(list.adapter.getView(0, null, list))
            assertTrue(texts.toString(), texts.any { it.contains("Bern") })
            assertTrue(server.requests().contains("GET /meteo/geolocationNames?query=Bern&limit=10"))
        } finally {
            server.close()
        }
    }
}
