/*
 * Shows the settings screen: a list of favorite locations that can get push alerts, plus a footer
 * row with a switch for push at the current location. The presenter loads the favorites and calls
 * back showPushLocations, which builds the adapter once and later only refreshes it. The footer
 * switch passes its state to the location onboarding flow, whose state stream then shows dialogs,
 * asks for background permission or resyncs the switch. The flag updateFooterSwitchOnResult is set
 * before the permission request and read again in onResume, and push settings are synced on each
 * pause.
 */
package ch.srf.meteo.ui.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ListView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SwitchCompat
import ch.srf.meteo.App
import ch.srf.meteo.R
import ch.srf.meteo.data.local.UserSettings
import ch.srf.meteo.data.location.WeatherLocation
import ch.srf.meteo.data.remote.SrfWeatherRepository
import ch.srf.meteo.events.SetPushOnOffEvent
import ch.srf.meteo.fragments.AppVersionDialogFragment
import ch.srf.meteo.fragments.BaseFragment
import ch.srf.meteo.location.LocalAlarmRegionManager
import ch.srf.meteo.location.LocationUtil
import ch.srf.meteo.onboarding.LocationOnBoarding
import ch.srf.meteo.push.PushNotificationManager
import ch.srf.meteo.ui.home.dialog.BackgroundLocationDialogFragment
import ch.srf.meteo.util.Prefs
import ch.srf.meteo.util.Utils
import com.squareup.otto.Subscribe
import de.obvovan.lib.backend.dataset.ErrorDO
import de.obvovan.lib.backend.util.BusProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class SettingsFragment : BaseFragment(), SettingsContract.View {

    @Inject
    lateinit var presenter: SettingsPresenter

    @Inject
    lateinit var userSettings: UserSettings

    @Inject
    lateinit var locationOnBoarding: LocationOnBoarding

    @Inject
    lateinit var locationUtil: LocationUtil

    @Inject
    lateinit var localAlarmRegionManager: LocalAlarmRegionManager

    @Inject
    lateinit var pushNotificationManager: PushNotificationManager

    @Inject
    lateinit var weatherRepository: SrfWeatherRepository

    private lateinit var listView: ListView
    private lateinit var footerView: View
    private lateinit var footerOnOffPushSwitch: SwitchCompat

    private var adapter: SettingsAdapter? = null

    /**
     * Set just before the background-permission request; onResume clears it and then reports the
     * permission result to the onboarding flow.
     */
    private var updateFooterSwitchOnResult = false

    @Inject
    lateinit var prefs: Prefs

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Injection runs here so that every @Inject field is set before onViewCreated uses it.
        App.getAppComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listView = view.requireViewById(R.id.lv_settings_favorite)

        // The footer must be built after listView is assigned, because it is inflated against it
        // and added to it, and before the presenter delivers data, because showPushLocations reads
        // footerView.
        initAndAddFooterSwitchView()

        // skip(1) drops the first state the stream emits, so only later states open dialogs or ask
        // for permission.
        addDisposable(locationOnBoarding.currentState
            .skip(1)
            .subscribe {
                when (it) {
                    LocationOnBoarding.State.BACKGROUND_LOCATION -> BackgroundLocationDialogFragment
                        .newInstance()
                        .show(parentFragmentManager, null)
                    LocationOnBoarding.State.REQUEST_BACKGROUND_PERMISSION -> {
                        updateFooterSwitchOnResult = true
                        locationUtil.askForPermissionInBackground(this, permissionResultLauncher)
                    }
                    // When onboarding finishes, the footer switch is set again to the state the
                    // region manager allows.
                    LocationOnBoarding.State.DONE -> updateFooterSwitchOnResult()
                    else -> {}
                }
            }
        )
        // The view is attached before loading so that the presenter has a target for the result.
        presenter.attachView(this)
        presenter.loadPushLocations()
    }

    private fun showAppVersionDialog(view: View) {
        val versionDialogFragment = AppVersionDialogFragment()
        versionDialogFragment.show(childFragmentManager, versionDialogFragment.javaClass.name)
    }

    override fun onResume() {
        super.onResume()

        adapter?.let {
            // Notifications can be turned off in the system while this screen is paused; on return
            // the rows are enabled or disabled to match, and redrawn only when the value changed.
            if (it.isEntryEnabled != pushNotificationManager.areNotificationsEnabled) {
                it.isEntryEnabled = pushNotificationManager.areNotificationsEnabled
                it.notifyDataSetChanged()
            }
        }

        if (updateFooterSwitchOnResult) {
            updateFooterSwitchOnResult = false
            locationOnBoarding.onBackgroundPermissionResult()
        }
    }

    override fun onPause() {
        super.onPause()

        // Push choices are synced every time the screen is left.
        pushNotificationManager.syncPush(requireContext())
    }

    override fun onDestroyView() {
        presenter.detachView()
        // With the adapter dropped, a recreated view gets a new adapter bound to its new ListView
        // on the next showPushLocations.
        adapter = null
        super.onDestroyView()
    }

    override fun showPushLocations(locations: List<WeatherLocation>) {
        val areNotificationsEnabled = pushNotificationManager.areNotificationsEnabled
        // The footer switch can only be used while notifications are allowed at system level.
        footerView.requireViewById<View>(R.id.switch_on_off_push)?.isEnabled = areNotificationsEnabled

        // The first delivery creates the adapter and sets it on the list; later ones keep it and
        // only swap the data.
        adapter.let {
            if (it == null) {
                val newAdapter = SettingsAdapter(requireContext(), locations)
                newAdapter.isEntryEnabled = areNotificationsEnabled
                adapter = newAdapter
                listView.adapter = newAdapter
            } else {
                it.isEntryEnabled = areNotificationsEnabled
                it.setDataAndNotify(locations)
            }
        }
    }

    override fun showError() {
        // The error is posted on the bus as an ErrorDO rather than shown here.
        BusProvider.getBus().post(ErrorDO())
    }

    @Subscribe
    fun onSetPushOnOff(event: SetPushOnOffEvent) {
        addDisposable(
            weatherRepository.subscribePushTag(event.locationId,  event.isPushOnOff)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { t, e ->
                    context?.let {
                        if (t != true || e != null) {
                            Utils.showShortToast(it, R.string.settings_push_on_off_error)
                        }
                    }
                },
        )
    }

    private fun initAndAddFooterSwitchView() {
        val inflater = LayoutInflater.from(requireContext())
        // The footer reuses the favorite row layout; the list is passed only for layout params,
        // since addFooterView does the attaching.
        val footerViewTmp = inflater.inflate(R.layout.settings_favorite_item, listView, false)
        val cityNameView = footerViewTmp.requireViewById<TextView>(R.id.tv_city_name)
        cityNameView.text = getString(R.string.settings_push_current_location)

        val regionNameView = footerViewTmp.requireViewById<TextView>(R.id.tv_region_name)
        // Both city and region give the formatted city-region string. Only a region name gives
        // that name, and only a city gives the city. Without a region id, or with neither name nor
        // city, the text is the "unknown" string.
        regionNameView.text = if (!userSettings.localAlarmRegionId.isNullOrEmpty()) {
            when {
                !userSettings.localAlarmRegionName.isNullOrEmpty() -> {
                    when {
                        !userSettings.localAlarmRegionCity.isNullOrEmpty() -> {
                            getString(
                                R.string.settings_push_current_location_city_region,
                                userSettings.localAlarmRegionCity,
                                userSettings.localAlarmRegionName,
                            )
                        }
                        else -> {
                            // show what we have
                            userSettings.localAlarmRegionName
                        }
                    }
                }
                !userSettings.localAlarmRegionCity.isNullOrEmpty() -> {
                    userSettings.localAlarmRegionCity
                }
                else -> {
                    getString(R.string.settings_push_current_location_unknown)
                }
            }
        } else {
            getString(R.string.settings_push_current_location_unknown)
        }

        val onOffSwitch = footerViewTmp.requireViewById<SwitchCompat>(R.id.switch_on_off_push)
        // The checked state is set before the listener is attached, so the initial value does not
        // call enableLocalPush.
        onOffSwitch.isChecked = userSettings.isLocalWarningsPushEnabled
        onOffSwitch.setOnCheckedChangeListener(localPushOnCheckedChangeListener)
        footerOnOffPushSwitch = onOffSwitch

        footerView = footerViewTmp
        listView.addFooterView(footerViewTmp)
    }

    /**
     * Turning the switch off resets the region text to the unknown string at once; turning it on
     * leaves the text as it is. Both cases go to enableLocalPush, which moves the onboarding
     * state.
     */
    private val localPushOnCheckedChangeListener =
        CompoundButton.OnCheckedChangeListener { _, isChecked ->
            if (!isChecked) {
                footerView.requireViewById<TextView>(R.id.tv_region_name).text =
                    getString(R.string.settings_push_current_location_unknown)
            }
            locationOnBoarding.enableLocalPush(isChecked)
        }

    private fun updateFooterSwitchOnResult() {
        // The listener is removed while the value is set from code, so the change does not feed
        // back into enableLocalPush; it is attached again afterwards.
        footerOnOffPushSwitch.setOnCheckedChangeListener(null)
        // The region manager gets the switch's current value and returns the value the switch
        // should show.
        footerOnOffPushSwitch.isChecked = localAlarmRegionManager.updateLocalPushPermission(footerOnOffPushSwitch.isChecked)
        footerOnOffPushSwitch.setOnCheckedChangeListener(localPushOnCheckedChangeListener)
    }

    private val permissionResultLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            locationOnBoarding.onBackgroundPermissionResult()
        }

    companion object {
        @JvmStatic
        fun newInstance() = SettingsFragment()
    }



}
