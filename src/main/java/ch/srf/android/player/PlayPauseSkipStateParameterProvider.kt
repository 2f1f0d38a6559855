/*
 * Supplies three preview player states, in the LOADING, READY and ENDED statuses, so an annotated
 * preview renders once per status.
 */
package ch.srf.android.player

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import ch.srf.android.player.preview.PreviewPlayerState

internal class PlayPauseSkipStateParameterProvider : PreviewParameterProvider<PreviewPlayerState> {
    override val values: Sequence<PreviewPlayerState> = sequenceOf(
        PreviewPlayerState(initialStatus = PlayerStatus.LOADING),
        PreviewPlayerState(initialStatus = PlayerStatus.READY),
        PreviewPlayerState(initialStatus = PlayerStatus.ENDED),
    )
}
