/*
 * Shows a single news article in a WebViewFragment, driven by three string extras that
 * createIntent packs and onCreate unpacks. Callers either pass a Teaser to showInstance or build
 * the intent themselves, as the deep-link handler does. Otto @Subscribe methods forward progress,
 * external-app and network-error events to the base activity. Without a connection, no fragment is
 * added and a reload UI is shown instead. Tracking, drawer selection and the drawer toggle are all
 * switched off for this screen.
 */
package ch.srf.meteo.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle

import ch.srf.meteo.R
import ch.srf.meteo.data.DrawerItem
import ch.srf.meteo.data.Teaser
import ch.srf.meteo.events.ExternalAppChangedEvent
import ch.srf.meteo.events.ProgressbarEvent
import ch.srf.meteo.events.ShowExternalAppsEvent
import ch.srf.meteo.ui.web.WebViewFragment

import com.squareup.otto.Subscribe

import de.obvovan.lib.backend.dataset.ErrorDO
import de.obvovan.lib.backend.util.NetworkUtils

import kotlin.jvm.JvmStatic

class MeteoNewsActivityDetail : BaseActivity() {

    companion object {
        @JvmStatic fun showInstance(context: Context, article: Teaser) {
            // If representationLinks is null, both URL extras are null, and onCreate passes a null
            // url and a null permalink to the fragment.
            context.startActivity(createIntent(context, article.title, article.representationLinks?.webViewUrl, article.representationLinks?.permalinkUrl))
        }

        fun createIntent(context: Context, title: String?, webViewUrl: String?, permaLink: String?): Intent {
            // With CLEAR_TOP and SINGLE_TOP, an existing instance of this activity in the task is
            // brought back to the top instead of a second one being stacked.
            return Intent(context.applicationContext, MeteoNewsActivityDetail::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                putExtra(EXTRA_NEWS_TITLE, title)
                putExtra(EXTRA_WEBVIEW_URL, webViewUrl)
                putExtra(EXTRA_PERMA_LINK, permaLink)
            }
        }

        /**
         * Extra keys shared only by createIntent and onCreate. Both must use the same constant, or
         * the values read back as null.
         */
        private const val EXTRA_NEWS_TITLE = "ch.srf.meteo.extra_news_title"
        private const val EXTRA_WEBVIEW_URL = "ch.srf.meteo.extra_webview_url"
        private const val EXTRA_PERMA_LINK = "ch.srf.meteo.extra_perma_link"
    }

    @Subscribe
    override fun onShowExternalApps(e: ShowExternalAppsEvent) {
        super.onShowExternalApps(e)
    }

    @Subscribe
    fun onProgressbarEvent(e: ProgressbarEvent) {
        // Unwraps the event into the boolean overload inherited from the base activity.
        onProgressbarEvent(e.isShown)
    }

    @Subscribe
    fun onExternalAppChanged(e: ExternalAppChangedEvent) {
        refreshExternalAppButtonStatus(e.packageName)
    }

    @Subscribe
    override fun handleNetworkError(error: ErrorDO) {
        // Receives posted ErrorDO values and hands them to handleNetworkErrorImpl rather than to
        // the base handleNetworkError.
        super.handleNetworkErrorImpl(error)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_container)

        // Connectivity is checked once, at creation; the article is not loaded later if the
        // connection comes back.
        if (NetworkUtils.isOnline(applicationContext)) {
            val title = intent.getStringExtra(EXTRA_NEWS_TITLE)
            val url = intent.getStringExtra(EXTRA_WEBVIEW_URL)
            // Every article is opened with loadUrlExternally set to true, whatever the intent
            // carries.
            val loadUrlExternally = true
            val permaLink = intent.getStringExtra(EXTRA_PERMA_LINK)

            // This runs on every onCreate, recreation included, so the container always receives a
            // fresh fragment built from the intent extras.
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container,
                WebViewFragment.newInstance(url, loadUrlExternally, title, permaLink, null))
                .commit()
        } else {
            showReloadUI()
        }
    }

    override fun shouldTrack(): Boolean {
        return false
    }

    override fun getSelectedDrawerItem(): DrawerItem? {
        return null
    }

    override fun showHomeAsDrawerToggle(): Boolean {
        return false
    }
}
