/*
 * Builds the state for a map screen shown in a web view, from navigation arguments held in the
 * SavedStateHandle. At construction the route's CMS URN is parsed, checked and narrowed to an SRF
 * resource. That resource, the CMS host and the light or standard variant form the web view
 * resource. Network status, location updates and favourite locations are combined so that any
 * change re-emits the loading state. App info and sign-in credentials each become their own state
 * flow. All three flows are shared in viewModelScope and run only while collected.
 */
package ch.srf.meteo.feature.maps

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import ch.srf.android.authentication.features.GetAllAuthCredentials
import ch.srf.android.authentication.features.Logout
import ch.srf.android.authentication.features.OpenProfile
import ch.srf.android.authentication.features.SynchronizeAccessTokens
import ch.srf.android.data.autoreload.GetAutoReloadTimeout
import ch.srf.android.location.LocationEventHolder
import ch.srf.android.network.NetworkListener
import ch.srf.android.network.Nss
import ch.srf.android.network.PlayNss
import ch.srf.android.network.SrfEnvironment
import ch.srf.android.network.SrfNss
import ch.srf.android.network.SwissTxtNss
import ch.srf.android.network.UrnResource
import ch.srf.android.network.monitor.NetworkMonitor
import ch.srf.android.player.VideoPlaybackSettingsManager
import ch.srf.android.webview.CmsHost
import ch.srf.android.webview.LogOpenLinkEvent
import ch.srf.android.webview.WebViewCache
import ch.srf.android.webview.WebViewResource
import ch.srf.android.webview.WebViewVariant
import ch.srf.android.webview.bridge.AuthenticationState
import ch.srf.meteo.appinfo.GetAppInfo
import ch.srf.meteo.data.location.CurrentLocationProvider
import ch.srf.meteo.data.location.OfflineFirstWeatherLocationRepository
import ch.srf.meteo.data.source.config.AppConfig
import ch.srf.meteo.feature.cmswebcontent.CmsLoading
import ch.srf.meteo.feature.more.animations.AnimationsWeatherIconPreferences
import ch.srf.meteo.navigation.Map as Map2
import ch.alririo.pillarbox.player.PillarboxExoPlayer
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import ch.srf.android.webview.AppInfo
import kotlinx.coroutines.flow.map
import app.weather.Coordinates
import ch.srf.android.authentication.model.AuthCredential
import ch.srf.android.location.LocationPermissionResult
import ch.srf.android.location.isGranted
import ch.srf.meteo.toAuthenticationItems
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import java.net.URI
import java.time.Clock

