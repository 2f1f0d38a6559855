package ch.srf.android.player

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import ch.srf.android.player.preview.PreviewPlayerState

/**
 * Supplies one preview state for each of loading, ready and ended.
 */
internal class PlayPauseSkipStateParameterProvider : PreviewParameterProvider<PreviewPlayerState> {
    override val values: Sequence<PreviewPlayerState> = sequenceOf(
        PreviewPlayerState(playerStatus = PlayerStatus.LOADING),
        PreviewPlayerState(playerStatus = PlayerStatus.READY),
        PreviewPlayerState(playerStatus = PlayerStatus.ENDED),
    )
}
