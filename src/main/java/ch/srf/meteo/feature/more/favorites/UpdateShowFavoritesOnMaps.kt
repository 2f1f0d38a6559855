/*
 * Writes the new flag through settings.preferences in viewModelScope, returning before the write
 * completes.
 */
package ch.srf.meteo.feature.more.favorites

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun FavoritesSettingsViewModel.onDoShowFavoritesOnMapsChange(newValue: Boolean) {
    viewModelScope.launch {
        settings.preferences.setDoShowFavoritesOnMaps(newValue)
    }
}
