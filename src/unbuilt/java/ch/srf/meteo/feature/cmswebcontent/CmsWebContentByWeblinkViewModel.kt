/*
 * Builds the UI state for a CMS page identified by category and article names passed as navigation
 * arguments. init checks both arguments, builds the page URL from the configured host, and maps
 * the network-online flow into CmsWebContentState. uiState is shared in viewModelScope. Web-view
 * bridge errors reach the error reporter through onJsBridgeError.
 */
package ch.srf.meteo.feature.cmswebcontent

import androidx.datastore.core.m_2
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ch.srf.android.webview.JsBridgeErrorEvent
import ch.srf.android.webview.WebViewVariant
import ch.srf.meteo.appinfo.AppInfoProvider
import ch.srf.meteo.data.source.config.AppConfig
import ch.srf.meteo.network.NetworkMonitor
import ch.alririo.pillarbox.player.g_2
import dagger.hilt.android.lifecycle.HiltViewModel
import java.net.URL
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import reporting.ErrorReporter

@HiltViewModel
class CmsWebContentByWeblinkViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    appConfig: AppConfig,
    networkMonitor: NetworkMonitor,
    appInfoProvider: AppInfoProvider,
    weblinkResolver: WeblinkResolver,
    val reporter: ErrorReporter,
    val player: g_2
) : ViewModel() {
    val store: m_2
    val uiState: StateFlow<CmsWebContentState>

    init {
        // Both arguments are required and must be non-null. A missing key or a null value throws
        // IllegalArgumentException during construction, so the view model cannot exist without
        // them.
        if (!savedStateHandle.contains("categoryName")) {
            throw IllegalArgumentException("Required argument \"categoryName\" is missing and does not have an android:defaultValue")
        }
        val categoryName = savedStateHandle.get<String>("categoryName")
            ?: throw IllegalArgumentException("Argument \"categoryName\" is marked as non-null but was passed a null value")
        if (!savedStateHandle.contains("acticleName")) {
            throw IllegalArgumentException("Required argument \"acticleName\" is missing and does not have an android:defaultValue")
        }
        val acticleName = savedStateHandle.get<String>("acticleName")
            ?: throw IllegalArgumentException("Argument \"acticleName\" is marked as non-null but was passed a null value")
        store = m_2(14, false)
        // Example: categoryName "wetter" and acticleName "gewitter" give the path
        // /meteo/wetter/gewitter on the configured host.
        val url = URL("https://${appConfig.host()}/meteo/$categoryName/$acticleName")
        // host() must return non-null here, otherwise !! throws during construction.
        val host = appConfig.host()!!
        // Every online/offline emission rebuilds the whole state, calling resolve and fetch again.
        // The variant is always Standard and the back button is always enabled.
        uiState = networkMonitor.isOnline.map { isOnline ->
            CmsWebContentState(
                isNetworkAvailable = isOnline,
                urn = weblinkResolver.resolve(url),
                host = host,
                appInfo = appInfoProvider.fetch(),
                variant = WebViewVariant.Standard,
                backButtonEnabled = true,
            )
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000L),
            initialValue = CmsWebContentState(
                isNetworkAvailable = networkMonitor.isOnline.value,
                urn = null,
                host = host,
                appInfo = null,
                variant = WebViewVariant.Standard,
                backButtonEnabled = true,
            ),
        )
    }

    /**
     * Only event.error is forwarded to the reporter. The state is not changed.
     */
    fun onJsBridgeError(event: JsBridgeErrorEvent) {
        reporter.report(event.error)
    }
}
