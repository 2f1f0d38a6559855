/*
 * Hosts the More screen in a ComposeView and wires MoreScreen's callbacks to small listener
 * classes that reach back into this fragment or the view model. During attach, the fragment builds
 * its context wrapper and fills trackingService and configClient from a lazily created component.
 * The listeners read those fields, so they only work after attach. onCreateView must run before
 * onViewCreated, because it sets composeView, which onViewCreated fills with content.
 */
package ch.srf.meteo.feature.more

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.k0_2
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel

import ch.srf.android.network.UrnResource
import ch.srf.android.tracking.service.TrackingService
import ch.srf.meteo.AppComponent
import ch.srf.meteo.R
import ch.srf.meteo.data.source.config.ConfigRepository
import checks.Preconditions
import componentholder.GeneratedComponentManager
import componentmanager.FragmentComponentManager
import componentmanager.FragmentContextWrapper
import contextsupport.ContextUtils
import helpers.UrnEnumParsers

class MoreFragment : Fragment(), GeneratedComponentManager {

    /**
     * Assigned in injectIfNeeded. EventSender and PageViewSender read it, so reading it before
     * attach throws UninitializedPropertyAccessException.
     */
    lateinit var trackingService: TrackingService

    /**
     * Read by SettingsEntryHandler, which casts it to ConfigRepositoryImpl.
     */
    lateinit var configClient: ConfigRepository

    /**
     * Set before the dependencies are read, so a second trip through either onAttach override
     * skips the injection.
     */
    private var injected = false
    /**
     * Volatile so that the double-checked creation in generatedComponent makes the manager visible
     * to other threads.
     */
    @Volatile private var componentManager: FragmentComponentManager? = null
    private val componentLock = Any()
    // When set, the wrapped context is handed out even without a base context.
    private var contextWrapperRequired = false
    /**
     * Created once by ensureContextWrapper and never cleared here, which is what lets
     * onAttach(Activity) compare its activity with a new one.
     */
    private var contextWrapper: FragmentContextWrapper? = null

    /**
     * Returns null only when there is no base context and no wrapper is required. Otherwise it
     * returns the wrapper, creating it on first use.
     */
    override fun getContext(): Context? =
        if (!contextWrapperRequired && super.getContext() == null) null
        else {
            ensureContextWrapper()
            contextWrapper
        }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        UrnEnumParsers.viewModelFactory(this, super.getDefaultViewModelProviderFactory())

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureContextWrapper()
        injectIfNeeded()
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = contextWrapper
        // Passes when no wrapper exists yet or when the wrapper's activity is this same instance.
        // A reattach to a different activity fails the check with the given message.
        Preconditions.checkState(
            contextWrapper == null ||
                FragmentComponentManager.findActivity(contextWrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureContextWrapper()
        injectIfNeeded()
    }

    /**
     * Double-checked locking: the outer null test skips the lock once the manager exists, and the
     * inner test stops two threads from both creating one.
     */
    override fun generatedComponent(): Any? {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    private fun ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentContextWrapper(super.getContext(), this)
            // Evaluated once, together with the wrapper, from the base context present at that
            // moment.
            contextWrapperRequired = ContextUtils.isContextWrapperRequired(super.getContext())
        }
    }

    // Fills the dependencies from the generated component once.
    private fun injectIfNeeded() {
        if (!injected) {
            injected = true
            // The cast chain requires the generated component to implement both
            // MoreFragmentInjector and AppComponent.
            val component = (generatedComponent() as MoreFragmentInjector) as AppComponent
            trackingService = component.singletonComponent.trackingServiceProvider.get() as TrackingService
            configClient = component.parentComponent.configClient()
        }
    }

    /**
     * The resource's toString text becomes the cmsUrn argument. The page opens with isLightVariant
     * true and pull-to-refresh off, but only when the current destination has an action whose id
     * is settingsFragment; otherwise the call does nothing.
     */
    fun openUrnPage(resource: UrnResource<*>, title: String) {
        val navController = android.support.v4.media.session.a_2.y(this)
        val cmsUrn = resource.toString()
        val destinationId = R.id.settingsFragment
        if (navController.currentDestination?.getAction(destinationId) != null) {
            navController.navigate(destinationId, bundleOf(
                "cmsUrn" to cmsUrn,
                "title" to title,
                "isLightVariant" to true,
                "isPullToRefreshEnabled" to false,
            ), null)
        }
    }

    private lateinit var composeView: ComposeView

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): android.view.View {
        // composeView is lateinit and set only here, so onViewCreated depends on this having run
        // first.
        composeView = ComposeView(requireContext())
        return composeView
    }

    override fun onGetLayoutInflater(savedInstanceState: android.os.Bundle?): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        // Clones the default inflater with a FragmentContextWrapper built from it and this
        // fragment.
        return layoutInflater.cloneInContext(FragmentContextWrapper(layoutInflater, this))
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        composeView.apply {
            setViewCompositionStrategy(k0_2.b)
            setContent {
                val viewModel: MoreViewModel = viewModel()
                // The sendPageView and sendEvent lambdas build a new sender on each call and
                // invoke it at once. The other three callbacks are single listener instances
                // created with this composition.
                MoreScreen(
                    viewModel = viewModel,
                    sendPageView = { PageViewSender(this@MoreFragment, it)() },
                    sendEvent = { EventSender(this@MoreFragment, it)() },
                    onEnvironmentChange = DevEnvironmentListener(viewModel),
                    onAutoReloadTimeoutChange = AutoReloadTimeoutListener(viewModel),
                    onSettingsEntryClick = SettingsEntryHandler(this@MoreFragment),
                )
            }
        }
    }

}
