/*
 * Shows the weather warnings for the user's favorite locations as a list, driven by an injected
 * presenter that is attached in onCreate and detached in onDestroy. Each onResume asks the
 * presenter to reload, and the presenter answers through one of the view callbacks. Each callback
 * turns off the progress indicator by posting a bus event, then either fills the list or swaps it
 * for an info message. Tapping a row opens the detail screen for the item held in that row's tag.
 */
package ch.srf.meteo.ui.warningcenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import ch.srf.meteo.App
import ch.srf.meteo.R
import ch.srf.meteo.activities.BaseActivity
import ch.srf.meteo.activities.SettingsActivity
import ch.srf.meteo.activities.WarningDetailActivity
import ch.srf.meteo.data.DataManager
import ch.srf.meteo.data.DrawerItem
import ch.srf.meteo.data.WarningCenterItem
import ch.srf.meteo.data.WeatherWarning
import ch.srf.meteo.data.location.WeatherLocation
import ch.srf.meteo.events.ExternalAppChangedEvent
import ch.srf.meteo.events.ProgressbarEvent
import ch.srf.meteo.events.ShowExternalAppsEvent
import ch.srf.meteo.widget.InfoboxWidget
import com.squareup.otto.Subscribe
import de.obvovan.lib.backend.dataset.ErrorDO
import de.obvovan.lib.backend.util.BusProvider
import javax.inject.Inject

class WarningCenterActivity : BaseActivity(), WarningCenterContract.View {

    private lateinit var listView: ListView
    private lateinit var infoBox: InfoboxWidget
    private lateinit var hint: View

    @Inject
    lateinit var dataManager: DataManager

    @Inject
    lateinit var presenter: WarningCenterPresenter

    companion object {

        @JvmStatic
        fun showInstance(context: Context) {
            val intent = Intent(context, WarningCenterActivity::class.java)
            // CLEAR_TOP together with SINGLE_TOP reuses an existing instance in the back stack and
            // finishes the activities above it, instead of stacking a second copy.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection has to run first, because the lateinit presenter and dataManager fields are
        // read further down and would throw if unset.
        App.getAppComponent().inject(this)

        setContentView(R.layout.activity_warning_center)
        setTitle(R.string.menu_warning)

        listView = requireViewById(R.id.warning_center_lv)
        infoBox = requireViewById(R.id.warning_center_infobox)
        hint = requireViewById(R.id.warning_center_hint)

        // The activity itself is the click listener, and onItemClick tells this list apart from
        // other adapter views by the parent's id.
        listView.onItemClickListener = this
        val inflater = layoutInflater

        val keyView = inflater.inflate(R.layout.warning_detail_keys, listView, false)
        val lrPadding = resources
                .getDimensionPixelOffset(R.dimen.padding_main_left_right)
        keyView.setPadding(lrPadding, lrPadding, lrPadding, lrPadding)
        // The key legend is added as a non-selectable footer, so taps on it never reach
        // onItemClick. It is added here, before showWeatherWarnings sets any adapter.
        listView.addFooterView(keyView, null, false)

        // Attaching after the views are bound means the load started in onResume finds them ready
        // when its callbacks arrive.
        presenter.attachView(this)
    }

    override fun onResume() {
        super.onResume()
        // Loading in every onResume also refreshes the list after returning from the detail or
        // settings screens.
        presenter.loadWeatherWarnings()
    }

    override fun showLoading() {
        showProgress(true)
    }

    override fun showWeatherWarnings(warnings: List<WeatherWarning>, favorites: List<WeatherLocation>) {
        showProgress(false)
        // The full list is stored before refreshDrawerContent runs on the next line.
        dataManager.weatherWarnings = warnings

        refreshDrawerContent()

        // For example, warnings with regionIds A, A and B become {A: [w1, w2], B: [w3]}.
        val alarmsByRegion = warnings.groupBy { it.regionId }

        // With the map above, favorites X(A), Y(C) and Z(B) give items for X and Z only, in
        // favorites order. Y maps to null and is dropped. Two favorites sharing a region get the
        // same warnings list.
        val warningItems = favorites.map { location ->
            val alarms = alarmsByRegion[location.alarmRegionId]
            if (alarms != null) {
                WarningCenterItem(location, alarms)
            } else null
        }.filterNotNull()

        // A fresh adapter replaces the previous one on every load.
        listView.adapter = WeatherWarningCenterAdapter(this, warningItems)

        // This brings the list back if an earlier load left a message showing.
        hideInfoBox()
    }

    override fun showNoSwissFavorites() {
        showProgress(false)
        showMessage(R.string.warnings_info_add_swiss_favorite_for_warning)
    }

    override fun showNoWarnings() {
        showProgress(false)
        showMessage(R.string.warnings_info_no_warnings_for_favorites)
    }

    override fun showError() {
        showProgress(false)
        showReloadUI()
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.warning_center_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun getSelectedDrawerItem(): DrawerItem =
        DrawerItem.WARNING

    override fun getSrgn1(): String =
        getString(R.string.tracking_title_pretty_warning)

    override fun getSrgCType(): String =
        getString(R.string.tracking_content_type_app_page)

    override fun getSrgTitle(): String =
        getString(R.string.tracking_title_warning)

    override fun getSrgTitlePretty(): String =
        getString(R.string.tracking_title_pretty_warning)

    override fun showHomeAsDrawerToggle(): Boolean = false

    @Subscribe
    fun onProgressbarEvent(event: ProgressbarEvent) {
        // The event posted by showProgress arrives here, and its flag is handed to the base class
        // handler.
        onProgressbarEvent(event.isShown)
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

    override fun onItemClick(parent: AdapterView<*>, v: View, pos: Int, id: Long) {
        if (parent.id == listView.id) {
            // The row view must carry its WarningCenterItem under tag_child_holder, because the
            // cast throws if the tag is missing or of another type.
            val item = v.getTag(R.id.tag_child_holder) as WarningCenterItem
            WarningDetailActivity.showInstance(this, item)
        } else {
            super.onItemClick(parent, v, pos, id)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val handled = when (item.itemId) {
            R.id.settings -> {
                SettingsActivity.showInstance(this, DrawerItem.SETTINGS)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
        return handled
    }

    /**
     * The message text and info icon go to the infobox in a Bundle. The same text becomes its
     * content description, and the list is hidden while the hint is shown.
     */
    private fun showMessage(msgId: Int) {
        val msg = getString(msgId)
        val args = Bundle()
        args.putString(InfoboxWidget.KEY_ALERT_MSG, msg)
        args.putInt(InfoboxWidget.KEY_ALERT_ICON, R.drawable.ic_info)
        infoBox.setArguments(args)
        infoBox.contentDescription = msg
        infoBox.visibility = View.VISIBLE

        hint.visibility = View.VISIBLE
        listView.visibility = View.GONE
    }

    private fun hideInfoBox() {
        // The check makes the call a no-op when no message is up, so list and hint visibility stay
        // as they are.
        if (infoBox.visibility == View.VISIBLE) {
            infoBox.visibility = View.GONE

            hint.visibility = View.GONE
            listView.visibility = View.VISIBLE
        }
    }

    private fun showProgress(show: Boolean) {
        // The indicator is not toggled directly; the posted event comes back through
        // onProgressbarEvent.
        BusProvider.getBus().post(ProgressbarEvent(show))
    }
}
