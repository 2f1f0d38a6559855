/*
 * Turns an incoming deep-link URI into one or more activity launches and then closes itself
 * without ever showing a screen. The URI host picks the target screen. For most hosts, a Home
 * intent is pushed first onto a TaskStackBuilder, so Back from the target returns to Home. Query
 * parameters are copied into the target intent for the news and browser hosts. The target intent
 * is added last, and the whole stack is started in one call.
 */
package ch.srf.meteo.activities

import android.app.Activity
import android.app.TaskStackBuilder
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import ch.srf.meteo.ui.warningcenter.WarningCenterActivity
import ch.srf.meteo.ui.web.WebViewActivity

class DeepLinkActivity : Activity() {

    /**
     * Host values are compared with Uri.host by plain string equality, so a host that differs in
     * any character falls through to the splash screen.
     */
    companion object {

        private const val HOST_NEWS = "news"
        private const val HOST_ALERT = "alert"
        private const val HOST_HOME = "home"
        private const val HOST_BROWSER = "browser"
        private const val HOST_WEATHER_REPORT = "weatherreport"

        private const val QUERY_PARAM_WEBVIEW_URL = "webview"
        private const val QUERY_PARAM_TITLE = "title"
        private const val QUERY_PARAM_PERMALINK = "permalink"
        private const val QUERY_PARAM_URL = "url"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the launching intent has no data URI, nothing is started. finish() runs in both
        // cases, so this activity never stays in the back stack.
        intent?.data?.let(::openDeepLink)
        finish()
    }

    private fun openDeepLink(deepLink: Uri) {
        val startActivityIntent: Intent

        // Intents added to this builder form the back stack in insertion order; the one added last
        // ends up on top.
        val parentStack = TaskStackBuilder.create(this@DeepLinkActivity)
        when (deepLink.host) {
            HOST_HOME -> {
                startActivityIntent = Intent(this@DeepLinkActivity, Home::class.java)
            }
            HOST_ALERT -> {
                startActivityIntent = Intent(this@DeepLinkActivity, WarningCenterActivity::class.java)
                parentStack.addNextIntent(Intent(this@DeepLinkActivity, Home::class.java))
            }
            HOST_NEWS -> {
                val title = deepLink.getQueryParameter(QUERY_PARAM_TITLE)
                val webViewUrl = deepLink.getQueryParameter(QUERY_PARAM_WEBVIEW_URL)
                val permalink = deepLink.getQueryParameter(QUERY_PARAM_PERMALINK)

                startActivityIntent = MeteoNewsActivityDetail.createIntent(this@DeepLinkActivity, title, webViewUrl, permalink)
                parentStack.addNextIntent(Intent(this@DeepLinkActivity, Home::class.java))
            }
            HOST_BROWSER -> {
                startActivityIntent = WebViewActivity.createStartIntent(this@DeepLinkActivity, deepLink.getQueryParameter(QUERY_PARAM_URL), deepLink.getQueryParameter(QUERY_PARAM_TITLE))
                parentStack.addNextIntent(Intent(this@DeepLinkActivity, Home::class.java))
            }
            HOST_WEATHER_REPORT -> {
                // Home is added before the target is assigned here, but the order makes no
                // difference because the target is only appended after the when block.
                parentStack.addNextIntent(Intent(this@DeepLinkActivity, Home::class.java))
                startActivityIntent = Intent(this@DeepLinkActivity, WeatherReportActivity::class.java)
            }
            else -> {
                // A missing host (null) or an unknown one lands here, and the splash screen starts
                // with no parent below it.
                startActivityIntent = Intent(this@DeepLinkActivity, SplashActivity::class.java)
            }
        }
        // Assigning flags replaces every flag already on the intent, including CLEAR_TOP and
        // SINGLE_TOP set by MeteoNewsActivityDetail.createIntent for the news host.
        startActivityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        parentStack.addNextIntent(startActivityIntent).startActivities()
    }
}
