/*
 * Renders either the maxi player bottom sheet content or a media player over web content, selected
 * by the kind each constructor sets. Both constructors fill the same untyped fields with different
 * objects, so a field name does not say what it holds: for kind 1, sheetState holds a String,
 * onDismiss a State<Boolean> and selection a MutableState<Boolean>. invoke casts each field back
 * to the type its kind stored, and kind never changes after construction, so each branch only ever
 * sees the objects its own constructor stored.
 */
package ch.srf.android.audioplayer.compose.maxiplayer

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ch.srf.android.audioplayer.compose.AudioPlayerUiState
import ch.srf.android.data.commonpreferences.CommonPreferencesRepository
import ch.srf.android.player.PillarboxPlayerState
import ch.srf.android.player.TopSheetMediaPlayer
import ch.srf.android.player.VideoModal
import ch.srf.android.tracking.service.TrackingService
import ch.srf.meteo.feature.cmswebcontent.CmsContentAction
import ch.srf.meteo.feature.cmswebcontent.CmsWebContentActionLambda
import ch.srf.meteo.feature.cmswebcontent.TrackingCallback
import ch.srf.meteo.navigation.MeteoNavLevel1
import ch.srf.meteo.tracking.CollectTracking
import ch.srf.meteo.tracking.MeteoContentId
import kotlinx.coroutines.CoroutineScope

/**
 * Kind 0 is the content of the maxi player bottom sheet,
 * kind 1 the media player shown over the CMS web content.
 */
class MaxiPlayerContentLambda : @Composable (Any?) -> Unit {

    @Composable
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                MaxiPlayer(
                    remember(scope, sheetState, onDismiss) {
                        maxiPlayerLaunchEffect(
                            scope,
                            sheetState as SheetState,
                            onDismiss as () -> Unit,
                        )
                    },
                    navLevel as (Any?) -> Unit,
                    null,
                    playerState as AudioPlayerUiState,
                    service as CommonPreferencesRepository,
                    selection as Set<*>,
                )
            }

            else -> {
                // For kind 1 the caller must pass a BoxScope, which is used to center the top
                // sheet player.
                val boxScope = p1 as BoxScope
                val pillarboxPlayerState = playerState as PillarboxPlayerState
                val meteoNavLevel1 = navLevel as MeteoNavLevel1
                // With no current media item nothing is drawn, and none of the remembered actions
                // or tracking callbacks below are created.
                if (pillarboxPlayerState.currentMediaItem == null) {
                    return
                }
                val trackingService = service as TrackingService
                val showAsVideoPlayer = onDismiss as State<Boolean>
                val videoModalState = selection as MutableState<Boolean>
                // There are three outcomes: the top sheet player when showAsVideoPlayer is false,
                // the video modal when it is true and the modal state is also true, and nothing
                // when it is true but the modal state is false.
                if (!showAsVideoPlayer.value) {
                    val modifier = with(boxScope) {
                        Modifier.align(Alignment.Center)
                    }
                    val remembered = remember(pillarboxPlayerState) {
                        CmsContentAction(
                            pillarboxPlayerState,
                            0,
                        )
                    }
                    TopSheetMediaPlayer(modifier, pillarboxPlayerState, true, trackingService, sheetState as String, remembered)
                } else if (videoModalState.value) {
                    val meteoContentId = MeteoContentId.VIDEO_PLAYER
                    // The two callbacks differ only in the int passed, 4 and 5. Both are
                    // remembered against the scope and tracking service, so they keep their
                    // identity across recompositions and are handed to CollectTracking together.
                    val trackingCallback = remember(scope, trackingService) {
                        TrackingCallback(
                            scope,
                            trackingService,
                            4,
                        )
                    }
                    val trackingCallback2 = remember(scope, trackingService) {
                        TrackingCallback(
                            scope,
                            trackingService,
                            5,
                        )
                    }
                    CollectTracking(meteoContentId, meteoNavLevel1, trackingCallback, trackingCallback2)
                    // The action receives the modal state, so it is keyed on both the player state
                    // and that MutableState instance and is rebuilt when either changes.
                    val remember2 = remember(pillarboxPlayerState, videoModalState) {
                        CmsWebContentActionLambda(pillarboxPlayerState, videoModalState, 3)
                    }
                    VideoModal(pillarboxPlayerState, false, true, false, null, null, remember2, trackingService, sheetState as String)
                }
            }
        }
    }

    /**
     * Shared storage for both kinds; what each field holds depends on kind, as set by the two
     * constructors below.
     */
    val kind: Int
    val playerState: Any
    val navLevel: Any
    val service: Any
    val selection: Any
    val scope: CoroutineScope
    val sheetState: Any
    val onDismiss: Any

    constructor(
        playerState: AudioPlayerUiState,
        navEvent: (Any?) -> Unit,
        preferences: CommonPreferencesRepository,
        dateFormatter: Set<*>,
        scope: CoroutineScope,
        value: SheetState,
        payload: () -> Unit,
    ) {
        this.kind = 0
        this.playerState = playerState
        this.navLevel = navEvent
        this.service = preferences
        this.selection = dateFormatter
        this.scope = scope
        this.sheetState = value
        this.onDismiss = payload
    }

    /**
     * The parameter named playerState is stored in selection, and value is stored in onDismiss,
     * which is where invoke reads them back from.
     */
    constructor(
        player: PillarboxPlayerState,
        navEvent: MeteoNavLevel1,
        scope: CoroutineScope,
        trackingService: TrackingService,
        playerState: MutableState<Boolean>,
        sheetState: String,
        value: State<Boolean>,
    ) {
        this.kind = 1
        this.playerState = player
        this.navLevel = navEvent
        this.scope = scope
        this.service = trackingService
        this.selection = playerState
        this.sheetState = sheetState
        this.onDismiss = value
    }
}
