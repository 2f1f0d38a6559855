package ch.srf.meteo.activities

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import ch.srf.meteo.R
import ch.srf.meteo.ui.warningcenter.WarningCenterActivity
import launcher.Launcher
import launcher.StartHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The older version's links: Android hands a srfmeteo:// link to DeepLinkActivity (its manifest
 * filter), which starts the linked screen over the older home and closes; the linked screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class OldDeepLinkTest {

    @get:Rule
    val host = StartHost()

    @Test
    fun alertLinkOpensTheWarningCentreWithAFavouritesWarnings() {
        pointOldAppAt(host.server())
        addBernToFavourites()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("srfmeteo://alert")).addCategory(Intent.CATEGORY_BROWSABLE)
        assertEquals(DeepLinkActivity::class.java.name, context.packageManager.resolveActivity(link, 0)!!.activityInfo.name)

        val activity = Launcher.follow(Robolectric.buildActivity(DeepLinkActivity::class.java, link).setup()).get()
        assertTrue(activity.toString(), activity is WarningCenterActivity)
        // Bern is listed with its warning region, for which the server has warnings
        val list = activity.requireViewById<ListView>(R.id.warning_center_lv)
        fun texts(v: View): List<String> =
            if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())
        assertTrue(host.server().requests().toString(), idleUntil {
            val rows = list.adapter
            rows != null && (0 until rows.count).any { texts(rows.getView(it, null, list)).any { text -> text.contains("Bern Mittelland") } }
        })
    }
}
