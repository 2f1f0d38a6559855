/*
 * Clears the player's media items before passing the URN to onPlay, so playback requested from web
 * content starts with an empty item list.
 */
package ch.srf.meteo.feature.cmswebcontent

import ch.srf.android.network.UrnResource
import ch.srf.android.player.PillarboxPlayerState
import ch.srf.android.webview.Anchor

class PlaybackUrnHandler(
    private val playerState: PillarboxPlayerState,
    private val onPlay: (UrnResource.Srf) -> Unit
) : (UrnResource.Srf, Anchor?) -> Unit {

    override fun invoke(urn: UrnResource.Srf, anchor: Anchor?) {
        playerState.clearMediaItems()
        onPlay(urn)
    }

}
