/*
 * Exposes the show-favorites-on-maps preference as a StateFlow for the favorites settings screen.
 * It reads from preferences.preferences, while the writer extension in UpdateShowFavoritesOnMaps
 * goes through settings.preferences.
 */
package ch.srf.meteo.feature.more.favorites

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ch.srf.android.network.monitor.NetworkMonitor
import ch.srf.meteo.feature.more.animations.AnimationsPreferencesSnapshot
import ch.srf.meteo.feature.more.animations.AnimationsWeatherIconPreferences
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

class FavoritesSettingsViewModel(
    preferences: AnimationsWeatherIconPreferences,
    val settings: AnimationsPreferencesSnapshot,
    val networkMonitor: NetworkMonitor,
) : ViewModel() {
    /**
     * Upstream collection stops 2000 ms after the last subscriber leaves, so a brief
     * resubscription keeps it running. Readers see false until the first emission.
     */
    val showFavoritesOnMaps =
        preferences.preferences.doShowFavoritesOnMapsFlow.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(2000),
            false,
        )
}
