package ch.srf.meteo.activities

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The older version's links: Android hands a srfmeteo:// link to DeepLinkActivity (its manifest
 * filter), which hands it on and closes. (The stack it starts goes through startActivitiesAsUser,
 * which Robolectric does not record on SDK 35.)
 */
@RunWith(RobolectricTestRunner::class)
class OldDeepLinkTest {

    @Test
    fun linkOfTheOlderVersionReachesDeepLinkActivity() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("srfmeteo://alert")).addCategory(Intent.CATEGORY_BROWSABLE)
        assertEquals(DeepLinkActivity::class.java.name, context.packageManager.resolveActivity(link, 0)!!.activityInfo.name)

        val activity = Robolectric.buildActivity(DeepLinkActivity::class.java, link).setup().get()
        assertTrue(activity.isFinishing)
    }
}
