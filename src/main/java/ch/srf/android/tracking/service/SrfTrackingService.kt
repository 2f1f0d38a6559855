/*
 * Sends page impressions and events to Mapp, UDP and Firebase Analytics. Page views and navigation
 * events go into a channel that a flow, started at construction, reads; foldToResult turns them
 * into PageImpressionResult values, and trackPageImpression sends each one. Events skip the
 * channel and are sent at once by sendEvent. Each send reads the current settings from
 * trackingDataProvider. A failure in the Mapp or UDP path is emitted on error as
 * TrackingError.Communication, and a success emits a debug string.
 */
package ch.srf.android.tracking.service

import android.os.Bundle

import ch.srf.android.tracking.mapp.MappClient
import ch.srf.android.tracking.pageview.PageView
import ch.srf.android.tracking.pageview.contentId
import ch.srf.android.tracking.udp.UdpService
import ch.srf.android.tracking.udp.toUdpEvent
import ch.srf.android.tracking.udp.toUdpPageImpression

import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics

import ch.srf.android.tracking.LoginState

import timber.log.Timber

import java.time.Clock
import java.time.Instant

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow

class SrfTrackingService(
    scope: CoroutineScope,
    private val mappClient: MappClient,
    private val udpService: UdpService,
    private val trackingDataProvider: TrackingDataProvider,
    private val clock: Clock
) : TrackingService {

    /**
     * With no replay and no buffer, emit waits for current subscribers and drops the value when
     * none are collecting.
     */
    override val error = MutableSharedFlow<TrackingError>()

    /**
     * An unbuffered channel, so send waits until the collector started in init takes the element.
     */
    private val pageImpression = Channel<PageImpression>()

    private val _debug = MutableSharedFlow<String>()
    override val debug = _debug.asSharedFlow()

    /**
     * The collector runs in the given scope and stops when that scope is cancelled.
     */
    init {
        pageImpression.receiveAsFlow().foldToResult()
            .onEach { trackPageImpression(it) }
            .launchIn(scope)
    }

    private suspend fun trackPageImpression(result: PageImpressionResult) {
        Timber.d("TrackingService: tracking page impression: $result")
        val baseInfo = trackingDataProvider.getBaseInfo()
        val userSettings = trackingDataProvider.getUserSettingsInfo()
        // first() reads the current value on every impression, so a changed setting takes effect
        // on the next one.
        val isMappEnabled = trackingDataProvider.isMappEnabled().first()
        val isUdpEnabled = trackingDataProvider.isUdpEnabled().first()
        // A missing login state is sent as NoLogin.
        val loginState = trackingDataProvider.getLoginState() ?: LoginState.NoLogin
        try {
            if (isMappEnabled == true) {
                mappClient.trackPageImpression(
                    pageView = result.pageView,
                    navigationEvent = result.navigationEvent,
                    baseInfo = baseInfo,
                    userSettingsInfo = userSettings,
                    loginState = loginState
                )
            }
            if (isUdpEnabled) {
                // Taken from the injected clock at send time, so a fixed clock gives a fixed
                // timestamp.
                val timestamp = Instant.now(clock)
                val udpPageImpression = result.pageView.toUdpPageImpression(
                    timestamp,
                    result.navigationEvent,
                    baseInfo,
                    userSettings,
                    loginState
                )
                udpService.trackPageImpression(udpPageImpression)
            }
            // reports the screen view to analytics; failures are only logged
            try {
                val bundle = Bundle().apply {
                    // The page view's contentId is sent as the analytics screen name.
                    putString("screen_name", result.pageView.contentId)
                }
                Firebase.analytics.logEvent("screen_view", bundle)
            } catch (ex: Exception) {
                Timber.e(ex)
            }
            // Reached only when neither the Mapp call nor the UDP call threw.
            _debug.emit("$result")
        } catch (ex: Exception) {
            error.emit(TrackingError.Communication(ex))
        }
    }

    override suspend fun sendEvent(event: TrackingEvent) {
        Timber.d("TrackingService: received tracking event: $event")
        val baseInfo = trackingDataProvider.getBaseInfo()
        val isMappEnabled = trackingDataProvider.isMappEnabled().first()
        val isUdpEnabled = trackingDataProvider.isUdpEnabled().first()
        val loginState = trackingDataProvider.getLoginState() ?: LoginState.NoLogin
        try {
            // Only Mapp-typed events go to Mapp, but when UDP is enabled every event goes to UDP.
            if (event is TrackingEvent.Mapp && isMappEnabled == true) {
                mappClient.trackEvent(event, baseInfo, loginState)
            }
            if (isUdpEnabled) {
                val timestamp = Instant.now(clock)
                val udpEvent = event.toUdpEvent(timestamp, baseInfo, loginState)
                udpService.trackEvent(udpEvent)
            }
            _debug.emit("$event")
        } catch (ex: Exception) {
            error.emit(TrackingError.Communication(ex))
        }
    }

    override suspend fun sendNavigationEvent(navigationEvent: NavigationEvent) {
        Timber.d("TrackingService: received navigation event: $navigationEvent")
        pageImpression.send(PageImpression.NavigationElement(navigationEvent))
    }

    override suspend fun sendPageView(pageView: PageView) {
        Timber.d("TrackingService: received page view: $pageView")
        // For a web page view, a navigation event is queued before the page view itself. A reload
        // sends WebViewReload; otherwise, when srg_mod1 is set, its four mod levels are sent as a
        // WebView event. With srg_mod1 null and no reload, only the page view is queued.
        if (pageView is PageView.Web) {
            if (pageView.isReload) {
                sendNavigationEvent(NavigationEvent.WebViewReload)
            } else if (pageView.metaData.srg_mod1 != null) {
                sendNavigationEvent(
                    NavigationEvent.WebView(
                        modLevel1 = pageView.metaData.srg_mod1,
                        modLevel2 = pageView.metaData.srg_mod2,
                        modLevel3 = pageView.metaData.srg_mod3,
                        modLevel4 = pageView.metaData.srg_mod4
                    )
                )
            }
        }
        pageImpression.send(PageImpression.PageViewElement(pageView))
    }

}
