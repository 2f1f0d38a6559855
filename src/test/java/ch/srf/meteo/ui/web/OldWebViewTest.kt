/*
 * Runs the library WebView and the URI delegate from CustomWebFactory on a plain Robolectric
 * activity. setUp builds the library with the app's BuildConfig, then creates the activity each
 * test uses. Tests read results through Robolectric shadows: the last URL the view loaded, or the
 * next activity the delegate started. Each link test expects handle to return true and to have
 * started an intent whose action or category and data string match the link.
 */
package ch.srf.meteo.ui.web

import android.app.Activity
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import ch.srf.android.Srf
import ch.srf.meteo.BuildConfig
import org.junit.Before
import android.content.Intent
import apiserver.ApiServer
import ch.srf.android.component.view.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The library web view and the old app's URI handling (CustomWebFactory). */
@RunWith(RobolectricTestRunner::class)
class OldWebViewTest {

    /**
     * Built anew in setUp for every test, so activities started by one test are never read by the
     * next.
     */
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        Srf.setup(ApplicationProvider.getApplicationContext<Application>()).withBuildConfig(BuildConfig::class.java).build()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @Test
    fun webViewLoadsCmsPageOfReplacementServer() {
        // use closes the server even when an assertion fails.
        ApiServer.start().use { server ->
            val url = server.url("/article/19414435/webview")
            val webView = WebView(activity)
            webView.loadUrl(url)
            assertEquals(url, shadowOf(webView).lastLoadedUrl)
            // The facade must report the same URI the shadow recorded as loaded.
            assertEquals(url, webView.webViewFacade.uri.toString())
        }
    }

    @Test
    fun telLinkOpensDialer() {
        assertTrue(CustomWebFactory().createUriActionDelegate(activity).handle("tel:+41441234567", false))
        // nextStartedActivity takes the intent off the shadow's list.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("tel:+41441234567", intent.dataString)
    }

    @Test
    fun mailtoLinkOpensMailApp() {
        assertTrue(CustomWebFactory().createUriActionDelegate(activity).handle("mailto:meteo@example.org", false))
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, intent.action)
        assertEquals("mailto:meteo@example.org", intent.dataString)
    }

    @Test
    fun foreignLinkOpensInBrowser() {
        assertTrue(CustomWebFactory().createUriActionDelegate(activity).handle("https://www.example.org/page", false))
        val intent = shadowOf(activity).nextStartedActivity
        // For a web link only the browsable category and the data are checked, not the action.
        assertTrue(intent.hasCategory(Intent.CATEGORY_BROWSABLE))
        assertEquals("https://www.example.org/page", intent.dataString)
    }
}
