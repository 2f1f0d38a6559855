/*
 * Shows the home page settings screen as a Compose view inside a fragment that resolves its own
 * dependency component. Attaching wraps the fragment's context and pulls a tracking service and a
 * network monitor from a lazily built component. Afterwards, the view binds two view-model
 * settings flows to HomePageSettingsView. UI callbacks send page views, events and back navigation
 * through the tracking service on a coroutine scoped to the composition, while selections go
 * straight to view-model setters. Injection must run in onAttach before onViewCreated reads
 * trackingService, or the lateinit access throws.
 */
package ch.srf.meteo.feature.more.homepage

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.k0_2
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ch.srf.android.tracking.service.NavigationEvent
import ch.srf.android.tracking.service.TrackingService
import ch.srf.meteo.AppComponent
import ch.srf.meteo.data.preferences.DaysPreviewSetting
import ch.srf.meteo.data.preferences.InitialHomePageSetting
import ch.srf.meteo.network.NetworkMonitor
import checks.Preconditions
import components.GeneratedComponentManager
import factories.UrnEnumParsers
import fixes.ContextUtils
import kotlinx.coroutines.launch
import managers.FragmentComponentManager
import managers.FragmentContextWrapper

class HomePageSettingsFragment :
  Fragment(),
  GeneratedComponentManager<Any?> {

  /**
   * Created on first attach and returned by getContext in place of the base context; nothing shown
   * here resets it, so later attaches reuse it.
   */
  private var componentContext: FragmentContextWrapper? = null

  // Whether the get-context fix is enabled for the fragment's context
  private var usesHiltContext = false

  /**
   * Volatile so that the unlocked null check in generatedComponent sees a manager fully published
   * by another thread.
   */
  @Volatile
  private var componentManager: FragmentComponentManager? = null

  private val lock = Any()
  /**
   * Guards injectDependencies so the component lookup and assignments run only once, even when
   * both onAttach overloads run.
   */
  private var injected = false

  override fun onAttach(context: Context) {
    super.onAttach(context)
    ensureComponentContext()
    injectDependencies()
  }

  override fun onAttach(activity: Activity) {
    super.onAttach(activity)
    val context = componentContext
    // If a wrapper exists from an earlier attach, its activity must be this same activity, so a
    // retained fragment reattached to a new activity fails here.
    Preconditions.checkState(
      context == null || FragmentComponentManager.findActivity(context) === activity,
      "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
    )
    ensureComponentContext()
    injectDependencies()
  }

  private fun ensureComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentContextWrapper(super.getContext(), this)
      usesHiltContext = ContextUtils.isFragmentGetContextFixEnabled(super.getContext())
    }
  }

  override fun getContext(): Context? {
    // With no base context, null is returned unless the fix flag was set on an earlier attach; in
    // that case the existing wrapper is still handed out.
    if ((super.getContext() == null) && !usesHiltContext) {
      return null
    }
    ensureComponentContext()
    return componentContext
  }

  override fun generatedComponent(): Any {
    // Double-checked locking means the manager is built at most once even under concurrent calls,
    // and later calls skip the lock entirely.
    if (componentManager == null) {
      synchronized(lock) {
        if (componentManager == null) {
          componentManager = FragmentComponentManager(this)
        }
      }
    }
    return componentManager!!.generatedComponent()
  }

  protected fun injectDependencies() {
    if (!injected) {
      injected = true

      // Any component that is not an AppComponent throws ClassCastException here, during attach.
      val appComponent: AppComponent = generatedComponent() as AppComponent
      trackingService = appComponent.activityComponent.trackingServiceProvider.get() as TrackingService
      networkService = appComponent.singletonComponent.networkMonitorProvider.get() as NetworkMonitor
    }
  }

  lateinit var trackingService: TrackingService

  lateinit var networkService: NetworkMonitor

  private lateinit var composeView: ComposeView

  override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
    val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
    // Views inflated through the returned inflater get a FragmentContextWrapper tied to this
    // fragment as their context.
    return layoutInflater.cloneInContext(FragmentContextWrapper(layoutInflater, this))
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    // requireContext goes through the overridden getContext, so the ComposeView is built on the
    // wrapper context.
    composeView = ComposeView(requireContext())
    return composeView
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    composeView.apply {
      setViewCompositionStrategy(k0_2.b)
      setContent {
        val viewModel: HomePageSettingsViewModel = hiltViewModel()
        val coroutineScope = rememberCoroutineScope()

        // Both are nullable, so HomePageSettingsView must cope with no selection; collection only
        // runs while the lifecycle is at least STARTED.
        val initialHomePage: InitialHomePageSetting? by viewModel.initialHomePageSetting.collectAsStateWithLifecycle()
        val daysPreview: DaysPreviewSetting? by viewModel.daysPreview.collectAsStateWithLifecycle()

        // Tracking sends are cancelled if the composition leaves. Back press is dispatched right
        // away without waiting for the navigation event to be sent.
        HomePageSettingsView(
          onPageView = {
            coroutineScope.launch { trackingService.sendPageView(it) }
          },
          onTrackingEvent = {
            coroutineScope.launch { trackingService.sendEvent(it) }
          },
          onBackClicked = {
            coroutineScope.launch { trackingService.sendNavigationEvent(NavigationEvent.Back) }
            activity?.onBackPressedDispatcher?.onBackPressed()
          },
          selectedInitialHomePage = initialHomePage,
          onInitialHomePageSelected = viewModel::setInitialHomePage,
          selectedDaysPreview = daysPreview,
          onDaysPreviewSelected = viewModel::setDaysPreview
        )
      }
    }
  }

  /**
   * Every view model created from this fragment's default factory goes through
   * UrnEnumParsers.fragmentViewModelFactory, which receives the base factory.
   */
  override val defaultViewModelProviderFactory: ViewModelProvider.Factory
    get() = UrnEnumParsers.fragmentViewModelFactory(this, super.defaultViewModelProviderFactory)
}
