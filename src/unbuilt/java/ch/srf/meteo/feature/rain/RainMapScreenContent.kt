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
import ch.srf.android.ui.nointernet.NoInternetBanner
import ch.srf.android.util.ifThen
import ch.srf.meteo.MeteoBottomSheet
import ch.srf.meteo.feature.common.map.MapUiSettings
import ch.srf.meteo.feature.common.map.ZoomLimit
import ch.srf.meteo.feature.maps.defaultMapBounds
import ch.srf.meteo.feature.rain.timeline.RainTimeline
import ch.srf.meteo.feature.rain.timeline.rememberTimelineState
import kotlinx.coroutines.delay
import systembar.StatusBarColor
import theme.LocalMeteoColors
import windowsize.LocalWindowSizeClass
import windowsize.isLargeScreen
import java.time.OffsetDateTime

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RainMapScreenContent(
    fullscreen: Boolean,
    viewModel: RainMapViewModel,
    connectionState: State<RainState>,
    showDialog: MutableState<Boolean>,
    sheetState: SheetState,
    onDismiss: () -> Unit,
) {
    Column(
        modifier = Modifier
            .background(LocalMeteoColors.current.background)
            .ifThen(fullscreen, Modifier.statusBarsPadding()),
    ) {
        // The banner shows whenever the current state reports being offline.
        NoInternetBanner(!connectionState.value.isOnline, null)
        StatusBarColor(Color.Transparent)
        val refreshInterval = viewModel.config.timelineRefreshInterval
        Column(Modifier) {
            when (val value = connectionState.value) {
                is RainMapContent -> Column(Modifier) {
                    val timelineState = rememberTimelineState(value.mapData.timelineItems)
                    // Keyed on the flag, so this reruns on each change. Playback pauses when the
                    // sheet opens, but closing the sheet does not resume it.
                    LaunchedEffect(showDialog.value) {
                        if (showDialog.value) {
                            timelineState.pause()
                        }
                    }
                    // This runs until the effect leaves composition or a key changes, and restarts
                    // with the new interval. Each tick moves "now" forward so the timeline follows
                    // real time.
                    LaunchedEffect(timelineState, refreshInterval) {
                        while (true) {
                            delay(refreshInterval)
                            timelineState.nowState.value = OffsetDateTime.now(timelineState.clock)
                        }
                    }
                    // Set while the screen is paused, so the timeline is refreshed on resume.
                    val wasPaused = rememberSaveable { mutableStateOf(false) }
                    // rememberSaveable keeps this flag across activity recreation, so a pause
                    // before a configuration change still triggers the refresh.
                    LifecycleEventEffect(Lifecycle.Event.ON_PAUSE) {
                        wasPaused.value = true
                    }
                    LifecycleEventEffect(
                        Lifecycle.Event.ON_RESUME,
                        onEvent = remember(wasPaused, timelineState, viewModel) {
                            // Kind 2 selects the refresh branch. While the keys are unchanged,
                            // remember keeps one callback instance, so the effect does not
                            // re-register.
                            RainMapCallback(timelineState, viewModel, wasPaused, 2)
                        },
                    )
                    // Layers are null when the timeline has no current item.
                    val layers = timelineState.currentItem?.layers
                    RainMap(
                        layers,
                        MapUiSettings(ZoomLimit(value.mapData.maxZoom), defaultMapBounds),
                        value.isOnline,
                        Modifier.weight(1f),
                        value.doShowFavoritesOnMaps,
                        LocalWindowSizeClass.current.isLargeScreen(),
                        favorites = value.favorites,
                    )
                    // The sheet is composed only while showDialog is true. Dismiss and close share
                    // the same callback.
                    RainTimeline(timelineState, null)
                    if (showDialog.value) {
                        MeteoBottomSheet(
                            sheetState,
                            title = stringResource(2131886892),
                            onDismissRequest = onDismiss,
                            onClose = onDismiss,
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
