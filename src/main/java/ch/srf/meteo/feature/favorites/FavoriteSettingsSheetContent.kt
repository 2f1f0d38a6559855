/*
 * Fills a column-scoped sheet with one favorite's push settings, passing its warning push state,
 * location id, alarm region id and the callbacks.
 */
package ch.srf.meteo.feature.favorites

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import push.PushTagUpdate
import pushsettings.PushSettings

@Composable
internal fun ColumnScope.FavoriteSettingsSheetContent(
    location: FavoriteWeatherLocation,
    onChangePush: (PushTagUpdate) -> Unit,
    modifierBottomSheetIsOpen: Boolean,
    showColorDialog: () -> Unit
) {
    val push = location.pushInfo
    // Favorites without push info draw nothing here.
    if (push != null) {
        PushSettings(
            push.warningsPush,
            location.id,
            push.alarmRegion.id,
            onChangePush,
            modifierBottomSheetIsOpen,
            showColorDialog
        )
    }
}
