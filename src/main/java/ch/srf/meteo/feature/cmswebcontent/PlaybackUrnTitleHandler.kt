/*
 * Follows the same pattern as PlaybackUrnHandler but with a landing-page title. It clears the
 * player's media items first, then forwards the URN and title to onPlay, so no old items remain.
 */
package ch.srf.meteo.feature.cmswebcontent

import ch.srf.android.network.UrnResource
import ch.srf.android.player.PillarboxPlayerState
import ch.srf.android.webview.Anchor
import ch.srf.android.webview.LandingPageTitle

class PlaybackUrnTitleHandler(
    private val playerState: PillarboxPlayerState,
    private val onPlay: (UrnResource.Srf, LandingPageTitle) -> Unit
) : (UrnResource.Srf, LandingPageTitle, Anchor?) -> Unit {

    override fun invoke(urn: UrnResource.Srf, title: LandingPageTitle, anchor: Anchor?) {
        playerState.clearMediaItems()
        onPlay(urn, title)
    }
}
