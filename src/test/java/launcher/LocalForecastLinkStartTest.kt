/*
 * Starts MainActivity from a view intent carrying a local forecast deep link, with StartHost
 * supplying the replacement server, providers, bound services and an online network. The test
 * waits for the day selector and then for the text "Lugano", and finally checks that the server
 * received a GET for forecast point 8003.
 */
package launcher

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import ch.srf.meteo.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The running program reaches the replacement server through its own host settings (its DI writes
 * "https://" + the remote config host): a local forecast link shows that place's forecast.
 */
@RunWith(RobolectricTestRunner::class)
class LocalForecastLinkStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val host = StartHost()

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun aLocalForecastLinkShowsThePlacesForecastFromTheServer() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("meteoapp://home/localforecast/8003")).setClass(context, MainActivity::class.java)
        val activity = Robolectric.buildActivity(MainActivity::class.java, link).setup()

        compose.waitUntil(20_000) { compose.onAllNodesWithTag("day_selector").fetchSemanticsNodes().isNotEmpty() }
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Lugano").fetchSemanticsNodes().isNotEmpty() }
        // The check runs after both waits, so the forecast screen has already loaded. startsWith
        // accepts any query string after the path.
        assertTrue(host.server().requests().any { it.startsWith("GET /meteoapi/forecastpoint/8003") })
        // Ending the activity here shuts it down before StartHost's after() destroys the services
        // and closes the server.
        activity.pause().stop().destroy()
    }
}
