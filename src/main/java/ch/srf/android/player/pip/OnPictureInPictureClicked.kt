/*
 * Hides the player controls first, then asks the context's activity to enter picture-in-picture
 * with default parameters.
 */
package ch.srf.android.player.pip

import android.app.PictureInPictureParams
import android.content.Context
import ch.srf.android.player.PillarboxPlayerState
import ch.srf.android.util.getActivity

fun activatePipMode(playerState: PillarboxPlayerState, context: Context) {
    playerState.hideControls()

    context.getActivity()?.enterPictureInPictureMode(
        PictureInPictureParams.Builder()
            .build()
    )
}
