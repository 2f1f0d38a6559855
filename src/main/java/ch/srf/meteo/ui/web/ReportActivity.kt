/*
 * Shows a web page inside the container layout. createStartIntent packs a URL and a title as
 * extras. onCreate applies the title and, when the URL is non-empty and the device is online, puts
 * a WebViewFragment into the container. Otherwise it shows the reload UI. Bus subscriptions
 * forward external-app, network-error and progress events to BaseActivity's handlers.
 */
package ch.srf.meteo.ui.web

import android.content.Context
import android.content.Intent
import android.os.Bundle

import ch.srf.meteo.R
import ch.srf.meteo.activities.BaseActivity
import ch.srf.meteo.data.DrawerItem
import ch.srf.meteo.events.ExternalAppChangedEvent
import ch.srf.meteo.events.ProgressbarEvent
import ch.srf.meteo.events.ShowExternalAppsEvent

import com.squareup.otto.Subscribe

import de.obvovan.lib.backend.dataset.ErrorDO
import de.obvovan.lib.backend.util.NetworkUtils

class ReportActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_container)
        intent?.getStringExtra(EXTRA_GENERIC_TITLE)?.let {
            title = it
        }
        val detailPageUrl = intent?.getStringExtra(EXTRA_GENERIC_URL)
        // An empty or missing URL and an offline device take the same path: no fragment is added
        // and only the reload UI appears.
        if (!detailPageUrl.isNullOrEmpty() && NetworkUtils.isOnline(applicationContext)) {
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container,
                WebViewFragment.newInstance(detailPageUrl)).commit()
        } else {
            showReloadUI()
        }
    }

    override fun shouldTrack(): Boolean {
        return false
    }


    @Subscribe
    public override fun onShowExternalApps(_e: ShowExternalAppsEvent) {
        super.onShowExternalApps(_e)
    }

    @Subscribe
    override fun handleNetworkError(_error: ErrorDO) {
        super.handleNetworkErrorImpl(_error)
    }

    @Subscribe
    fun onExternalAppChanged(event: ExternalAppChangedEvent) {
        refreshExternalAppButtonStatus(event.packageName)
    }

    @Subscribe
    fun onProgressbarEvent(event: ProgressbarEvent) {
        // This calls the Boolean overload inherited from BaseActivity, not this event method, so
        // it does not recurse.
        onProgressbarEvent(event.isShown)
    }

    override fun getSelectedDrawerItem(): DrawerItem {
        return DrawerItem.REPORT
    }

    override fun showHomeAsDrawerToggle(): Boolean {
        return false
    }

    companion object {

        private const val EXTRA_GENERIC_URL = "ch.srf.meteo.EXTRA_URL"
        private const val EXTRA_GENERIC_TITLE = "ch.srf.meteo.EXTRA_TITLE"

        @JvmStatic
        fun createStartIntent(context: Context, detailPageUrl: String, title: String) = Intent(context, ReportActivity::class.java).apply {
            putExtra(EXTRA_GENERIC_URL, detailPageUrl)
            putExtra(EXTRA_GENERIC_TITLE, title)
            // CLEAR_TOP with SINGLE_TOP removes activities above an existing ReportActivity and
            // hands it the new intent instead of creating a second instance.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
    }
}
