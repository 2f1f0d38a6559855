package ch.srf.meteo

import android.content.Context
import androidx.media3.common.MediaItem

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ch.srf.android.authentication.features.LoginWithBrowser
import ch.srf.android.consentmanagement.ConsentManager
import ch.srf.android.data.commonpreferences.CommonPreferencesRepository
import ch.srf.android.network.monitor.NetworkMonitor
import ch.srf.android.onboarding.usecase.UpdateWelcomeOnboardingAppStats
import ch.srf.android.push.PushPermission
import ch.srf.android.webview.LogOpenLinkEvent
import ch.srf.meteo.data.source.config.AppConfig
import ch.srf.meteo.feature.more.animations.AnimationsRainMapPreferences
import ch.srf.meteo.feature.more.animations.AnimationsWeatherIconPreferences
import ch.srf.meteo.feature.more.push.GetWeatherWarningPushTags
import ch.srf.meteo.feature.more.push.PushTagUpdater
import ch.srf.meteo.feature.player.AudioPlayerService
import ch.srf.meteo.navigation.NavItem

import ch.alririo.pillarbox.player.currentMediaItemAsFlow
import ch.alririo.pillarbox.player.session.PillarboxMediaController
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.ExecutionException

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Tag updates and onboarding stats are started from init, so they run once per view model
 * instance.
 */
class MainViewModel internal constructor(
    animationsWeatherIconPreferences: AnimationsWeatherIconPreferences,
    animationsRainMapPreferences: AnimationsRainMapPreferences,
    private val onboardingUseCase: UpdateWelcomeOnboardingAppStats,
    getWeatherWarningPushTags: GetWeatherWarningPushTags,
    private val pushTagUpdater: PushTagUpdater,
    consentManager: ConsentManager,
    private val configSource: AppConfig,
    networkMonitor: NetworkMonitor,
    @ApplicationContext context: Context,
    val commonPreferences: CommonPreferencesRepository,
    val loginWithBrowser: LoginWithBrowser,
    logOpenLinkEvent: LogOpenLinkEvent,
    val pushPermission: PushPermission,
) : ViewModel() {

    /**
     * Starts as true so weather icon animations stay on until the preference emits; upstream
     * collection stops as soon as the last collector leaves.
     */
    val weatherIconAnimationsEnabled: StateFlow<Boolean> =
        animationsWeatherIconPreferences.preferences.areWeatherIconAnimationsEnabled
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), true)

    /**
     * Same pattern as weatherIconAnimationsEnabled for rain map animations, defaulting to enabled before the
     * first read.
     */
    val rainMapAnimationsEnabled: StateFlow<Boolean> =
        animationsRainMapPreferences.preferences.areRainMapTeaserAnimationsEnabled
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), true)

    private val loadingState = MutableStateFlow(false)
    val loadingFlow: StateFlow<Boolean> = loadingState.asStateFlow()

    private val errorState = MutableStateFlow<Unit?>(null)
    val errorFlow = errorState.asStateFlow()

    private val selectedState = MutableStateFlow<Set<Unit?>>(emptySet())
    val selectedFlow = selectedState.asStateFlow()

    val networkStatus: StateFlow<Boolean> = networkMonitor.onlineStatus

    /**
     * Starts as false so nothing treats consent as given before the consent manager reports it.
     */
    @Suppress("UNCHECKED_CAST")
    val consentGranted: StateFlow<Boolean> =
        (consentManager.consentGiven as Flow<Boolean>)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    /**
     * No replay or buffer: emit suspends until every current collector takes the value, and values
     * emitted with no collector are lost.
     */
    val events = MutableSharedFlow<NavItem>()

    /** The reselected tabs, under the name the navigation's reselection handlers read. */
    val reselectedNavigationItem: SharedFlow<NavItem> get() = events

    private val maxiPlayerVisible = MutableStateFlow(false)

    /** Whether the full-size audio player is open. */
    val isMaxiPlayerVisible: StateFlow<Boolean> = maxiPlayerVisible.asStateFlow()

    private val sheetVisible = MutableStateFlow(false)

    /**
     * Whether the main scaffold's modal sheet is shown;
     * nothing in the program opens it yet, so it stays hidden.
     */
    val isSheetVisible: StateFlow<Boolean> = sheetVisible.asStateFlow()

    init {
        // Tag updates are forwarded for as long as the view model lives; collection is cancelled
        // with viewModelScope.
        getWeatherWarningPushTags.invoke()
            .onEach { tags -> @Suppress("UNCHECKED_CAST") pushTagUpdater.updateTags(tags as Set<String>) }
            .launchIn(viewModelScope)
        viewModelScope.launch {
            onboardingUseCase(BuildConfig.VERSION_NAME)
        }
        connectAudioPlayer(context)
    }

    fun hideLoading() {
        loadingState.value = false
    }

    /** A tap on the tab already selected (bar or rail) is handed to the reselection handlers. */
    fun reselectedBottomNavTab(item: NavItem) {
        viewModelScope.launch { events.emit(item) }
    }

    /** The mini player opens the full-size player. */
    fun showAudioPlayer() {
        maxiPlayerVisible.value = true
    }

    /** Dismissing the full-size player closes it. */
    fun hideAudioPlayer() {
        maxiPlayerVisible.value = false
    }

    private val anchorsState = MutableStateFlow(false)

    /** Whether the current screen shows anchors; reselecting its tab clears it. */
    val hasAnchors: StateFlow<Boolean> = anchorsState.asStateFlow()

    fun setHasAnchors(value: Boolean) {
        anchorsState.value = value
    }

    private val audioController = MutableStateFlow<PillarboxMediaController?>(null)

    /**
     * The controller of the app's audio session (AudioPlayerService), null until it is connected;
     * the scaffold provides it to the audio players and the screens hand it to their players.
     */
    val mediaSession: StateFlow<PillarboxMediaController?> = audioController.asStateFlow()

    /** The same controller, under the names the CMS web content and the main content read. */
    val mediaController: StateFlow<PillarboxMediaController?> get() = mediaSession
    val uiState: StateFlow<PillarboxMediaController?> get() = mediaSession

    private val playedMedia = MutableStateFlow<Set<MediaItem>>(emptySet())

    /** The media items the audio player has played so far, which the full-size player marks. */
    val audioPlayerOptions: StateFlow<Set<MediaItem>> = playedMedia.asStateFlow()

    /** Connects to the audio session service; a refused connection leaves the controller null. */
    private fun connectAudioPlayer(context: Context) {
        viewModelScope.launch {
            val controller = try {
                PillarboxMediaController.Builder(context, AudioPlayerService::class.java).build()
            } catch (e: ExecutionException) {
                return@launch
            }
            audioController.value = controller
            controller.currentMediaItemAsFlow()
                .filterNotNull()
                // The item resolved by the session replaces the one it was given (same media id).
                .onEach { item -> playedMedia.update { played -> played.filterNot { it.mediaId == item.mediaId }.toSet() + item } }
                .launchIn(this)
        }
    }

    override fun onCleared() {
        audioController.value?.release()
    }
}
