/*
 * Draws the location action buttons into a toolbar, but only while uiState holds
 * LocalForecastContent; any other state draws nothing. Each listener is built from the
 * constructor's shared state: selectedDay, viewModel, scope, context and trackingService, plus the
 * current content and its weatherLocation.
 */
package ch.srf.meteo.feature.localforecast

import android.content.Context
import androidx.compose.foundation.layout.g0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.O0_2
import androidx.compose.runtime.d0_2
import ch.srf.android.audioplayer.compose.ToggleStateLambda
import ch.srf.android.tracking.service.TrackingService
import kotlinx.coroutines.CoroutineScope
import java.time.LocalDate

internal class LocalForecastToolbar(
    private val selectedDay: d0_2<LocalDate>,
    private val viewModel: LocalForecastViewModel,
    private val scope: CoroutineScope,
    private val trackingService: TrackingService,
    private val context: Context,
    private val uiState: O0_2<LocalForecastState>,
) : Function3<g0_2, Composer, Int, Unit> {
    /**
     * The toolbar receiver and the changed flags are not read, and locationActions always receives
     * 0 for its own flags.
     */
    override fun invoke(toolbar: g0_2, composer: Composer, changed: Int) {
        (uiState.value as? LocalForecastContent)?.let { content ->
            val location = content.weatherLocation
            // The favorite flag and the favorite and share actions all come from the same content
            // snapshot, so they describe the same location.
            locationActions(
                isFavorite = location.isFavorite,
                onClick = ToggleStateLambda(selectedDay, 10),
                favoriteToggleListener = FavoriteToggleAction(viewModel, location, selectedDay),
                shareListener = ShareAction(scope, context, content, trackingService),
                composer,
                0
            )
        }
    }
}
