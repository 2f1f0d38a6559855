/*
 * Hosts ImprintFragment inside the shared container layout and supplies BaseActivity with its
 * drawer item, title and tracking strings. Otto bus events for external apps and network errors
 * reach the BaseActivity handlers through the @Subscribe methods here.
 */
package ch.srf.meteo.ui.imprint

import android.content.Context
import android.content.Intent
import android.os.Bundle
import ch.srf.meteo.R
import ch.srf.meteo.activities.BaseActivity
import ch.srf.meteo.data.DrawerItem
import ch.srf.meteo.events.ExternalAppChangedEvent
import ch.srf.meteo.events.ShowExternalAppsEvent
import com.squareup.otto.Subscribe
import de.obvovan.lib.backend.dataset.ErrorDO

class ImprintActivity : BaseActivity() {

    companion object {

        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, ImprintActivity::class.java).apply {
                // With CLEAR_TOP and SINGLE_TOP, if this activity is already in the task, the
                // activities above it are cleared and the existing instance gets onNewIntent
                // instead of a new copy being created.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP}
        }
    }

    @Subscribe
    public override fun onShowExternalApps(event: ShowExternalAppsEvent) {
        super.onShowExternalApps(event)
    }

    @Subscribe
    fun onExternalAppChanged(event: ExternalAppChangedEvent) {
        refreshExternalAppButtonStatus(event.packageName)
    }

    @Subscribe
    override fun handleNetworkError(error: ErrorDO) {
        super.handleNetworkErrorImpl(error)
    }

    override fun getSelectedDrawerItem(): DrawerItem =
        DrawerItem.INFO

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_container)
        setTitle(R.string.imprint_title)

        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, ImprintFragment.newInstance())
            .commit()
    }

    /**
     * The page name, title and pretty title all use the same imprint tracking string.
     */
    override fun getSrgn1(): String = getString(R.string.tracking_title_imprint)

    override fun getSrgCType(): String = getString(R.string.tracking_content_type_app_page)

    override fun getSrgTitle(): String = getString(R.string.tracking_title_imprint)

    override fun getSrgTitlePretty(): String = getString(R.string.tracking_title_imprint)
    override fun showHomeAsDrawerToggle(): Boolean = false

}