@HiltViewModel
internal class MapViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    appConfig: AppConfig,
    networkMonitor: NetworkMonitor,
    appInfo: GetAppInfo,
    val reporter: NetworkListener,
    val videoPlayer: PillarboxExoPlayer,
    val currentLocationManager: CurrentLocationProvider,
    val locationPermission: LocationEventHolder,
    val autoReloadTimeout: GetAutoReloadTimeout,
    val clock: Clock,
    val logout: Logout,
    credentials: GetAllAuthCredentials,
    val openProfile: OpenProfile,
    val synchronizeAccessTokens: SynchronizeAccessTokens,
    val videoPlaybackSettingsManager: VideoPlaybackSettingsManager,
    weatherLocationRepository: OfflineFirstWeatherLocationRepository,
    animationsWeatherIconPreferences: AnimationsWeatherIconPreferences,
    val cmsHostConfig: AppConfig,
    val srfEnvironment: SrfEnvironment,
    val logOpenLinkEvent: LogOpenLinkEvent,
) : ViewModel() {

    /**
     * Decoded once from the saved state; it supplies the CMS URN, title, light-variant flag and
     * pull-to-refresh flag read below.
     */
    private val mapArgs = savedStateHandle.toRoute<Map2>()
    /**
     * Created with each view model instance, so no other MapViewModel reaches it through this
     * field.
     */
    val webViewCache: WebViewCache = WebViewCache()

    private val networkState = networkMonitor.onlineStatus
    private val animationState = animationsWeatherIconPreferences.preferences.areWeatherIconAnimationsEnabled
    /**
     * flatMapLatest drops the location flow of the previous permission event whenever a new one
     * arrives. For a result that is not granted, observeLocation emits a single null, so combine
     * below still receives a value and can emit.
     */
    private val locationEvents = locationPermission.eventFlow.flatMapLatest { permission ->
        currentLocationManager.observeLocation(permission)
    }

    private val cmsHost = CmsHost(appConfig.cmsHost)

    /**
     * Construction fails with IllegalArgumentException for a URN whose scheme is not urn, and URI
     * itself throws for malformed strings. For "urn:a:b" the scheme is "urn" and the
     * scheme-specific part handed to Nss is "a:b".
     */
    private val uri = URI(mapArgs.cmsUrn).also {
        require(it.scheme == "urn") { "Scheme must be 'urn': $it" }
    }
    private val nss = Nss(uri.schemeSpecificPart)
    /**
     * Exhaustive mapping of each NSS kind onto one of three resource families: SwissTxt, Srf or
     * Play.
     */
    private val resource: UrnResource = when (nss) {
        is SwissTxtNss.Results, is SwissTxtNss.Live, is SwissTxtNss.Special -> UrnResource.SwissTxt(nss)
        is SrfNss.Meteo, is SrfNss.Cms -> UrnResource.Srf(nss)
        is PlayNss.PlayLivestreamNss, is PlayNss.PlayVideoNss, is PlayNss.PlayAudioNss,
        is PlayNss.SwissTxtPlayVideoNss, is PlayNss.SwissTxtPlayAudioNss -> UrnResource.Play(nss)
    }

    /**
     * Precondition: the URN must be an SRF Meteo or Cms name. A SwissTxt or Play resource makes
     * this cast throw ClassCastException while the view model is built.
     */
    private val srf = resource as UrnResource.Srf

    private val variant = if (mapArgs.isLightVariant) {
        WebViewVariant.Light
    } else {
        WebViewVariant.Standard
    }

    /**
     * Only the online flag is read. Location and favourites act purely as triggers, so each of
     * their changes yields a new CmsLoading with the same resource, title and refresh flag.
     * combine emits nothing until all three sources have emitted once, so collectors first see the
     * initial value built from the network status at construction time.
     */
    val mapTeasers: StateFlow<CmsLoading?> = combine(
        networkState,
        locationEvents,
        weatherLocationRepository.favorites,
    ) { isOnline, _, _ ->
        CmsLoading(
            initialValue = isOnline,
            webViewResource = WebViewResource.Cms(srf, cmsHost, variant),
            title = mapArgs.title,
            isPullToRefresh = mapArgs.isPullToRefreshEnabled,
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = CmsLoading(
            initialValue = networkState.value,
            webViewResource = WebViewResource.Cms(srf, cmsHost, variant),
            title = mapArgs.title,
            isPullToRefresh = mapArgs.isPullToRefreshEnabled,
        ),
    )

    /** For the map detail screen: the app's info for the web view, null until read. */
    val appInfoState: StateFlow<AppInfo?> = flow { emit(appInfo()) }
        .stateIn(scope = viewModelScope, started = SharingStarted.WhileSubscribed(), initialValue = null)

    /**
     * Stays Unknown until the credentials flow delivers its first list. From then on it is Ready,
     * even for an empty list.
     */
    val authState: StateFlow<AuthenticationState> = credentials()
        .toAuthenticationState()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = AuthenticationState.Unknown,
        )
}

// The device's coordinates while the location permission is granted.
private fun CurrentLocationProvider.observeLocation(permission: LocationPermissionResult): Flow<Coordinates?> =
    if (permission.isGranted) coordinates else flowOf(null)

// The signed-in credentials as the web view bridge reports them.
private fun Flow<List<AuthCredential>>.toAuthenticationState(): Flow<AuthenticationState> =
    map { AuthenticationState.Ready(it.toAuthenticationItems()) }
