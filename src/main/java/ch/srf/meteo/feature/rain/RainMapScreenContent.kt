/*
 * Draws the rain map screen from a RainState: a no-internet banner, the top bar, and then either
 * the map with its timeline and legend sheet or an empty map. The showDialog flag opens the legend
 * from the info button and also triggers collapseTimeline each time it changes. A pause flag set
 * on ON_PAUSE makes the ON_RESUME callback move the timeline's now and reload the layer data. A
 * separate effect calls refreshNow with TimelineRefreshInterval.
 */
package ch.srf.meteo.feature.rain

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import ch.srf.android.ui.nointernet.AnimatedNoInternetBanner
import ch.srf.android.util.ifThen
import app.weather.WeatherLocation
import ch.srf.meteo.MeteoModalBottomSheet
import ch.srf.meteo.R
import ch.srf.meteo.isLargeScreen
import ch.srf.meteo.feature.common.map.MapUiSettings
import ch.srf.meteo.feature.common.map.ZoomLimit
import ch.srf.meteo.feature.maps.MapBoundsConstants
import ch.srf.meteo.feature.rain.timeline.RainTimeline
import ch.srf.meteo.feature.rain.timeline.rememberTimelineState
import theme.LocalAppColors

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RainMapScreenContent(
    fullscreen: Boolean,
    viewModel: RainMapViewModel,
    connectionState: State<RainState>,
    showDialog: MutableState<Boolean>,
    sheetState: SheetState,
    onDismiss: () -> Unit,
    onClose: () -> Unit = {},
) {
    Column(
        modifier = Modifier
            .background(LocalAppColors.current.background)
            .ifThen(fullscreen, Modifier.statusBarsPadding()),
    ) {
        AnimatedNoInternetBanner(!connectionState.value.isOnline())
        // The screen's own bar: up closes the screen, info opens the legend sheet.
        RainMapTopBar(onUpClick = onClose, onInfoClick = { showDialog.value = true })
        val refreshInterval = TimelineRefreshInterval
        Column(Modifier) {
            when (val value = connectionState.value) {
                is RainMapContent -> Column(Modifier) {
                    val timelineState = rememberTimelineState(value.mapData.timeLineFrames)
                    // This effect is keyed on the flag value, so collapseTimeline is called again
                    // each time the sheet opens or closes.
                    LaunchedEffect(showDialog.value) {
                        collapseTimeline(timelineState, showDialog)
                    }
                    // This effect restarts only when the timeline state instance or the interval
                    // changes.
                    LaunchedEffect(timelineState, refreshInterval) {
                        refreshNow(refreshInterval, timelineState)
                    }
                    // Set while the screen is paused, so the timeline is refreshed on resume.
                    val wasPaused = rememberSaveable { mutableStateOf(false) }
                    LifecycleEventEffect(Lifecycle.Event.ON_PAUSE) {
                        wasPaused.value = true
                    }
                    LifecycleEventEffect(
                        Lifecycle.Event.ON_RESUME,
                        onEvent = remember(wasPaused, timelineState, viewModel) {
                            // Kind 2 falls into the else branch of RainMapCallback, which casts
                            // these values to TimelineState, RainMapViewModel and
                            // MutableState<Boolean>.
                            RainMapCallback(timelineState, viewModel, wasPaused, 2)
                        },
                    )
                    // The map shows the layers of the selected timeline frame, or null when no
                    // frame is current.
                    val layers = timelineState.getCurrentItem()?.layers
                    RainMap(
                        layers,
                        MapUiSettings(zoomLimit = ZoomLimit(value.mapData.maxZoom.toDouble()), bounds = MapBoundsConstants.switzerlandBounds),
                        value.isOnline,
                        Modifier.weight(1f),
                        value.doShowFavoritesOnMaps,
                        isLargeScreen(),
                        favorites = value.favorites.filterIsInstance<WeatherLocation>(),
                    )
                    RainTimeline(timelineState)
                    // Both the dismiss and the action of the sheet go through onDismiss, which on
                    // RainMapScreen clears the flag and hides the sheet.
                    if (showDialog.value) {
                        MeteoModalBottomSheet(
                            sheetState,
                            label = stringResource(R.string.rain_map_legend_title),
                            enabled = true,
                            onDismiss = onDismiss,
                            onAction = onDismiss,
                        ) {
                            RainMapSheetContent(value)
                        }
                    }
                }
                is RainStateLoading -> EmptyMapView(Modifier.padding(bottom = 96.dp))
                is RainStateError -> EmptyMapView(Modifier.padding(bottom = 96.dp))
            }
        }
    }
}

/** How often the timeline's "now" moves on (refreshNow). */
const val TimelineRefreshInterval = 60_000L
