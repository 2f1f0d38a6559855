/*
 * Draws a share icon button for the weather forecast. Its click handler is a ShareClickAction
 * built from the scope, context, tracking service and forecast state. A long state kept across
 * recompositions is passed into every handler instance, so whatever is stored there outlives each
 * rebuilt handler.
 */
package ch.srf.meteo.feature.home.article

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import ch.srf.android.tracking.service.TrackingService
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun WeatherForecastShareAction(
    coroutineScope: CoroutineScope,
    context: Context,
    trackingService: TrackingService,
    forecastState: State<*>,
) {
    // Starts at zero, and remember keeps this same holder for as long as the composable stays in
    // the composition.
    val shareClickAction = remember { mutableLongStateOf(0L) }
    IconButton(
        onClick = ShareClickAction(
            shareClickAction,
            coroutineScope,
            context,
            trackingService,
            forecastState,
        ),
        content = { Icon(Icons.Filled.Share, contentDescription = null) },
    )
}
