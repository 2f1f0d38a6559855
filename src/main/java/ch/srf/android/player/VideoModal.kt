package ch.srf.android.player

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import ch.srf.android.tracking.service.TrackingService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * VideoModal: A full-size modal bottom sheet with a video player.
 *
 * Features:
 * - Expanded mode: Shows all controls
 * - Optionally dismissible by swiping down
 *
 * Usage:
 * ```
 * var showModal by remember { mutableStateOf(true) }
 *
 * if (showModal) {
 *     VideoModal(
 *         playerState = playerState,
 *         onDismiss = { showModal = false },
 *         trackingService = trackingService,
 *         cmsHost = cmsHost
 *     )
 * }
 * ```
 *
 * @param playerState The PillarboxPlayerState holding the video source.
 * @param onDismiss Callback invoked when the modal is requested to be dismissed.
 * @param showDragHandle Whether the sheet reacts to swipe gestures; when true, the sheet is hidden
 * with an animation before [onDismiss] is called from the player. Default is true.
 * @param allowFullscreen Passed on to the player. Default is false.
 * @param dismissOnTap Passed on to the player. Default is false.
 * @param properties UI customization properties for the player.
 * @param castingState The current casting state. Default is null.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VideoModal(
    playerState: PillarboxPlayerState,
    showDragHandle: Boolean = true,
    allowFullscreen: Boolean = false,
    dismissOnTap: Boolean = false,
    properties: BottomControlsTitleProperties = BottomControlsTitleProperties(true),
    castingState: CastingState? = null,
    onDismiss: () -> Unit,
    trackingService: TrackingService,
    cmsHost: String
) {
    // This scope is cancelled when VideoModal leaves composition, which also cancels a running
    // hide().
    val scope = rememberCoroutineScope()
    // No half-open state, so the sheet opens full size and hide() goes straight to hidden.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Dismiss requests from the sheet itself go straight to onDismiss; only the player's dismiss
    // goes through dismissSheetWithAnimation.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.fillMaxSize(),
        sheetState = sheetState,
        // sheetGesturesEnabled = showDragHandle needs material3 1.4; with 1.3 the sheet always
        // follows swipes, and a swipe down dismisses it like the back button.
        shape = RectangleShape,
        dragHandle = {},
        // No insets around the sheet content
        contentWindowInsets = { WindowInsets(0, 0, 0, 0) },
        properties = ModalBottomSheetProperties()
    ) {
        ImmersivePlayerMode()
        StopInBackground(playerState, castingState)

        // The dismiss lambda is remembered on its four inputs, so the player gets the same
        // instance across recompositions until one of them changes.
        PlayerWithChaptersAndCastSupport(
            Modifier.fillMaxSize(),
            playerState,
            FullscreenState.None,
            ControlsMode.Expanded,
            allowFullscreen,
            castingState,
            dismissOnTap,
            remember(showDragHandle, onDismiss, scope, sheetState) {
                {
                    dismissSheetWithAnimation(
                        animated = showDragHandle,
                        scope = scope,
                        sheetState = sheetState,
                        onDismiss = onDismiss
                    )
                }
            },
            trackingService,
            cmsHost,
            properties,
        )
    }
}

/**
 * Calls onDismiss directly, or first hides the sheet with animation when [animated] is true.
 */
@OptIn(ExperimentalMaterial3Api::class)
private fun dismissSheetWithAnimation(
    animated: Boolean,
    scope: CoroutineScope,
    sheetState: SheetState,
    onDismiss: () -> Unit
) {
    // With sheet gestures off, onDismiss runs at once and there is no hide animation.
    if (!animated) {
        onDismiss()
    } else {
        scope.launch {
            sheetState.hide()
        }.invokeOnCompletion {
            handleSheetHideCompletion(sheetState, onDismiss)
        }
    }
}

/**
 * Handles the completion of sheet hide animation.
 * Calls onDismiss once the sheet is no longer visible.
 */
@OptIn(ExperimentalMaterial3Api::class)
private fun handleSheetHideCompletion(
    sheetState: SheetState,
    onDismiss: () -> Unit
) {
    // The completion handler also runs when hide() fails or is cancelled, so onDismiss is called
    // only if the sheet really ended up hidden.
    if (!sheetState.isVisible) {
        onDismiss()
    }
}
