/*
 * Hosts the dark mode settings screen as Compose content and feeds its callbacks to tracking and
 * to the view model. On attach, a component context wrapper is built once, then the tracking and
 * network services are injected once from the component returned by a(). That component is created
 * lazily under a lock. getContext and the layout inflater both hand out the wrapper instead of the
 * plain host context. onCreateView must run before onViewCreated, because onViewCreated sets
 * content on the ComposeView that onCreateView stores.
 */
package ch.srf.meteo.feature.more.darkmode

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.k0_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel

import ch.srf.android.tracking.service.NavigationEvent
import ch.srf.android.tracking.service.TrackingService
import ch.srf.meteo.AppComponent
import ch.srf.meteo.network.NetworkMonitor

import kotlinx.coroutines.launch

class DarkModeSettingsFragment : Fragment(), g9.b_2<Any?> {

    /**
     * Stays null until the first attach; getContext returns it afterwards.
     */
    private var componentContext: e9.h_2? = null

    /**
     * Lets getContext keep returning the wrapper even after the host context becomes null.
     */
    private var usesActivityContext = false

    /**
     * Volatile, so the unlocked first check in a() sees a manager that another thread has fully
     * published.
     */
    @Volatile
    private var componentManager: e9.f_2? = null

    private val componentLock = Any()

    private var injected = false

    /**
     * Set only by injectFragment; reading these before attach throws
     * UninitializedPropertyAccessException.
     */
    lateinit var trackingService: TrackingService
    lateinit var networkService: NetworkMonitor

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initComponentContext()
        injectFragment()
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val componentManager = componentContext
        // Fails when an earlier wrapper belongs to a different activity, meaning the same instance
        // was attached again elsewhere.
        q5.d_2.m(
            componentManager == null || e9.f_2.c(componentManager) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initComponentContext()
        injectFragment()
    }

    /**
     * Double-checked locking: the outer check skips the lock once the manager exists, and the
     * inner check stops two threads from each creating one.
     */
    override fun a(): Any? {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = e9.f_2(this)
                }
            }
        }
        return componentManager!!.a()
    }

    /**
     * Only the first call does anything, so repeated attach calls keep the same wrapper and flag.
     */
    fun initComponentContext() {
        if (componentContext == null) {
            componentContext = e9.h_2(
                super.getContext(), this
            )
            usesActivityContext = d4.b_2.y(super.getContext())
        }
    }

    // Hands out the component context wrapper instead of the plain host context.
    override fun getContext(): Context? {
        // Returns null only when there is no host context and the flag is false; otherwise it
        // returns the wrapper, creating it if needed.
        return if (super.getContext() == null && !usesActivityContext) {
            null
        } else {
            initComponentContext()
            componentContext
        }
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return S2.f_2.f0(this, super.getDefaultViewModelProviderFactory())
    }

    // Field injection from the generated component, done only once.
    fun injectFragment() {
        if (!injected) {
            // The flag is set before the reads, so if a provider throws, later calls will not try
            // again.
            injected = true
            // a() must return an AppComponent here, or the cast throws ClassCastException.
            val component = a() as AppComponent
            trackingService = component.activityComponent.trackingServiceProvider.get() as TrackingService
            networkService = component.singletonComponent.networkServiceProvider.get() as NetworkMonitor
        }
    }

    lateinit var composeView: ComposeView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // requireContext goes through the overridden getContext, so the ComposeView receives the
        // wrapper.
        composeView = ComposeView(requireContext())
        return composeView
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val baseInflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated through this inflater also see the wrapper.
        return baseInflater.cloneInContext(e9.h_2(baseInflater, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        composeView.setViewCompositionStrategy(k0_2.b)
        composeView.setContent {
            val viewModel: DarkModeSettingsViewModel = viewModel()
            val coroutineScope = rememberCoroutineScope()
            // The tracking calls run in the composition's coroutine scope, so any that are still
            // pending are cancelled when the content leaves composition.
            DarkModeSettingsScreen(
                viewModel = viewModel,
                onPageView = {
                    coroutineScope.launch { trackingService.sendPageView(it) }
                },
                onTrackingEvent = {
                    coroutineScope.launch { trackingService.sendEvent(it) }
                },
                onBack = {
                    coroutineScope.launch { trackingService.sendNavigationEvent(NavigationEvent.Back) }
                },
                onDarkModeSettingChange = viewModel::onDarkModeSettingChange,
            )
        }
    }

}
