package ch.srf.meteo.feature.home

import android.view.accessibility.AccessibilityManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ch.srf.android.data.autoreload.GetAutoReloadTimeout
import ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences
import ch.srf.android.data.source.config.toInfoAlert
import ch.srf.android.location.LocationEventHolder
import ch.srf.android.network.SrfEnvironment
import ch.srf.android.network.monitor.NetworkMonitor
import ch.srf.android.onboarding.usecase.OnboardingStateUseCase
import ch.srf.android.player.VideoPlaybackSettingsManager
import ch.srf.meteo.data.location.OfflineFirstWeatherLocationRepository
import ch.srf.meteo.data.mapteaser.MapTeaserConfig
import ch.srf.meteo.data.preferences.DataStoreMeteoAppPreferencesProvider
import ch.srf.meteo.data.preferences.PreferenceDefaults
import ch.srf.meteo.data.preferences.DaysPreviewSetting
import ch.srf.meteo.data.preferences.InitialHomePageSetting
import ch.srf.meteo.feature.common.favorites.FavoritesMarker
import app.weather.LocationId
import app.weather.WeatherLocation
import app.weather.WeatherLocationInfo
import push.PushTagUpdate
import ch.srf.meteo.data.source.config.AppConfig
import ch.srf.meteo.feature.common.favorites.FavoriteAlertController
import ch.srf.meteo.feature.common.location.LocationRefHolder
import ch.srf.meteo.feature.common.location.LocationRefWrapper
import ch.srf.meteo.feature.common.map.MapLocationsProvider
import ch.srf.meteo.feature.common.rain.GetCurrentRainLayers
import ch.srf.meteo.feature.common.refresh.RefreshState
import ch.srf.meteo.feature.more.animations.AnimationsWeatherIconPreferences
import ch.srf.meteo.feature.more.push.UpdatePushTag
import ch.srf.meteo.feature.rain.BitmapPreloader
import ch.srf.meteo.feature.welcomeonboarding.GetActiveOnboarding
import ch.srf.meteo.feature.welcomeonboarding.OnboardingId
import ch.alririo.pillarbox.player.PillarboxExoPlayer
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.time.Clock
import java.time.Instant
import javax.inject.Inject

/**
 * Home screen state holder. Each flow here is shared in viewModelScope and ends when the ViewModel
 * is cleared.
 */
@HiltViewModel
internal class HomeViewModel @Inject constructor(
    private val onboardingUseCase: OnboardingStateUseCase,
    private val locationRepository: OfflineFirstWeatherLocationRepository,
    private val preferencesRepository: DataStoreMeteoAppPreferencesProvider,
    mapLocationsProvider: MapLocationsProvider,
    networkMonitor: NetworkMonitor,
    animationsPreferences: AnimationsWeatherIconPreferences,
    private val updatePushTag: UpdatePushTag,
    private val teaserCollector: GetTeaserCollection,
    private val getCurrentRainLayers: GetCurrentRainLayers,
    private val multiTypeHandler: Any,
    val locationRefHolder: LocationRefHolder,
    val locationRefWrapper: LocationRefWrapper,
    private val mapTeaserConfig: MapTeaserConfig,
    private val clock: Clock,
    val config: AppConfig,
    val locationPermission: LocationEventHolder,
    getActiveOnboarding: GetActiveOnboarding,
    private val bitmapPreloader: BitmapPreloader,
    private val autoReloadTimeout: GetAutoReloadTimeout,
    val videoPlaybackSettingsManager: VideoPlaybackSettingsManager,
    private val srfAppConfig: AppConfig,
    val srfEnvironment: SrfEnvironment,
    val videoPlayer: PillarboxExoPlayer,
    val accessibilityManager: AccessibilityManager,
    infoAppConfig: AppConfig,
) : ViewModel() {
    val favoriteAlert = FavoriteAlertController()
    val refreshState = RefreshState()

    private val _contentState = MutableStateFlow<HomeDialogState>(ContentLoading)
    val contentState = _contentState.asStateFlow()

    /**
     * The teaser pair is computed once, from the injected clock, when the ViewModel is built.
     * Nothing in this class updates it afterwards.
     */
    private val _teasers = MutableStateFlow(toTeaserPair(mapTeaserConfig, Instant.now(clock)))
    val teasers = _teasers.asStateFlow()

    private val _rainLayersState = MutableStateFlow(RainLayersLoading)
    val rainLayersState = _rainLayersState.asStateFlow()

    /**
     * This is a fixed value. It is not read from any preference.
     */
    val preferredEnvironment: CommonPreferences.SrfEnvironment = CommonPreferences.SrfEnvironment.PROD
    val isOnline = networkMonitor.onlineStatus
    val animationsEnabled = animationsPreferences.preferences.areWeatherIconAnimationsEnabled
    val isRefreshing = refreshState.isRefreshing

    /**
     * This is null when the config has no info alert. It is read only once, at construction.
     */
    private val _infoAlert =
        MutableStateFlow(infoAppConfig.infoAlertConfig?.toInfoAlert())
    // Settable: closing the info alert clears it (HomeActionHandler3).
    val infoAlert = _infoAlert

    /**
     * WhileSubscribed(5_000) keeps the upstream running for 5 s after the last collector leaves. A
     * quick resubscribe, such as a rotation, then avoids a restart. Collectors see
     * the default days preview until the first stored value arrives.
     */
    val appPreferences = preferencesRepository.daysPreviewFlow
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), PreferenceDefaults.defaultDaysPreview)

    val showCurrentLocation = preferencesRepository.currentLocationIdFlow.map { it.isNotEmpty() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), false)

    /**
     * The combined list emits only after all seven flows have emitted at least once. Until then
     * the value stays null. List positions follow the argument order, so reordering the arguments
     * changes what each index means.
     */
    val locations = combine(
        locationPermission.events,
        locationRepository.current,
        locationRepository.favorites,
        preferencesRepository.daysPreviewFlow,
        favoriteAlert.state,
        mapLocationsProvider.locationRepository.favorites.map { it.isNotEmpty() },
        preferencesRepository.initialHomePageFlow,
    ) { values -> values.toList() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    /**
     * The home pager's places built from [locations] (the home screen reads it): null until that
     * list has its first value. The top bar's warnings hold each place's highest warning, keyed by
     * the place's name; without any warning there is no warnings info.
     */
    val maybeHomeLocations = locations.map { values ->
        values?.let {
            val daysPreview = it[3] as DaysPreviewSetting? ?: PreferenceDefaults.defaultDaysPreview
            val current = (it[1] as WeatherLocation?)?.buildRainTeaserData(daysPreview)
            val favorites = (it[2] as List<*>).filterIsInstance<WeatherLocation>().map { place -> place.buildRainTeaserData(daysPreview) }
            val warnings = (listOfNotNull(current) + favorites).mapNotNull { place ->
                place.warnings.maxByOrNull { w -> w.priority.value }?.let { w -> place.name.value to w }
            }
            HomeLocations(
                current?.let(::Available) ?: object : HomeAction {},
                ArrayList(favorites),
                warnings.maxByOrNull { w -> w.second.priority.value }?.let { highest -> WarningsInfo(linkedMapOf(*warnings.toTypedArray()), highest.second) },
                it[4] as FavoritesMarker,
                // The first favourite's page when home opens on the favourites.
                if (it[6] == InitialHomePageSetting.FAVORITE && favorites.isNotEmpty()) 1 else 0,
                daysPreview,
            )
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    /** Pull to refresh: the places' data and the teasers are fetched again while isRefreshing is set. */
    fun onPullToRefresh() {
        viewModelScope.launch {
            refreshState.setRefreshing(500) {
                locationRepository.updateAll()
                coroutineScope { fetchContentData(this) }
            }
        }
    }

    /**
     * Property initializers and init blocks run in declaration order. isOnline is already set when
     * this runs, but activeOnboarding is not yet.
     */
    init {
        viewModelScope.launch {
            // A fetch starts on every online emission, including the first one if the device is
            // already online. `this` is the launched coroutine's scope, so the fetch jobs are its
            // children.
            isOnline.collect { online ->
                if (online) fetchContentData(this)
            }
        }
    }

    val activeOnboarding = getActiveOnboarding()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    /**
     * The two jobs run concurrently in the given scope and are cancelled with it.
     */
    fun fetchContentData(scope: CoroutineScope) {
        // The teaser groups become the home content (with no headline teasers).
        scope.launch { _contentState.value = HomeContent(teaserCollector(emptyList()), emptyList()) }
        // The rain layers are requested inside the coroutine, so preloading waits for that call.
        scope.launch { bitmapPreloader.preloadBitmaps(getCurrentRainLayers(null)?.timeLineFrames?.flatMapTo(ArrayList()) { it.layers.map { layer -> layer.uri } }) }
    }

    /** The onboarding prompt's dismissal as the prompt's handler names it (HomeActionHandler3). */
    fun dismissOnboarding(onboardingId: OnboardingId) = onOnboardingDismiss(onboardingId)

    /** Whether the location push onboarding runs (home then shows its permission rationales). */
    val locationPushOnboarding = preferencesRepository.locationPushOnboardingFlow
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), false)

    /** The location push prompt's action: the location push onboarding starts (stored as in progress). */
    fun enableLocationPushOnboarding() {
        viewModelScope.launch { preferencesRepository.setLocationPushOnboardingInProgress(true) }
    }

    /** The location push onboarding ends (its rationale dismissed, or the permissions settled). */
    fun disableLocationPushOnboarding() {
        viewModelScope.launch { preferencesRepository.setLocationPushOnboardingInProgress(false) }
    }

    // The home content's handlers, as in the favourites' view model.

    /** A place's push tag switched (the added favourite's sheet): stored for the place. */
    fun onTagUpdate(pushTagUpdate: PushTagUpdate) {
        viewModelScope.launch { updatePushTag(pushTagUpdate) }
    }

    /** A favourite just added elsewhere: its alert shows when the place has a warning region. */
    fun onAddedFavoriteLocationIdChanged(locationId: String) {
        viewModelScope.launch { favoriteAlert.selectLocation(LocationId(locationId), locationRepository.favorites.first()) }
    }

    fun onFavoriteAddedDialogDismiss() = favoriteAlert.dismissAlert()

    /** A place's star on its home page: switched off, the place is no favourite any more. */
    fun onFavoriteToggle(location: WeatherLocationInfo, favorite: Boolean) {
        if (!favorite) viewModelScope.launch { locationRepository.unFavorite(location.id.value, location.pushInfo) }
    }

    /**
     * The dismissal is cancelled if the ViewModel is cleared before it completes.
     */
    fun onOnboardingDismiss(onboardingId: OnboardingId) {
        viewModelScope.launch { onboardingUseCase.preferences.addSeenOnboardingId(onboardingId.name) }
    }
}
